package com.bellarex.pspad;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The way to register without the account login: tells the user to enter the account's id in the
 * register screen's advanced mode. Back returns there.
 */
public class AlternativePsnLoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dialog_alternative_login);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.alternative_login_text);
        setContentView(text);
    }
}
