/*
 * Base of the guide pages: each subclass passes a string resource id to the constructor, and
 * onCreateView inflates the page layout and sets that text on it.
 */
package guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bellarex.pspad.R;

/** A page of the introduction guide: its text on the page layout. */
abstract class IntroductionPageFragment extends Fragment {
    private final int text;

    IntroductionPageFragment(int text) {
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must be a TextView, or this cast fails.
        TextView page = (TextView) inflater.inflate(R.layout.introduction_page, container, false);
        page.setText(text);
        return page;
    }
}
