package com.bellarex.pspad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import billing.Billing;
import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.pspad.preference.TokenModel;
import com.bellarex.remoteplay.registration.PSRegistrationModel;
import com.google.android.material.navigation.NavigationView;
import console.StandInConsole;
import console.TestConsole;
import firmware.FirmwareVersion;
import io.bytes.Platform;
import logging.Log;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import signin.SignInServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/** The home screen's jobs, used as a player would, against the stand-in console and sign-in service. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private SignInServer signIn;
    private StandInConsole console;
    private ActivityController<HomeActivity> controller;
    /**
     * Cloned when the test instance is built, before setUp changes anything, so tearDown can put
     * back exactly the properties that were there before.
     */
    private final Properties properties = (Properties) System.getProperties().clone();

    @Before
    public void setUp() throws Exception {
        // Drops the cached PreferenceManager, so the next getInstance builds a new one for this
        // test's application instead of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(PreferenceManager.class, "managerInstance", null);
        // Port 0 is passed here, so later code reads the address back through url() rather than
        // assuming a fixed port.
        signIn = new SignInServer(TestConsole.HOST, 0);
        signIn.start();
        System.setProperty("signin.server", signIn.url());
        System.setProperty("discovery.address", TestConsole.HOST);
        console = TestConsole.start(12345678);
        // Starts in standby, so the connect test can check that the wakeup clears it.
        console.discovery.standby = true;
        // Marked paid for every test and set back to UNPAID in tearDown.
        ReflectionHelpers.setStaticField(Billing.class, "purchaseState", Billing.PAID);
    }

    @After
    public void tearDown() {
        // Null when a test never started the home screen.
        if (controller != null) {
            // Finishing the activity and then stepping it through pause, stop and destroy ends its
            // lifecycle before the console and sign-in servers close underneath it.
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        console.close();
        signIn.close();
        System.setProperties(properties);
        ReflectionHelpers.setStaticField(Billing.class, "purchaseState", Billing.UNPAID);
    }

    private HomeActivity start() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The activity is passed to RunApp.answerGlCheck right after setup and before any test
        // touches it.
        RunApp.answerGlCheck(controller.get());
        return controller.get();
    }

    private PreferenceManager preferences() {
        return PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A later start: the guide and the rating request are behind the player. */
    private HomeActivity startLater() throws Exception {
        preferences().disableOpenedForTheFirstTime();
        // With a counter of 2 no rating request is expected, whereas the first test sets 1 and
        // expects one.
        preferences().setOpeningCounter(2);
        return start();
    }

    /** Registers a PS5 profile (account 77) at the stand-in console and stores it, as the register screen does. */
    private PSRegistrationModel register() throws Exception {
        PSRegistrationModel model = TestConsole.register("", Platform.PS5, FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER);
        preferences().saveRemotePlayProfilePreferences(model);
        return model;
    }

    /** Signs account 77 in at the sign-in stand-in and stores its tokens, refreshed the given minutes ago (on the app's clock). */
    private TokenModel.TokenInfo signInAccount(long minutesAgo) throws Exception {
        // Redirects are not followed, so the authorize response's Location header, which carries
        // the code in its query, can be read directly.
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        String client = RuntimeEnvironment.getApplication().getString(R.string.signin_client_id);
        String code;
        try (Response response = http.newCall(new Request.Builder().url(signIn.url() + "/2.0/oauth/authorize?client_id=" + client + "&redirect_uri=x").build()).execute()) {
            code = Uri.parse(response.header("Location")).getQueryParameter("code");
        }
        JSONObject tokens;
        // Exchanges the code at the token endpoint with grant_type authorization_code,
        // authenticating with HTTP Basic credentials built from the client id and secret
        // resources.
        try (Response response = http.newCall(new Request.Builder().url(signIn.url() + "/2.0/oauth/token")
                .header("Authorization", Credentials.basic(client, RuntimeEnvironment.getApplication().getString(R.string.signin_client_secret)))
                .post(new FormBody.Builder().add("grant_type", "authorization_code").add("code", code).build()).build()).execute()) {
            tokens = new JSONObject(response.body().string());
        }
        // The last argument is System.nanoTime() pushed back by minutesAgo; for 56 that is 56 × 60
        // s = 3,360,000,000,000 ns earlier, and for 0 it is the current instant.
        TokenModel.TokenInfo info = new TokenModel.TokenInfo(77L, tokens.getString("access_token"), tokens.getString("refresh_token"),
                signIn.url() + "/userProfile/" + signIn.onlineId, System.nanoTime() - TimeUnit.MINUTES.toNanos(minutesAgo));
        preferences().saveOrUpdateTokenInfo(info);
        return info;
    }

    /** Runs the app until it starts another screen, which is returned. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric removes the intent it returns here, so each call yields the next started
            // screen only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen started");
    }

    private static AlertDialog latestDialog() {
        // Null until a dialog has been shown; the token test's wait loop relies on that.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void firstStartShowsTheGuideAndALaterOneTheRatingRequest() throws Exception {
        HomeActivity home = start();
        // On the first start, the guide is the screen that opens.
        assertEquals(IntroductionGuideActivity.class.getName(), awaitStarted(home).getComponent().getClassName());
        controller.get().finish();
        // The first home screen is torn down by hand, because the next start() overwrites the
        // controller that tearDown would otherwise clean up.
        controller.pause().stop().destroy();

        // Preferences left by the first start stay in place; only the counter is changed, so the
        // second start shows the rating request.
        preferences().setOpeningCounter(1);
        home = start();
        // Idling lets the posted rating dialog appear before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.rate_app_title), shadowOf(latestDialog()).getTitle().toString());
        assertEquals(home.getString(R.string.rate_app_later), latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void connectFindsTheConsoleWakesItAndOpensTheGamepad() throws Exception {
        PSRegistrationModel profile = register();
        HomeActivity home = startLater();
        home.findViewById(R.id.connect_button).performClick();
        // The profile has no signed-in account: the player goes on with the search on this network.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The search runs over discovery on TestConsole.HOST, which setUp set as the discovery
        // address.
        Intent gamepad = awaitStarted(home);
        assertEquals(GamepadActivity.class.getName(), gamepad.getComponent().getClassName());
        assertEquals(TestConsole.HOST, gamepad.getStringExtra(IntentMsg.PS_IP.toString()));
        PSRegistrationModel model = gamepad.getParcelableExtra(IntentMsg.REGISTER_MODEL.toString());
        assertEquals(profile.getMac(), model.getMac());
        // After the wakeup the console has left standby.
        assertNotNull(console.await("wakeup", 0));
        assertFalse(console.discovery.standby);

        // Builds the gamepad screen from the intent the home screen produced, so it carries the
        // host address and the stored profile.
        ActivityController<GamepadActivity> pad = Robolectric.buildActivity(GamepadActivity.class, gamepad).setup();
        long end = System.currentTimeMillis() + 20_000;
        // Runs until the console records "bang" or 20 s pass; the assertion below catches the case
        // where the loop ended on the deadline.
        while (console.await("bang", 0) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(console.await("bang", 0));
        pad.get().finish();
        pad.pause().stop().destroy();
    }

    @Test
    public void addressDialogWakesTheConsoleThroughTheAccountAndRefusesAMalformedAddress() throws Exception {
        register();
        // Signed in zero minutes ago, so the stored token is current and the account path to the
        // console is available.
        signInAccount(0);
        HomeActivity home = startLater();
        home.findViewById(R.id.profile_button).performClick();
        Intent dialogIntent = awaitStarted(home);
        EnterIpDialogActivity dialog = Robolectric.buildActivity(EnterIpDialogActivity.class, dialogIntent).setup().get();
        ((TextView) dialog.findViewById(R.id.ip_input)).setText("127.0.0.300");
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isFinishing());
        assertEquals(dialog.getString(R.string.wrong_ip), ShadowToast.getTextOfLatestToast());

        ((TextView) dialog.findViewById(R.id.ip_input)).setText(TestConsole.HOST);
        dialog.findViewById(R.id.confirm).performClick();
        // The two activities are built separately, so the dialog's result is copied into the home
        // screen by hand.
        shadowOf(home).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // Back on "How to connect?" unlocks the screen; the player then confirms the address again.
        latestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // After the cancel, the orientation lock is released.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());
        // The same result is delivered a second time, and its confirmation dialog is accepted.
        shadowOf(home).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent gamepad = awaitStarted(home);
        assertEquals(TestConsole.HOST, gamepad.getStringExtra(IntentMsg.PS_IP.toString()));
        assertNotNull(console.await("wakeup", 0));
        // The confirmed address is stored as the direct IP.
        assertEquals(TestConsole.HOST, preferences().getSavedDirectIp());
    }

    @Test
    public void laterStartWarnsOfAFlaggedConsoleAndRefreshesAStaleToken() throws Exception {
        signIn.flags.put("code_ps5", "1");
        register();
        // A token refreshed 56 minutes ago, old enough that the later start is expected to replace
        // it.
        TokenModel.TokenInfo stale = signInAccount(56);
        HomeActivity home = startLater();
        long end = System.currentTimeMillis() + 10_000;
        // Waits until a dialog exists and the stored access token has changed, giving up after 10
        // s.
        while ((latestDialog() == null || preferences().getTokenInfoForAccountId(77L).getAccessToken().equals(stale.getAccessToken()))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(home.getString(R.string.ps_concurrency_search_title, "PS5"), shadowOf(latestDialog()).getTitle().toString());
        TokenModel.TokenInfo fresh = preferences().getTokenInfoForAccountId(77L);
        assertNotEquals(stale.getAccessToken(), fresh.getAccessToken());
        assertTrue(fresh.isValidTokenInfo());
    }

    @Test
    public void everyDrawerEntryOpensItsScreenAndSendLogOffersTheLogFile() throws Exception {
        register();
        HomeActivity home = startLater();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The items and screens arrays are parallel: the entry at index i must open screens[i].
        int[] items = {R.id.nav_settings, R.id.nav_profile_settings, R.id.nav_customize, R.id.nav_mapping, R.id.nav_register, R.id.nav_about, R.id.nav_help};
        Class<?>[] screens = {SettingsActivity.class, ProfileSettingsActivity.class, EnhancedCustomizeActivity.class, MappingActivity.class,
                RegisterActivity.class, AboutActivity.class, HelpActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Selecting the menu item this way runs the drawer's handler without opening the
            // drawer.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            Intent intent = awaitStarted(home);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each started screen is built and finished so it does not linger while the next entry
            // is tried.
            Robolectric.buildActivity(RunApp.classOf(intent), intent).setup().get().finish();
        }
        // The shop is reached from the options menu rather than the drawer.
        shadowOf(home).clickMenuItem(R.id.action_shop);
        Intent shop = awaitStarted(home);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        Robolectric.buildActivity(ShopActivity.class, shop).setup().get().finish();

        // Writes a known line so the shared file's content can be checked.
        Log.info("a line for the log");
        drawer.getMenu().performIdentifierAction(R.id.nav_send_log, 0);
        Intent chooser = awaitStarted(home);
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bellarex.pspad.fileprovider", log.getAuthority());
        assertEquals("/pspad_logs/pspad_log.txt", log.getPath());
        // The content URI path /pspad_logs/pspad_log.txt corresponds to this file under the app's
        // files directory.
        File file = new File(home.getFilesDir(), "pspad_logs/pspad_log.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("a line for the log"));
    }
}
