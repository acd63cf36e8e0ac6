/*
 * Shows whether the ad-free product is owned, based on the stored purchase state, and disables the
 * buy button once it is. Tapping buy calls Billing.purchase. Any outcome other than PAID shows a
 * short notice. The state text and button are refreshed after every attempt, whatever the outcome.
 */
package com.bellarex.pspad;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import billing.Billing;
import helper.ContextHelper;
import network.NetworkUtils;

/**
 * The shop: offers the ad-free product and buys it through the store's billing.
 */
public class ShopActivity extends AppCompatActivity {
    private TextView stateText;
    private Button buyButton;

    private void showState() {
        boolean adFree = NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()));
        stateText.setText(adFree ? R.string.shop_ad_free_owned : R.string.shop_ad_free_offer);
        buyButton.setEnabled(!adFree);
    }

    private void onBuy() {
        if (Billing.purchase(this) != Billing.PAID) {
            Toast.makeText(this, R.string.shop_purchase_not_completed, Toast.LENGTH_SHORT).show();
        }
        showState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        stateText = findViewById(R.id.shop_state_text);
        buyButton = findViewById(R.id.shop_buy_button);
        // Both views are looked up before showState runs, because showState writes to them and
        // would fail on null fields.
        buyButton.setOnClickListener(view -> onBuy());
        showState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes this activity, returning to whatever opened the
        // shop.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
