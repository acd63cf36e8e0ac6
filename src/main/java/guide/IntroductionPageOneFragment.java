/*
 * The first guide page, built by the base fragment with the page-one text.
 */
package guide;

import com.bellarex.pspad.R;

public class IntroductionPageOneFragment extends IntroductionPageFragment {
    public IntroductionPageOneFragment() {
        super(R.string.introduction_page_one);
    }
}
