/*
 * Drives RegisterActivity end to end against a local TestConsole started with a known PIN, and in
 * one test also against a local SignInServer. open picks a console button, closes the ad when one
 * is expected, turns on advanced mode and types the host and PIN. registersWithAccountId then
 * enters a manual account id and waits for the activity to finish with RESULT_OK, after which
 * lastProfile reads the stored profile. Billing's static purchaseState and the system properties
 * outlive a single test, so tearDown restores both.
 */
package com.bellarex.pspad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import app.auth.TokenFetchTask;
import billing.Billing;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.remoteplay.registration.PSRegistrationModel;
import console.StandInConsole;
import console.TestConsole;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import signin.SignInServer;

import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** A new user registers a console through the register screen, against the stand-in console and sign-in service. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The console is started with this eight-digit PIN, which is typed as its decimal string.
     */
    private static final int PIN = 12345678;
    /**
     * Snapshot taken at construction and restored after each test, because the login test sets
     * signin.server globally.
     */
    private final Properties properties = (Properties) System.getProperties().clone();

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Billing.class, "purchaseState", Billing.UNPAID);
        System.setProperties(properties);
    }

    /**
     * Polls for up to 10 s. Each pass runs queued main-looper tasks, then sleeps 20 ms so work on
     * other threads can post its results. The final assert makes a timeout fail the test instead
     * of letting it go on; for example, a condition met on the third pass ends the wait after
     * about 60 ms.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Closes the interstitial the ads stand-in shows. */
    private static void closeAd() {
        // Idling first lets the interstitial posted by the click appear. Idling after the
        // dismissal lets the screen carry on past it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Chooses the console, turns on advanced mode and types the address and PIN. */
    private static RegisterActivity open(int consoleButton, String pin, boolean ads) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(consoleButton).performClick();
        // idleFor advances the looper clock by one second, running tasks delayed up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lays the form out
        // Only unpaid runs show the interstitial; callers pass false when purchaseState is PAID.
        if (ads) {
            closeAd();
        }
        // The PIN can be typed in the default mode too.
        assertTrue(activity.findViewById(R.id.pin_pad).isShown());
        // Advanced mode is switched on before typing, so the host field can take the address.
        activity.findViewById(R.id.advanced_switch).performClick();
        type(activity, R.id.ip_address, TestConsole.HOST);
        type(activity, R.id.pin_pad, pin);
        return activity;
    }

    private static PSRegistrationModel lastProfile(Activity activity) {
        List<PSRegistrationModel> profiles = PreferenceManager.getInstance(activity.getApplicationContext()).loadRemotePlayProfilePreferences();
        // Registration appends its profile, so the last entry is the one just stored; an empty
        // list would throw here.
        return profiles.get(profiles.size() - 1);
    }

    private static void registersWithAccountId(RegisterActivity activity, boolean ads) throws InterruptedException {
        ((CheckBox) activity.findViewById(R.id.manual_account_checkbox)).setChecked(true);
        type(activity, R.id.account_id, "42");
        activity.findViewById(R.id.start_button).performClick();
        if (ads) {
            closeAd();
        }
        // Registration finishes asynchronously, so the test waits for the activity to close before
        // checking its result code.
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void newUserRegistersPs4AfterTheAds() throws Exception {
        try (StandInConsole console = TestConsole.start(PIN)) {
            RegisterActivity activity = open(R.id.ps4_button, Integer.toString(PIN), true);
            registersWithAccountId(activity, true);
            PSRegistrationModel profile = lastProfile(activity);
            // The MAC and registration key the console answered with must be the ones persisted.
            assertEquals(console.mac, profile.getMac());
            assertEquals(console.registKey, profile.getRegistrationKey());
            assertEquals(42L, profile.getAccountId());
            assertFalse(profile.isPS5());
        }
    }

    @Test
    public void ps5RefusesBadPinsThenRegistersAsPs5() throws Exception {
        // Set before the activity is built, so it creates neither a banner nor an interstitial.
        ReflectionHelpers.setStaticField(Billing.class, "purchaseState", Billing.PAID);
        try (StandInConsole console = TestConsole.start(PIN)) {
            // A seven-digit PIN, refused by the form itself: the toast appears and the console
            // records no events, showing nothing was sent.
            RegisterActivity activity = open(R.id.ps5_button, "1234567", false);
            assertNull(activity.findViewById(R.id.ad_view)); // paid: no banner and no interstitial
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
            ((CheckBox) activity.findViewById(R.id.manual_account_checkbox)).setChecked(true);
            type(activity, R.id.account_id, "42");
            activity.findViewById(R.id.start_button).performClick();
            assertEquals(activity.getString(R.string.register_pin_invalid), ShadowToast.getTextOfLatestToast());
            assertTrue(console.events().isEmpty());

            // Eight digits but not the console's PIN, so the request reaches the console. The
            // error dialog then quotes its "403. WRONG_PIN" answer.
            type(activity, R.id.pin_pad, "87654321");
            activity.findViewById(R.id.start_button).performClick();
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(error).getMessage().toString().contains("403. WRONG_PIN"));
            // The error is dismissed before retrying; the other fields keep their values, so only
            // the PIN is retyped.
            error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            type(activity, R.id.pin_pad, Integer.toString(PIN));
            registersWithAccountId(activity, false);
            assertTrue(lastProfile(activity).isPS5());
            assertEquals(console.rpKey, lastProfile(activity).getRpKey());
        }
    }

    @Test
    public void loginRouteRegistersTheSignedInAccount() throws Exception {
        ReflectionHelpers.setStaticField(Billing.class, "purchaseState", Billing.PAID);
        // Port 0 lets the sign-in server bind any free port; url() reports the bound address,
        // which is set before the activity is built.
        try (StandInConsole console = TestConsole.start(PIN); SignInServer signIn = new SignInServer(TestConsole.HOST, 0)) {
            signIn.start();
            System.setProperty("signin.server", signIn.url());
            RegisterActivity activity = open(R.id.ps4_button, Integer.toString(PIN), false);
            // Without the manual account checkbox, pressing start asks for a sign-in. The dialog's
            // positive button starts the login screen for a result, which Robolectric only
            // records, so the test builds it from that intent.
            activity.findViewById(R.id.start_button).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(PsnLoginViewActivity.class.getName(), loginIntent.getComponent().getClassName());

            // The sign-in page, as the web view would follow it, ends on the redirect with the code.
            // A code the service never issued: the login fails and the register screen says so.
            PsnLoginViewActivity login = Robolectric.buildActivity(PsnLoginViewActivity.class, loginIntent).setup().get();
            WebView page = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
            // Returning true means the client handles the redirect itself. It exchanges the code
            // in the background, so the test waits for the login screen to finish and then passes
            // its result back by hand.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TokenFetchTask.REDIRECT_URI + "?code=forged"));
            idleUntil(login::isFinishing);
            shadowOf(activity).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            assertEquals(activity.getString(R.string.psn_login_failure_dlg_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            login = Robolectric.buildActivity(PsnLoginViewActivity.class, loginIntent).setup().get();
            page = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
            String redirect;
            // Requests the page the web view last loaded, with redirects off, so its Location
            // header gives the redirect carrying a code the server really issued; that redirect is
            // then handed to the client as the web view would.
            try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                    .newCall(new Request.Builder().url(shadowOf(page).getLastLoadedUrl()).build()).execute()) {
                redirect = response.header("Location");
            }
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));
            idleUntil(login::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

            shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
            idleUntil(activity::isFinishing);
            PSRegistrationModel profile = lastProfile(activity);
            // The stored profile must carry the signed-in account's id, and token info must be
            // stored under that id.
            assertEquals(signIn.accountId, profile.getAccountId());
            assertEquals(console.mac, profile.getMac());
            assertNotNull(PreferenceManager.getInstance(activity.getApplicationContext()).getTokenInfoForAccountId(signIn.accountId));
        }
    }
}
