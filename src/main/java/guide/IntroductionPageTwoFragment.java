/*
 * The second guide page, built by the base fragment with the page-two text.
 */
package guide;

import com.bellarex.pspad.R;

public class IntroductionPageTwoFragment extends IntroductionPageFragment {
    public IntroductionPageTwoFragment() {
        super(R.string.introduction_page_two);
    }
}
