/*
 * Four-page introduction shown in a ViewPager, with a dot image that follows the current page.
 * onCreate sets the layout and finds the indicator before calling setupPager, because the page
 * listener writes to indicatorImage. setupPager creates the four fragments through the fragment
 * manager's factory and wraps them in a MappingPagerAdapter. It also attaches a listener that maps
 * each page index to one of four dot drawables.
 */
package com.bellarex.pspad;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Vector;

import adapter.MappingPagerAdapter;
import guide.IntroductionPageFourFragment;
import guide.IntroductionPageOneFragment;
import guide.IntroductionPageThreeFragment;
import guide.IntroductionPageTwoFragment;

public class IntroductionGuideActivity extends AppCompatActivity {
    private MappingPagerAdapter adapter;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;
    private ImageView indicatorImage;

    private void setupPager() {
        // The order of the adds is the page order, which the index-to-dot switch below depends on.
        List<Fragment> fragments = new Vector<>();
        FragmentFactory fragmentManager = super.getSupportFragmentManager().getFragmentFactory();
        // If no factory is returned, the activity closes instead of showing an empty pager.
        if(fragmentManager != null) {
            fragments.add(fragmentManager.instantiate(getClassLoader(), IntroductionPageOneFragment.class.getName()));
            fragments.add(fragmentManager.instantiate(getClassLoader(), IntroductionPageTwoFragment.class.getName()));
            fragments.add(fragmentManager.instantiate(getClassLoader(), IntroductionPageThreeFragment.class.getName()));
            fragments.add(fragmentManager.instantiate(getClassLoader(), IntroductionPageFourFragment.class.getName()));

            this.adapter  = new MappingPagerAdapter(super.getSupportFragmentManager(), fragments);

            ViewPager pager = (ViewPager) super.findViewById(R.id.viewPager);
            pager.addOnPageChangeListener(this.pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int pageIndex) {
                    // Index 0 to 3 selects dot_1 to dot_4; any other index falls back to dot_1,
                    // e.g. a fifth page would show the first dot.
                    switch (pageIndex) {
                        case 0:
                            indicatorImage.setImageResource(R.drawable.dot_1);
                            break;

                        case 1:
                            indicatorImage.setImageResource(R.drawable.dot_2);
                            break;

                        case 2:
                            indicatorImage.setImageResource(R.drawable.dot_3);
                            break;

                        case 3:
                            indicatorImage.setImageResource(R.drawable.dot_4);
                            break;

                        default:
                            indicatorImage.setImageResource(R.drawable.dot_1);
                            break;
                    }
                }
            });
            pager.setAdapter(this.adapter);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.introduction_guide);
        // Must be found before setupPager, or the listener would write to a null view.
        this.indicatorImage = (ImageView)findViewById(R.id.viewPagerCountDots);
        setSupportActionBar(findViewById(R.id.toolbar));

        this.setupPager();
    }
}
