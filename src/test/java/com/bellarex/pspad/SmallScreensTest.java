package com.bellarex.pspad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.viewpager.widget.ViewPager;

import com.bellarex.pspad.enumeration.IntentMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The small screens of the home screen, driven as the user does (issue #10). */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void guidePagesThroughFourPagesAndItsDotsFollow() {
        IntroductionGuideActivity guide = Robolectric.buildActivity(IntroductionGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        ImageView dots = guide.findViewById(R.id.viewPagerCountDots);
        assertEquals(4, pager.getAdapter().getCount());
        int[] dotIds = {R.drawable.dot_1, R.drawable.dot_2, R.drawable.dot_3, R.drawable.dot_4};
        int[] texts = {R.string.introduction_page_one, R.string.introduction_page_two,
                R.string.introduction_page_three, R.string.introduction_page_four};
        for (int page : new int[]{1, 2, 3, 0}) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(dotIds[page], shadowOf(dots.getDrawable()).getCreatedFromResId());
            TextView shown = (TextView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
            assertEquals(guide.getString(texts[page]), shown.getText().toString());
        }
    }

    private static Activity confirmIp(Intent intent, String typed) {
        Activity dialog = Robolectric.buildActivity(EnterIpDialogActivity.class, intent).setup().get();
        ((EditText) dialog.findViewById(R.id.ip_input)).setText(typed);
        dialog.findViewById(R.id.confirm).performClick();
        return dialog;
    }

    @Test
    public void ipDialogReturnsAValidAddressAndRefusesAMalformedOne() {
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), EnterIpDialogActivity.class)
                .putExtra(IntentMsg.CACHED_IP.toString(), "");
        Activity valid = confirmIp(fromHome, " 127.0.0.1 ");
        assertTrue(valid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(valid).getResultCode());
        assertEquals("127.0.0.1", shadowOf(valid).getResultIntent().getStringExtra(IntentMsg.IP.toString()));

        Activity host = confirmIp(fromHome, "console.example.org");
        assertEquals("console.example.org", shadowOf(host).getResultIntent().getStringExtra(IntentMsg.IP.toString()));

        Activity malformed = confirmIp(fromHome, "300.1.1");
        assertFalse(malformed.isFinishing());
        assertEquals(malformed.getString(R.string.wrong_ip), ShadowToast.getTextOfLatestToast());

        // Without extras a host name is not allowed, only an address.
        Activity noUrl = confirmIp(new Intent(RuntimeEnvironment.getApplication(), EnterIpDialogActivity.class), "console.example.org");
        assertFalse(noUrl.isFinishing());

        Activity empty = confirmIp(fromHome, "");
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}
