/*
 * Tests, one activity per test, the home screen's secondary screens: the introduction pager, the
 * address entry dialog, the about list, the help page and the shop. Each activity is built
 * directly with Robolectric and driven with clicks or typed text, and results, toasts, dialogs and
 * started intents are read from Robolectric's shadows. Only the help test switches Billing's
 * static purchaseState to PAID, and it restores UNPAID in a finally block so the other tests still
 * run unpaid.
 */
package com.bellarex.pspad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.viewpager.widget.ViewPager;

import com.bellarex.pspad.enumeration.IntentMsg;

import billing.Billing;
import helper.ContextHelper;
import network.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

/** The small screens of the home screen, driven as the user does. */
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
        // Visits pages 1, 2, 3 and then goes back to 0; starting at 0 would prove nothing, since
        // it is the initial page. Idling after each move lets the page-change handling swap the
        // dot image, so the dot resource and page text at the same index must match.
        for (int page : new int[]{1, 2, 3, 0}) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(dotIds[page], shadowOf(dots.getDrawable()).getCreatedFromResId());
            TextView shown = (TextView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
            assertEquals(guide.getString(texts[page]), shown.getText().toString());
        }
    }

    /**
     * Each call builds a new dialog activity, types the text and presses confirm, returning it so
     * the caller can check whether it finished and with what result.
     */
    private static Activity confirmIp(Intent intent, String typed) {
        Activity dialog = Robolectric.buildActivity(EnterIpDialogActivity.class, intent).setup().get();
        ((EditText) dialog.findViewById(R.id.ip_input)).setText(typed);
        dialog.findViewById(R.id.confirm).performClick();
        return dialog;
    }

    @Test
    public void ipDialogReturnsAValidAddressAndRefusesAMalformedOne() {
        // The CACHED_IP extra is present, even though empty; host names are accepted in this case,
        // while the start without extras below refuses them.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), EnterIpDialogActivity.class)
                .putExtra(IntentMsg.CACHED_IP.toString(), "");
        // The spaces around the typed address are trimmed, so the result holds the bare address.
        Activity valid = confirmIp(fromHome, " 127.0.0.1 ");
        assertTrue(valid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(valid).getResultCode());
        assertEquals("127.0.0.1", shadowOf(valid).getResultIntent().getStringExtra(IntentMsg.IP.toString()));

        Activity host = confirmIp(fromHome, "console.example.org");
        assertEquals("console.example.org", shadowOf(host).getResultIntent().getStringExtra(IntentMsg.IP.toString()));

        // An address with only three parts and a part above 255 keeps the dialog open and shows
        // the wrong_ip toast.
        Activity malformed = confirmIp(fromHome, "300.1.1");
        assertFalse(malformed.isFinishing());
        assertEquals(malformed.getString(R.string.wrong_ip), ShadowToast.getTextOfLatestToast());

        // Without extras a host name is not allowed, only an address.
        Activity noUrl = confirmIp(new Intent(RuntimeEnvironment.getApplication(), EnterIpDialogActivity.class), "console.example.org");
        assertFalse(noUrl.isFinishing());

        // Empty input closes the dialog with RESULT_CANCELED instead of showing an error.
        Activity empty = confirmIp(fromHome, "");
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }

    @Test
    public void aboutEntriesOpenTheLicencesTheExplanationAndThePolicy() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView list = about.findViewById(R.id.about_item_listview);
        // Three entries: position 0 opens the licences, 1 the explanation and 2 the policy.
        assertEquals(3, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        AlertDialog licences = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(licences.isShowing());
        WebView page = licences.findViewById(R.id.licences_web_view);
        assertEquals("file:///android_asset/open_source_licences.html", shadowOf(page).getLastLoadedUrl());
        licences.dismiss();

        shadowOf(list).performItemClick(1);
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        // The dialog message must equal the raw resource text exactly, decoded with the default
        // charset.
        try (InputStream raw = about.getResources().openRawResource(R.raw.franklin)) {
            assertEquals(new String(raw.readAllBytes()), ((TextView) explanation.findViewById(android.R.id.message)).getText().toString());
        }
        explanation.dismiss();

        // No privacy options are required here, so the policy opens in a browser.
        shadowOf(list).performItemClick(2);
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(about.getString(R.string.settings_privacy_policy_link), browser.getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, so the same click must now end in the no-browser toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(list).performItemClick(2);
        assertEquals(about.getString(R.string.settings_no_browser_install_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpShowsItsPageWithABannerUnlessAdFree() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("https://pages.example/pspad/index.html", shadowOf((WebView) help.findViewById(R.id.helpWebView)).getLastLoadedUrl());
        ViewGroup banner = help.findViewById(R.id.banner_ad_container);
        // The container holds the one banner view the unpaid activity adds.
        assertEquals(1, banner.getChildCount());

        // PAID is set only after the first activity is built, because the activity checks the
        // purchase state when it is created; a second activity built now has no banner container
        // at all.
        ReflectionHelpers.setStaticField(Billing.class, "purchaseState", Billing.PAID);
        try {
            HelpActivity adFree = Robolectric.buildActivity(HelpActivity.class).setup().get();
            assertNull(adFree.findViewById(R.id.banner_ad_container));
        } finally {
            ReflectionHelpers.setStaticField(Billing.class, "purchaseState", Billing.UNPAID);
        }
    }

    @Test
    public void shopAnswersUnpaidAndNothingChanges() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        TextView state = shop.findViewById(R.id.shop_state_text);
        assertEquals(shop.getString(R.string.shop_ad_free_offer), state.getText().toString());

        // A purchase that does not complete shows a toast and changes nothing: the offer text
        // stays, the button stays enabled and the stored purchase state is still not ad-free.
        shop.findViewById(R.id.shop_buy_button).performClick();
        assertEquals(shop.getString(R.string.shop_purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertEquals(shop.getString(R.string.shop_ad_free_offer), state.getText().toString());
        assertTrue(shop.findViewById(R.id.shop_buy_button).isEnabled());
        assertFalse(NetworkUtils.isAdFree(ContextHelper.getPurchaseState(shop)));
    }
}
