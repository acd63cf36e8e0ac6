/*
 * The last guide page, built by the base fragment with the page-four text.
 */
package guide;

import com.bellarex.pspad.R;

public class IntroductionPageFourFragment extends IntroductionPageFragment {
    public IntroductionPageFourFragment() {
        super(R.string.introduction_page_four);
    }
}
