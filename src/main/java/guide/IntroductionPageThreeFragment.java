/*
 * The third guide page, built by the base fragment with the page-three text.
 */
package guide;

import com.bellarex.pspad.R;

public class IntroductionPageThreeFragment extends IntroductionPageFragment {
    public IntroductionPageThreeFragment() {
        super(R.string.introduction_page_three);
    }
}
