/*
 * Runs the app's home screen. It builds the layout, shows either the profile panel or the
 * add-profile button, and turns button and drawer taps into console connections or child
 * activities. On a new build fingerprint the layout is built only after a one-time GL renderer
 * probe. A connection starts with broadcast or direct discovery through the DiscoveryApi, and its
 * listener callbacks pick a stored profile by MAC, then either wake the console or launch
 * GamepadActivity. When the purchase state is not ad-free, connection steps go through loadAdThen
 * so an interstitial can show first. Static flags keep launch, layout and warning state across
 * activity recreation and are reset only when the activity finishes.
 */
package com.bellarex.pspad;

import app.remoteplay.session.RemotePlayConnectionManager;
import app.remoteplay.session.LandanoCallback;

import console.ConsoleWarning;
import helper.ContextHelper;
import com.bellarex.pspad.fragment.preference.ProfileFragment;
import logging.Log;
import network.AccountHelper;
import network.NetworkUtils;
import manager.PsnSessionManager;
import psn.PsnProfile;

import remoteplay.discovery.ConsoleDiscovery;
import remoteplay.discovery.DiscoveredConsole;
import remoteplay.discovery.DiscoveryApi;
import remoteplay.discovery.DiscoveryException;
import remoteplay.discovery.DiscoveryListener;

import io.bytes.Platform;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.bellarex.pspad.enumeration.ActivityResult;
import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.pspad.enumeration.StreamingSelectionMode;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.pspad.preference.TokenModel;
import com.bellarex.remoteplay.registration.PSRegistrationModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class HomeActivity extends AppCompatActivity implements DiscoveryListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * True until setupLayout has run once. While it is false, setupLayout re-shows a console
     * warning that was computed but not yet displayed, for example after the activity is
     * recreated. onDestroy sets it back to true only when the activity is finishing.
     */
    private static boolean firstLaunch = true;
    /**
     * Set on the first global layout pass, so the first-run dialogs and the background token
     * refresh run once per activity lifetime, not on every recreation. It is cleared in onDestroy
     * when finishing.
     */
    private static boolean layoutReady;
    /**
     * Written by checkConsoleWarnings on a background thread. It is consumed, meaning set back to
     * NONE, by whichever of setupLayout or the show*Warning methods displays the dialog, so each
     * warning is shown at most once.
     */
    private static ConsoleWarning consoleWarning = ConsoleWarning.NONE;
    /**
     * Keeps checkWarningsOnce from starting more than one background check until the activity
     * finishes and onDestroy clears it.
     */
    private static boolean warningsChecked;
    /**
     * Account id whose token refresh started in saveRefreshedToken and has not yet stored a
     * result. It is -1 when no such account exists. refreshTokenIfStale skips this id so two
     * refreshes for one account do not overlap.
     */
    private static long lastRefreshAccountId = -1;
    private CoordinatorLayout coordinatorLayout;
    private DrawerLayout drawerLayout;
    private RelativeLayout rootLayout;
    private Button connectButton;
    private Button addProfileButton;
    private Button profileButton;
    private PreferenceManager preferenceManager;
    private TextView ps5HintView;
    private TextView consoleTypeView;
    private TextView profileHintView;
    private TextView errorView;
    private TextView ps4HintView;
    private DiscoveryApi connectionController;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private LandanoCallback adsController;
    private Toast logToast;
    private Toast multiWindowToast;
    private Toast shopToast;
    /**
     * Compiled in setupLayout, so isValidAddress and every address check depend on the layout
     * having been built first.
     */
    private Pattern ipAddressPattern;
    /**
     * Holds a loaded interstitial that is ready to show. Every show path clears it once the ad is
     * shown, dismissed or fails, so one ad object is never shown twice.
     */
    private InterstitialAd interstitialAd;
    /**
     * Removes itself on its first callback, so it fires once per registration in setupLayout. The
     * static layoutReady flag also stops it from re-running the first-run work after a recreation.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (!layoutReady) {
                layoutReady = true;
                showFirstRunDialogs();
                refreshTokenInBackground();
            }
        }
    };
    /**
     * Pairs a log line, including its trailing newline, with its UTF-8 byte length. This lets
     * readLogTail add up sizes without encoding each line again.
     */
    private static class LogLine {
        private final String text;
        private final int byteLength;

        private LogLine(String text, int byteLength) {
            this.text = text;
            this.byteLength = byteLength;
        }
    }

    /**
     * Cached enum values. Every startActivityForResult call here passes an ActivityResult ordinal
     * as the request code, and onActivityResult uses requestCode directly as an index into this
     * array.
     */
    private ActivityResult[] activityResults;

    /**
     * The add-profile button opens registration, the connect button starts a connection, and the
     * profile button opens the enter-IP dialog instead of a profile screen.
     */
    private final View.OnClickListener ps4ButtonListener = this::openRegisterActivity;

    private final View.OnClickListener connectButtonListener = this::onConnectClicked;

    private final View.OnClickListener profileButtonListener = this::openEnterIpDialog;

    /**
     * Created while the activity is constructed, on the main thread. loadAdThen posts its timed
     * fallbacks here, and removeCallbacksAndMessages(null) clears everything pending on it.
     */
    private final Handler handler = new Handler();
    /**
     * Default callback for preloading an interstitial. It stores a loaded ad for later use by
     * loadAdThen, and clears the reference when loading fails.
     */
    private final InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError er) {
            super.onAdFailedToLoad(er);
            interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            super.onAdLoaded(ad);
            interstitialAd = ad;
        }
    };

    /**
     * Builds the real UI. It is called from onCreate, either directly or on the UI thread after
     * the GL probe, so every view field stays null until it runs.
     */
    public void setupLayout() {
        setContentView(R.layout.activity_main);

        activityResults = ActivityResult.values();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        coordinatorLayout = findViewById(R.id.main_layout);
        rootLayout = findViewById(R.id.relativeLayout);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The two string resources serve as the toggle's open and close descriptions.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.action_home);

        connectButton = findViewById(R.id.connect_button);
        profileButton = findViewById(R.id.profile_button);
        addProfileButton = findViewById(R.id.ps4_button);
        profileHintView = findViewById(R.id.profile_tag_text);
        ps4HintView = findViewById(R.id.connecting_text_main);
        ps5HintView = findViewById(R.id.ps5_description_text);
        consoleTypeView = findViewById(R.id.console_type);
        errorView = findViewById(R.id.error_text);
        // When purchases make the app ad-free, the banner view is removed from the layout.
        // Otherwise the banner loads, and an interstitial is preloaded into interstitialAd through
        // adLoadCallback.
        if(NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))){
            rootLayout.removeView(findViewById(R.id.adView));
        }
        else {
            AdView adView = findViewById(R.id.adView);
            PsnSessionManager instance = PsnSessionManager.getInstance();
            AdRequest pendingRequest = instance.createAdRequest();

            adView.loadAd(pendingRequest);
            instance.loadInterstitial(this, adLoadCallback);
        }

        connectButton.setOnClickListener(this.connectButtonListener);
        profileButton.setOnClickListener(this.profileButtonListener);
        addProfileButton.setOnClickListener(this.ps4ButtonListener);

        // Each layout build creates a fresh discovery object and registers this activity as its
        // listener. onDestroy removes the listener again.
        connectionController = new ConsoleDiscovery();
        connectionController.addListener(this);

        adsController = RemotePlayConnectionManager.getInstance();

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        navigationView = findViewById(R.id.nav_view);

        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
        }

        // Matches dotted quads whose parts are each 0 to 255. A part of 249 matches 2[0-4]\d and
        // 255 matches 25[0-5], while 256 matches none of the alternatives. Leading zeros such as
        // 07 are accepted by [01]?\d\d?.
        ipAddressPattern = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

        updateProfileViews();
        updateNavHeader();
        // The first layout pass after this call runs showFirstRunDialogs and
        // refreshTokenInBackground through globalLayoutListener.
        coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // On a rebuilt layout (firstLaunch already false), a warning found earlier but not yet
        // shown is displayed here and cleared. On the very first build, checkConsoleWarnings posts
        // the dialog itself.
        if (!firstLaunch && !Objects.equals(ConsoleWarning.NONE, consoleWarning)) {
            if (Objects.equals(ConsoleWarning.PS5_PS4, consoleWarning)) {
                showWarningDialog(Platform.toCode(Platform.PS5).concat("/ ").concat(Platform.toCode(Platform.PS4)));
            } else if (Objects.equals(ConsoleWarning.PS5, consoleWarning)) {
                showWarningDialog(Platform.toCode(Platform.PS5));
            } else if (Objects.equals(ConsoleWarning.PS4, consoleWarning)) {
                showWarningDialog(Platform.toCode(Platform.PS4));
            }
            consoleWarning = ConsoleWarning.NONE;
        }
        firstLaunch = false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = PreferenceManager.getInstance(getApplicationContext());
        boolean requiresGlCheck;
        // The probe is skipped only when the stored fingerprint equals the current build and a
        // non-empty renderer string was saved. Either an OS update or a missing renderer string
        // triggers it again.
        if (preferenceManager.glRendererPreferenceModel.getBuildInfo().equals(android.os.Build.FINGERPRINT) && !preferenceManager.glRendererPreferenceModel.getGlRendererInfo().isEmpty()) {
            requiresGlCheck = false;
        } else {
            requiresGlCheck = true;
        }

        if (requiresGlCheck) {
            // a temporary GL surface is needed to query the renderer name once per build
            GLSurfaceView surface = new GLSurfaceView(this);
            surface.setBackground(ContextCompat.getDrawable(this, R.drawable.app_background));

            // onSurfaceCreated runs on the GL thread. It saves the renderer name and fingerprint,
            // then posts setupLayout to the UI thread, which replaces this surface with the real
            // content view.
            surface.setRenderer(new GLSurfaceView.Renderer() {
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    String renderer = gl.glGetString(GL10.GL_RENDERER);
                    preferenceManager.glRendererPreferenceModel.setGlRendererInfo(renderer);
                    preferenceManager.glRendererPreferenceModel.setBuildInfo(android.os.Build.FINGERPRINT);
                    preferenceManager.saveGLRendererPreferenceModel();
                    runOnUiThread(() -> setupLayout());
                }

                // Both remaining callbacks are empty because only surface creation is needed to
                // read GL_RENDERER.
                public void onSurfaceChanged(GL10 glUnused, int w, int h) { }

                public void onDrawFrame(GL10 glUnused) { }
            });
            setContentView(surface);
        } else {
            setupLayout();
        }
     }

    @Override
    public void onConnectToAddress(String address, boolean automaticConnection) {
        hideConsoleType();
        if (isValidAddress(address) || Patterns.WEB_URL.matcher(address).matches()) {
            if (automaticConnection) {
                startRemotePlay(address);
                unlockOrientation();
            } else {
                connectByIp(address);
            }
        } else {
            Toast.makeText(this, getString(R.string.error_invalid_address), Toast.LENGTH_SHORT).show();
            unlockOrientation();
        }
    }

    @Override
    public void onNoConsoleFound() {
        Toast.makeText(this, getString(R.string.no_ps_found), Toast.LENGTH_SHORT).show();
        hidePS5Hint();
        hideConsoleType();
        unlockOrientation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (connectionController != null) {
            connectionController.removeListener(this);
        }
        // A pending console warning may have left the orientation locked. Exceptions here are
        // ignored so super.onDestroy still runs.
        try{
            if(!Objects.equals(ConsoleWarning.NONE, consoleWarning)){
                unlockOrientation();
            }
        }catch(Exception e){
        }
        if(isFinishing()){
            firstLaunch = true;
            layoutReady = false;
            warningsChecked = false;
            consoleWarning = ConsoleWarning.NONE;
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home icon first. Only the shop item is handled here, and
        // every other item falls through to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if(item.getItemId() == R.id.action_shop){
            openShop();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDevicesFound(List list) {
        hidePS5Hint();
        hideConsoleType();
        List<DiscoveredConsole> filteredConsoles;
        if (list.size() > 0) {
            if (list.size() > 1) {
                filteredConsoles = filterMatchingDevices(list);
                if (filteredConsoles.size() > 1) {
                    showDevicePicker(filteredConsoles);
                } else if (filteredConsoles.size() > 0) {
                    connectToDevice(filteredConsoles.get(0));
                }
            } else {
                connectToDevice((DiscoveredConsole) list.get(0));
            }
        } else {
            unlockOrientation();
        }
    }

    @Override
    public void onError(DiscoveryException e) {
        if (!isFinishing()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.error_dialog_title));
                builder.setMessage(getString(R.string.error_message, e.getDetail(), e.getCode()))
                        .setCancelable(true).setPositiveButton(getString(R.string.message_ok), this::onWarningOk).setOnCancelListener(this::onWarningCancelled).setOnDismissListener(this::onWarningDismissed);
                builder.create().show();
            } catch (Exception ex) {
            }
        }
        hidePS5Hint();
        hideConsoleType();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.nav_settings) {
            drawerLayout.closeDrawer(Gravity.START);
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (itemId == R.id.nav_profile_settings) {
            drawerLayout.closeDrawer(Gravity.START);
            Intent intent = new Intent(this, ProfileSettingsActivity.class);
            // These extras are the PreferenceActivity keys that open ProfileFragment directly,
            // with no header list.
            intent.putExtra(":android:show_fragment", ProfileFragment.class.getName());
            intent.putExtra(":android:no_headers", true);
            startActivityForResult(intent, ActivityResult.PROFILE_SETTINGS_ACTIVITY.ordinal());
        } else if (itemId == R.id.nav_customize) {
            drawerLayout.closeDrawer(Gravity.START);
            // Customization is refused in multi-window mode with a toast instead of launching the
            // activity.
            if (isInMultiWindow()) {
                Toast.makeText(this, getResources().getString(R.string.region_restricted_right_now), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, EnhancedCustomizeActivity.class);
                intent.putExtra("IS_REMOTE_CUSTOMIZATION_INTENT", false);
                startActivityForResult(intent, ActivityResult.CUSTOMIZATION_ACTIVITY.ordinal());
            }
        } else if (itemId == R.id.nav_mapping) {
            drawerLayout.closeDrawer(Gravity.START);
            startActivityForResult(new Intent(this, MappingActivity.class), ActivityResult.MAPPING_ACTIVITY.ordinal());
        } else if (itemId == R.id.nav_register) {
            drawerLayout.closeDrawer(Gravity.START);
            startActivityForResult(new Intent(this, RegisterActivity.class), ActivityResult.REGISTER_ACTIVITY.ordinal());
        } else if (itemId == R.id.nav_send_log) {
            drawerLayout.closeDrawer(Gravity.START);
            sendLogFile();
        } else if (itemId == R.id.nav_about) {
            drawerLayout.closeDrawer(Gravity.START);
            startActivity(new Intent(this, AboutActivity.class));
        } else if (itemId == R.id.nav_help) {
            drawerLayout.closeDrawer(Gravity.START);
            startActivity(new Intent(this, HelpActivity.class));
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResult results = activityResults[requestCode];
        // After a gamepad session, an OK result may carry a code: 0x63 and 0x90 each pick a
        // console-specific toast, and other values show nothing. Any other result shows the error
        // hint with orientation locked, and resetConnectionState clears it 4000 ms later. Token
        // freshness is checked on both paths.
        if (results == ActivityResult.REMOTE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    int value = data.getExtras().getInt(IntentMsg.REMOTE_ACTIVITY_RESULT_CODE.toString());
                    boolean isPS5 = data.getExtras().getBoolean(IntentMsg.IS_PS5.toString());
                    if (value == 0x63) {
                        Toast.makeText(this, isPS5 ? getResources().getString(R.string.gamepad_connection_loss_ps5_explain) : getResources().getString(R.string.gamepad_connection_loss_ps4_explain), Toast.LENGTH_SHORT).show();
                    } else if (value == 0x90) {
                        Toast.makeText(this, isPS5 ? getResources().getString(R.string.gamepad_connection_timeout_ps5) : getResources().getString(R.string.gamepad_connection_timeout_ps4), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                lockOrientation();
                showErrorHint();
                Handler t = new Handler();
                t.postDelayed(this::resetConnectionState, 4000);
            }
            refreshTokenIfStale();

        } else if (results == ActivityResult.ENTER_IP_DIALOG_ACTIVITY) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null && !isFinishing()) {
                final String ip = data.getExtras().getString(IntentMsg.IP.toString());

                if (ip != null && (isValidAddress(ip) || Patterns.WEB_URL.matcher(ip).matches())) {
                    preferenceManager.saveDirectIp(ip);

                    if(isInMultiWindow()){
                        if(!isFinishing()){
                            showRemotePlayToast();
                        }
                        return;
                    }
                    if(!isFinishing()){
                        lockOrientation();

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.connection_type_selection_title));
                        builder.setMessage(getResources().getString(R.string.connection_type_selection_message)).setCancelable(true)
                                .setPositiveButton(getString(R.string.connection_type_selection_positive), (dialog,which) -> {

                                    connectAfterIpSaved(ip, dialog, which);
                                }).setNegativeButton(getString(R.string.connection_type_selection_negative), (dialog,which) -> startRemotePlayFromIp(ip, dialog, which)).setOnCancelListener(this::onConnectCancelled);

                        builder.create().show();

                    }
                } else {

                    Toast.makeText(this, getString(R.string.error_invalid_address), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (results == ActivityResult.REGISTER_ACTIVITY) {
            // After a successful registration, the panels and drawer header are rebuilt, because a
            // first profile switches from the add-profile button to the connect panel.
            if (resultCode == RESULT_OK) {
                updateProfileViews();
                updateNavHeader();
                refreshTokenIfStale();
            }
        } else if (results == ActivityResult.PROFILE_SETTINGS_ACTIVITY) {
            updateNavHeader();
            refreshTokenIfStale();
        } else if (results == ActivityResult.INTRODUCTION){
           // The introduction flow leads into the one-time console warning check.
           checkWarningsOnce();
        } else if(results == ActivityResult.CUSTOMIZATION_ACTIVITY) {
            // Returning from customization or mapping preloads a fresh interstitial for the next
            // connection.
            PsnSessionManager.getInstance().loadInterstitial(this, adLoadCallback);

        } else if(results == ActivityResult.MAPPING_ACTIVITY) {
            PsnSessionManager.getInstance().loadInterstitial(this, adLoadCallback);
        } else if(results == ActivityResult.SHOP_RESULT){
            // A purchase in the shop may have made the app ad-free, so the banner is removed right
            // away without rebuilding the layout.
            if(NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplication()))){
                rootLayout.removeView(findViewById(R.id.adView));
            }
        }
    }


    /**
     * All three handlers close the error dialog path by unlocking the orientation locked while the
     * dialog was up.
     */
    private void onWarningOk(DialogInterface dialog, int value) {
        dialog.cancel();
        unlockOrientation();
    }

    private void onWarningCancelled(DialogInterface dialog){
        unlockOrientation();
    }

    private void onWarningDismissed(DialogInterface dialog){
        unlockOrientation();
    }

    /**
     * On the very first open, the introduction is shown and warnings are checked when it returns.
     * After that, the open counter rises until it reaches 2. A counter of 0 becomes 1 and warnings
     * are checked. A counter of 1 becomes 2 and the rating dialog appears, whose buttons then
     * check warnings. At 2 or more, warnings are checked directly.
     */
    private void showFirstRunDialogs() {
        if (preferenceManager.applicationInfoModel.getWasOpenedForTheFirstTime()) {
            preferenceManager.disableOpenedForTheFirstTime();
            startActivityForResult(new Intent(this, IntroductionGuideActivity.class), ActivityResult.INTRODUCTION.ordinal());
        } else {
            int openedCounter = preferenceManager.applicationInfoModel.getOpenedCounter();
            if (openedCounter < 2) {
                openedCounter++;
                preferenceManager.setOpeningCounter(openedCounter);
                if (openedCounter == 2) {
                    // rating request on the second start
                    if (!isFinishing()) {
                        try {
                            lockOrientation();

                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getString(R.string.rate_app_title));
                            builder.setMessage(getResources().getString(R.string.rate_app_message)).setCancelable(false)
                                    .setPositiveButton(getString(R.string.rate_app_now), this::openPlayStore)
                                    .setNegativeButton(getString(R.string.rate_app_later), this::skipRating);
                            builder.create().show();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    checkWarningsOnce();
                }
            } else {
                checkWarningsOnce();
            }
        }
    }

    private void updateProfileViews() {
        // Any stored profile switches to the connect panel; no profiles shows the add-profile
        // button and hides the drawer header.
        if (preferenceManager.loadRemotePlayProfilePreferences().size() > 0) {
            showProfilesPanel();
        } else {
            showNoProfilesPanel();
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so only Cancel or picking a row closes
     * it. Rows show each DiscoveredConsole's toString, because ArrayAdapter labels items that way.
     * A pick goes to connectToDevice, and orientation stays locked until that path unlocks it.
     */
    private void showDevicePicker(final List otherDevices) {
        if (!isFinishing()) {
            try {
                lockOrientation();
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle(getString(R.string.dialog_selection_title));
                final ArrayAdapter<DiscoveredConsole> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
                for (DiscoveredConsole d : (List<DiscoveredConsole>) otherDevices) {
                    adapter.add(d);
                }
                b.setNegativeButton(getResources().getString(R.string.message_cancel), this::onDeviceListCancel).setCancelable(false);
                b.setAdapter(adapter, (dialog, which) -> onDeviceSelected(adapter, dialog, which));
                b.create().show();
            } catch (Exception e) {
            }
        }
    }

    private void onDeviceListCancel(DialogInterface dialog, int which){
        dialog.cancel();
        unlockOrientation();
    }

    private void onDeviceSelected(ArrayAdapter<DiscoveredConsole> adapter, DialogInterface dialog, int which){
        connectToDevice(adapter.getItem(which));
    }

    // keeps only consoles whose MAC matches a stored profile, or all if none match
    private List<DiscoveredConsole> filterMatchingDevices(final List<DiscoveredConsole> devices) {
        List<DiscoveredConsole> result = new ArrayList<>();
        List<PSRegistrationModel> profiles = preferenceManager.loadRemotePlayProfilePreferences();
        if (profiles.size() > 0) {
            for (DiscoveredConsole d : devices) {
                for (PSRegistrationModel p : profiles) {
                    // Null MACs are compared as empty strings, so a console and a profile that
                    // both lack a MAC count as a match. The break stops a console being added more
                    // than once when several profiles share its MAC.
                    if ((d.getMac() == null ? "" : d.getMac()).equalsIgnoreCase((p.getMac() == null ? "" : p.getMac()))) {
                        result.add(d);
                        break;
                    }
                }
            }
        }
        // When nothing matches, or there are no profiles, the unfiltered list is returned so the
        // user can still pick.
        return result.isEmpty() ? devices : result;
    }

    /**
     * Returns the first stored profile whose MAC equals the argument ignoring case, or null if
     * none does. A profile with a null MAC is compared as an empty string.
     */
    private PSRegistrationModel findProfileByMac(final String mac) {
        List<PSRegistrationModel> remotePlayProfiles = preferenceManager.loadRemotePlayProfilePreferences();
        if (remotePlayProfiles.size() > 0) {
            for (PSRegistrationModel p : remotePlayProfiles) {
                if ((p.getMac() == null ? "" : p.getMac()).equalsIgnoreCase((mac))) return p;
            }
        }
        return null;
    }

    /**
     * A console in STANDBY is woken through connectToConsole. Any other console launches the
     * gamepad. The selected profile is used when its MAC equals the console's, or when either MAC
     * is missing. Otherwise another profile with the console's MAC is searched for, and
     * onNoConsoleFound runs if none exists. With no selected profile, nothing connects.
     */
    private void connectToDevice(final DiscoveredConsole console) {
        if (console != null) {
            PSRegistrationModel profile = getSelectedProfile();
            if (console.getDeviceType() == ConsoleDiscovery.STANDBY) {
                if (profile != null) {
                    String profileMac = profile.getMac() == null ? "" : profile.getMac();
                    String consoleMac = console.getMac() == null ? "" : console.getMac();
                    if (!profileMac.equals("") && !consoleMac.equals("")) {
                        if (profileMac.equalsIgnoreCase(consoleMac)) {
                            connectToConsole(console.getAddress(), profile, false);
                        } else {
                            PSRegistrationModel matchingProfile = findProfileByMac(consoleMac);
                            if (matchingProfile != null) {
                                connectToConsole(console.getAddress(), matchingProfile, false);
                            } else {
                                onNoConsoleFound();
                            }
                        }
                    } else {
                        connectToConsole(console.getAddress(), profile, false);
                    }
                }
            } else {
                if (profile != null) {
                    String profileMac = profile.getMac() == null ? "" : profile.getMac();
                    String consoleMac = console.getMac() == null ? "" : console.getMac();
                    if (!profileMac.equals("") && !consoleMac.equals("")) {
                        if (profileMac.equalsIgnoreCase(consoleMac)) {
                            startGamepad(console.getAddress(), profile);
                        } else {
                            PSRegistrationModel matchingProfile = findProfileByMac(consoleMac);
                            if (matchingProfile != null) {
                                startGamepad(console.getAddress(), matchingProfile);
                            } else {
                                onNoConsoleFound();
                            }
                        }
                    } else {
                        startGamepad(console.getAddress(), profile);
                    }
                }
                // Only the non-standby path unlocks here. The wake path keeps orientation locked
                // until a discovery callback unlocks it.
                unlockOrientation();
            }
        }
    }

    /**
     * OK handler for every showWarningDialog, whatever the console type.
     */
    private void onPs4WarningOk(DialogInterface dialog, int value){
        dialog.cancel();
        unlockOrientation();
    }

    private void onLogDialogClosed(DialogInterface dialog, int value){
        dialog.cancel();
        unlockOrientation();
    }

    /**
     * Opens the store app through the market scheme and falls back to the web store page if no
     * activity handles it. The flags keep the store out of this app's back stack. Any other
     * failure shows a toast. Warnings are checked afterwards either way.
     */
    private void openPlayStore(DialogInterface dialog, int value){
        dialog.cancel();
        unlockOrientation();
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_show_toast), Toast.LENGTH_SHORT).show();
        }
        checkWarningsOnce();
    }

    private void skipRating(DialogInterface dialog, int value){
        dialog.cancel();
        unlockOrientation();
        checkWarningsOnce();
    }

    /**
     * Removes the cancel and dismiss listeners before cancelling. Otherwise onConnectCancelled or
     * onConnectDismissed could unlock orientation after startAutoConnect has locked it for the
     * search.
     */
    private void onNoAdDialogCancel(DialogInterface dialog, int value){
            ((AlertDialog) dialog).setOnCancelListener(null);
            ((AlertDialog) dialog).setOnDismissListener(null);
            dialog.cancel();
            unlockOrientation();
            startAutoConnect();
        }

    private void showNavHeader() {
        // Only header index 0 is used. A NavigationView with no header is left as it is.
        if (navigationView.getHeaderCount() > 0) {
            View headerView = navigationView.getHeaderView(0);
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideNavHeader() {
        if (navigationView.getHeaderCount() > 0) {
            View headerView = navigationView.getHeaderView(0);
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the three header fields as "label value", with a PS5 or PS4 label before the nickname.
     * With no selected profile the header keeps its old text, and lookup failures are ignored.
     */
    private void updateNavHeader() {
        PSRegistrationModel selectedProfile = getSelectedProfile();
        if (selectedProfile != null && navigationView.getHeaderCount() > 0) {
            View headerView = navigationView.getHeaderView(0);
            if (headerView != null) {
                try {
                    TextView username = headerView.findViewById(R.id.main_username);
                    TextView onlineId = headerView.findViewById(R.id.main_online_id);
                    TextView accountId = headerView.findViewById(R.id.main_account_id);
                    username.setText(String.format("%s %s", selectedProfile.isPS5() ?
                                    getString(R.string.ps5_profile_warning_part) :
                                    getString(R.string.ps4_profile_warning_part),
                            selectedProfile.getNickname()));
                    onlineId.setText(String.format("%s %s", getString(R.string.online_id_text), selectedProfile.getOnlineId()));
                    accountId.setText(String.format("%s %s", getString(R.string.account_id_text), selectedProfile.getAccountId()));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Each show/hide pair toggles its own text view together with the shared error_view_back
     * background. Hiding any one of them therefore also hides the background behind the others.
     */
    private void showErrorView() {
        ps4HintView.setVisibility(View.VISIBLE);
        findViewById(R.id.error_view_back).setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        ps4HintView.setVisibility(View.GONE);
        findViewById(R.id.error_view_back).setVisibility(View.GONE);
    }

    private void hideErrorHint() {
        errorView.setVisibility(View.GONE);
        findViewById(R.id.error_view_back).setVisibility(View.GONE);
    }

    private void showErrorHint() {
        errorView.setVisibility(View.VISIBLE);
        findViewById(R.id.error_view_back).setVisibility(View.VISIBLE);
    }

    private void hidePS5Hint() {
        ps5HintView.setVisibility(View.GONE);
        findViewById(R.id.error_view_back).setVisibility(View.GONE);
    }

    private void showPS5Hint() {
        ps5HintView.setVisibility(View.VISIBLE);
        findViewById(R.id.error_view_back).setVisibility(View.VISIBLE);
    }

    private void hideConsoleType() {
        consoleTypeView.setVisibility(View.GONE);
        findViewById(R.id.error_view_back).setVisibility(View.GONE);
    }

    private void showConsoleType(Platform type) {
        // The message is formatted with the platform code from Platform.toCode.
        consoleTypeView.setText(getString(R.string.current_playstation_type_msg, Platform.toCode(type)));
        consoleTypeView.setVisibility(View.VISIBLE);
        findViewById(R.id.error_view_back).setVisibility(View.VISIBLE);
    }

    private void showProfilesPanel() {
        addProfileButton.setVisibility(View.GONE);
        profileHintView.setVisibility(View.VISIBLE);
        connectButton.setVisibility(View.VISIBLE);
        profileButton.setVisibility(View.VISIBLE);
        showNavHeader();
    }

    private void showNoProfilesPanel() {
        connectButton.setVisibility(View.GONE);
        profileButton.setVisibility(View.GONE);
        profileHintView.setVisibility(View.GONE);
        addProfileButton.setVisibility(View.VISIBLE);
        hideNavHeader();
    }

    /**
     * openShop uses this to refuse opening the shop while any hint sits on the shared background.
     */
    private boolean isErrorViewShown(){
        View vi = findViewById(R.id.error_view_back);
        return vi != null && vi.getVisibility()==View.VISIBLE;
    }

    /**
     * consoleType is the text from Platform.toCode, or both codes joined with "/ ". It fills both
     * the title and the message. The dialog cannot be cancelled, so only OK closes it and unlocks
     * orientation.
     */
    private void showWarningDialog(String consoleType){
            try{
                if(!isFinishing()){
                    lockOrientation();

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.ps_concurrency_search_title, consoleType));
                    builder.setMessage(getResources().getString(R.string.ps_concurrency_message, consoleType)).setCancelable(false)
                    .setPositiveButton(getString(R.string.message_ok), this::onPs4WarningOk);
                    builder.create().show();
                }
            } catch(Exception ee){
            }
    }

    /**
     * Multi-window mode only shows a toast. If AccountHelper reports that account setup is needed,
     * a dialog either opens the IP dialog or, on the negative button, searches anyway through
     * onNoAdDialogCancel. Otherwise the broadcast search starts.
     */
    private void onConnectClicked(View v) {
        if(isInMultiWindow()){
            if(!isFinishing()){
                showRemotePlayToast();
            }
            return;
        }
        if (AccountHelper.needsAccountSetup(this)) {
            if(!isFinishing()){
                lockOrientation();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.missing_profile_warning_title));
                builder.setMessage(getResources().getString(R.string.missing_profile_warning_explain)).setCancelable(true)
                        .setPositiveButton(getString(R.string.open_settings_menu_text), this::openEnterIpFromDialog).setNegativeButton(getString(R.string.message_no), this::onNoAdDialogCancel).setOnCancelListener(this::onConnectCancelled).setOnDismissListener(this::onConnectDismissed);
                builder.create().show();
            }
        } else {
            startAutoConnect();
        }
    }

    private void onConnectCancelled(DialogInterface dialog){
        unlockOrientation();
    }
    private void onConnectDismissed(DialogInterface dialog){unlockOrientation();}

    private void openRegisterActivity(View v) {
        startActivityForResult(new Intent(this, RegisterActivity.class), ActivityResult.REGISTER_ACTIVITY.ordinal());
    }

    /**
     * With a valid stored token, the console is woken through PSN: a PS5 by a non-zero account id
     * plus nickname, a PS4 by a non-empty online id. Otherwise, or without a token, only the
     * registration key is used. For example, a PS5 profile with account id 0 goes to
     * wakeUpConsole. A null profile shows a toast and unlocks orientation.
     */
    private void connectToConsole(final String address, PSRegistrationModel profile, boolean automaticConnection) {
        if (profile != null) {
            Platform consoleType = profile.isPS5() ? Platform.PS5 : Platform.PS4;
            showConsoleType(consoleType);
            TokenModel.TokenInfo tokenInfo = preferenceManager.getTokenInfoForAccountId(profile.getAccountId());
            if (tokenInfo != null && tokenInfo.isValidTokenInfo()) {
                String profileUrl = tokenInfo.getPsnProfileUrl();
                String accessToken = tokenInfo.getAccessToken();
                if (Objects.equals(Platform.PS5, consoleType)) {
                    long accountId = profile.getAccountId();
                    String nickname = profile.getNickname();
                    if (accountId != 0) {
                        connectionController.wakeUpViaPsn(address, profile.getRegistrationKey(), new PsnProfile("", accountId, nickname, profileUrl, accessToken), consoleType, automaticConnection);
                    } else {
                        connectionController.wakeUpConsole(address, profile.getRegistrationKey(), consoleType, automaticConnection);
                    }
                } else {
                    String onlineId = profile.getOnlineId();
                    if (onlineId != null && !onlineId.isEmpty()) {
                        connectionController.wakeUpViaPsn(address, profile.getRegistrationKey(), new PsnProfile(onlineId, 0L, "", profileUrl, accessToken), consoleType, automaticConnection);
                    } else {
                        connectionController.wakeUpConsole(address, profile.getRegistrationKey(), consoleType, automaticConnection);
                    }
                }
            } else {
                connectionController.wakeUpConsole(address, profile.getRegistrationKey(), consoleType, automaticConnection);
            }
        } else {
            Toast.makeText(this, getString(R.string.no_ps_selected), Toast.LENGTH_LONG).show();
            unlockOrientation();
        }
    }

    /**
     * Connects using whichever profile is currently selected, so the result depends on the stored
     * selection index.
     */
    private void connectWithModel(final String address, boolean automaticConnection) {
        connectToConsole(address, getSelectedProfile(), automaticConnection);
    }

    /**
     * Pre-fills the dialog with the last saved direct IP. The typed result returns through
     * ENTER_IP_DIALOG_ACTIVITY.
     */
    private void openEnterIpDialog(View view) {
        Intent intent = new Intent(this, EnterIpDialogActivity.class);
        intent.putExtra(IntentMsg.CACHED_IP.toString(), preferenceManager.getSavedDirectIp());
        startActivityForResult(intent, ActivityResult.ENTER_IP_DIALOG_ACTIVITY.ordinal());
    }

    private void openEnterIpFromDialog(DialogInterface dialog, int value){
        dialog.cancel();
        unlockOrientation();
        Intent intent = new Intent(this, EnterIpDialogActivity.class);
        intent.putExtra(IntentMsg.CACHED_IP.toString(), preferenceManager.getSavedDirectIp());
        startActivityForResult(intent, ActivityResult.ENTER_IP_DIALOG_ACTIVITY.ordinal());
    }

    /**
     * Without ad-free status, the connection waits for an interstitial or the timed fallback in
     * loadAdThen. Both branches end in connectWithModel with automaticConnection true.
     */
    private void connectAfterIpSaved(final String ip, DialogInterface box, int value){
        box.cancel();
        if(!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))){
            loadAdThen(() -> {
                connectToUrl(ip);
            });
        } else {
            connectWithModel(ip, true);
        }
    }

    private void connectToUrl(String ip){
        connectWithModel(ip,true);
    }

    /**
     * While waiting for the ad, the error view is shown, and startRemotePlayAfterAd hides it
     * before launching. Orientation is unlocked as soon as the wait is scheduled, not after it
     * ends.
     */
    private void startRemotePlayFromIp(final String ip, DialogInterface box, int value){
        box.cancel();
        if(!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))){
            showErrorView();
            loadAdThen(() -> startRemotePlayAfterAd(ip));
        }else{
            startRemotePlay(ip);
        }
        unlockOrientation();
    }

    private void startRemotePlayAfterAd(String ip){
        hideErrorView();
        startRemotePlay(ip);
    }

    private void startDefaultConnection() {
        connectionController.startBroadcastDiscovery();
    }

    private void runSafely(Runnable operation) {
        runQuietly(operation);
    }

    /**
     * Exceptions from the operation are swallowed so ad callbacks and handler tasks never throw.
     */
    private void runQuietly(Runnable operation) {
        try {
            operation.run();
        } catch (Exception e) {
        }
    }

    // shows an interstitial first; runs the operation anyway if no ad arrives within 8.5 s
    private void loadAdThen(final Runnable operation) {
        try {
            if (interstitialAd != null) {
                showInterstitialThen(operation);
            } else {
                // A one-element array gives the timer lambda and the load callback a shared
                // mutable flag.
                final boolean[] fallbackRan = {false};
                // After 8500 ms the operation runs anyway and marks the flag, so an ad that loads
                // later is kept for next time rather than shown.
                handler.postDelayed(() -> { fallbackRan[0] = true; runSafely(operation); }, 8500);
                // No onAdFailedToLoad override is given here, so when loading fails only the timed
                // fallback runs the operation.
                PsnSessionManager.getInstance().loadInterstitial(this, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        // Clears every pending message on handler, including this call's fallback,
                        // so the operation then runs only through the ad's dismissal or failure
                        // callback.
                        handler.removeCallbacksAndMessages(null);
                        interstitialAd = ad;
                        if (!fallbackRan[0]) {
                            showInterstitialThen(operation);
                        }
                    }
                });
            }
        } catch(Exception e){
            // If loading or showing throws, the operation runs directly, unless the activity is
            // finishing.
            if(!isFinishing()){
                runQuietly(operation);
            }
        }
    }

    /**
     * Requires interstitialAd to be non-null. The operation runs once the ad is dismissed or fails
     * to show. onAdShowed drops the reference so the same ad is not reused, and dismissal preloads
     * the next one.
     */
    private void showInterstitialThen(final Runnable operation){
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                interstitialAd = null;
                PsnSessionManager instance = PsnSessionManager.getInstance();
                instance.loadInterstitial(HomeActivity.this, adLoadCallback);
                runQuietly(operation);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError er) {
                super.onAdFailedToShowFullScreenContent(er);
                interstitialAd = null;
                runQuietly(operation);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                interstitialAd = null;
            }
        });
        interstitialAd.show(HomeActivity.this);
    }

    private void showLogNotFoundToast() {
        // Cancelling the previous toast keeps repeated taps from queueing several toasts.
        // showRemotePlayToast and openShop use the same pattern.
        if (logToast != null) {
            logToast.cancel();
        }
        logToast = Toast.makeText(this, getString(R.string.connected_console_list_empty), Toast.LENGTH_SHORT);
        logToast.show();
    }

    private void showRemotePlayToast() {
        if (multiWindowToast != null) {
            multiWindowToast.cancel();
        }
        // The wording depends on whether the stored streaming mode is REMOTE_PLAY.
        StreamingSelectionMode selectedMode = preferenceManager.getStreamingSelectionMode();
        if (selectedMode.equals(StreamingSelectionMode.REMOTE_PLAY)) {
            multiWindowToast = Toast.makeText(this, getResources().getString(R.string.region_restricted_remote_play_right_now), Toast.LENGTH_SHORT);
        } else {
            multiWindowToast = Toast.makeText(this, getResources().getString(R.string.region_restricted_right_now), Toast.LENGTH_SHORT);
        }
        multiWindowToast.show();
    }

    private void openShop() {
        if(isErrorViewShown()){
            if (shopToast != null) {
                shopToast.cancel();
            }
            shopToast = Toast.makeText(this, getResources().getString(R.string.shop_with_connection_error), Toast.LENGTH_SHORT);
            shopToast.show();
        } else {
            startActivityForResult(new Intent(this, ShopActivity.class), ActivityResult.SHOP_RESULT.ordinal());
        }
    }

    /**
     * Posted 4000 ms after a failed gamepad session. It clears the error hint and unlocks
     * orientation only if the activity is still alive.
     */
    private void resetConnectionState() {
        if (!isFinishing()) {
            hideErrorHint();
            unlockOrientation();
        }
    }

    /**
     * Returns null when there are no profiles or the stored index is out of range. For example,
     * index 2 with two stored profiles gives null.
     */
    private PSRegistrationModel getSelectedProfile() {
        List<PSRegistrationModel> remotePlayKeys = preferenceManager.loadRemotePlayProfilePreferences();
        if(remotePlayKeys.size()>0) {
            int index = preferenceManager.getSelectedRemotePlayProfileIndex();
            if(index>=0 && index<remotePlayKeys.size()) {
                return remotePlayKeys.get(index);
            }else{
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Shares the log through the app's FileProvider. The read grant flag together with the
     * ClipData lets the receiving app open the content URI. A missing log folder or file shows the
     * not-found toast, and any other failure shows the sharing-error toast.
     */
    private void sendLogFile() {
            Intent sendIntent = null;
        try {
            File file = new File(getFilesDir(), "pspad_logs");

            if (file.exists()) {
                File newFile = new File(file, "pspad_log.txt");
                if (newFile.exists()) {
                    Uri uri = FileProvider.getUriForFile(this, "com.bellarex.pspad.fileprovider", newFile);
                    sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.setClipData(ClipData.newRawUri("", uri));
                    try {
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.app_share_title)));
                    } catch (Exception e) {
                        // no share target: copy the log to the clipboard instead
                        String finalLog;
                        // The clipboard gets only the newest part of the log that readLogTail
                        // keeps, and a dialog then tells the user it was copied.
                        try (FileInputStream inputStream = new FileInputStream(newFile)) {
                            finalLog = readLogTail(inputStream);
                        }
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            ClipData clip = ClipData.newPlainText("PSPad log file context", finalLog);
                            clipboard.setPrimaryClip(clip);
                            final boolean b = !isFinishing();
                            if(b) {

                                lockOrientation();

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(getString(R.string.log_dialog_title));
                                builder.setMessage(getResources().getString(R.string.log_dialog_message)).setCancelable(false)
                                        .setPositiveButton(getString(R.string.message_ok), this::onLogDialogClosed);
                                builder.create().show();
                            }
                        }
                    }
                } else {
                    showLogNotFoundToast();
                }
            } else {
                showLogNotFoundToast();
            }
        }catch(Exception ex){
            Toast.makeText(this, R.string.app_log_sharing_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    // returns the newest log lines, limited to about 200000 bytes
    public static String readLogTail(InputStream inputStream) {
        String finalLog;
        try(BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            List<LogLine> globalLine = new ArrayList<>();
            List<String> arr = new ArrayList<>();
            // The whole file is read into memory before trimming, with a newline put back on each
            // line.
            while ((line = br.readLine()) != null) {
                line = line + "\n";
                int bytes = line.getBytes(StandardCharsets.UTF_8).length;
                globalLine.add(new LogLine(line, bytes));
            }
            int totalBytes = 0;
            // Reversing to newest-first makes the byte budget keep the most recent entries.
            Collections.reverse(globalLine);
            for (LogLine line1 : globalLine) {
                totalBytes = totalBytes + line1.byteLength;
                // A line is kept only while the running total stays under 200000. The line that
                // reaches the limit is replaced by the marker and the loop stops. For example,
                // newest lines of 150000 and 60000 bytes give 150000, which is kept, then 210000,
                // which is replaced by the marker.
                if (totalBytes < 200000) {
                    arr.add(line1.text);
                } else {
                    arr.add("----- log entries were shortened -----" + "\n");
                    break;
                }
            }
            globalLine.clear();
            StringBuilder log = new StringBuilder();
            // Reversing back restores chronological order, so the marker, if present, ends up at
            // the start of the text.
            Collections.reverse(arr);
            for (String str : arr) {
                log.append(str);
            }
            finalLog = log.toString();
        } catch (Exception e) {
            finalLog = "Log text could not be queried. Exception was ".concat(e.toString());
        }
        return finalLog;
    }

    /**
     * Both flags give PS5_PS4, one flag gives that console's value, and neither gives NONE.
     */
    private ConsoleWarning consoleTypeFor(boolean ps5Found, boolean ps4Found){
        ConsoleWarning result = ConsoleWarning.NONE;
        if(ps5Found || ps4Found){
            if (ps5Found && ps4Found) {
                result = ConsoleWarning.PS5_PS4;
            } else {
                result = ps5Found ? ConsoleWarning.PS5 : ConsoleWarning.PS4;
            }
        }
        return result;
    }

    /**
     * Runs on the background thread started by checkWarningsOnce. Only a value of exactly "1"
     * counts as found, and read failures are logged and count as not found. consoleWarning is
     * stored before the finishing check, so a recreated activity's setupLayout can still show it.
     * The dialog is posted to the main looper because this runs off the UI thread. Other
     * exceptions are ignored.
     */
    private void checkConsoleWarnings() {
        try {
            String ps5State;
            try {
                 ps5State = AccountHelper.readValue("code_ps5");
            } catch (IOException e) {
                Log.error(e, "Could not figure out ps5 warning hint message.");
                ps5State = "";
            }
            String ps4State;
            try {
                 ps4State = AccountHelper.readValue("code_ps4");
            } catch (IOException e) {
                Log.error(e, "Could not figure out ps4 warning hint message.");
                ps4State = "";
            }
            final boolean ps5Found = ps5State.equals("1");
            final boolean ps4Found= ps4State.equals("1");
            consoleWarning = consoleTypeFor(ps5Found, ps4Found);
            if (isFinishing()) return;
            if (ps5Found && ps4Found) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(this::showPs5Ps4Warning);
            } else if (ps5Found) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(this::showPS5Warning);
            } else if(ps4Found) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(this::showPs4Warning);
            }
        } catch(Exception ex){
        }
    }

    /**
     * Orientation is locked and the searching hint shown before discovery starts. Without ad-free
     * status, broadcast discovery waits for the interstitial or the 8.5 s fallback.
     */
    private void startAutoConnect() {
        lockOrientation();
        showPS5Hint();
        if(!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))){
            loadAdThen(() -> startDefaultConnection());
        } else{
            connectionController.startBroadcastDiscovery();
        }
    }

    // refreshes the token of the selected profile once it is at least 55 minutes old
    private void refreshTokenInBackground() {
        PSRegistrationModel displayedProfile = getSelectedProfile();
        if(displayedProfile != null){
            long accountId = displayedProfile.getAccountId();
            TokenModel.TokenInfo newToken = preferenceManager.getTokenInfoForAccountId(accountId);
            if (newToken != null) {
                long lastTime = newToken.getLastRefreshTimestamp();
                // Age is measured against System.nanoTime. A negative difference, meaning the
                // stored timestamp is ahead of the current nanoTime, also triggers a refresh.
                // convert truncates, so 54 minutes 59 seconds counts as 54 and does not refresh.
                final long elapsedNanos = System.nanoTime() - lastTime;
                final long elapsedMinutes = TimeUnit.MINUTES.convert(elapsedNanos, TimeUnit.NANOSECONDS);
                if (elapsedMinutes >= 55 || elapsedNanos < 0) {
                    // The network refresh runs on a daemon thread, so it never blocks the UI or
                    // keeps the process from ending.
                    Thread t = new Thread(() -> saveToken(newToken));
                    t.setDaemon(true);
                    t.start();
                }
            }
        }
    }

    // like refreshTokenInBackground, but skips the account whose last refresh is pending or failed
    private void refreshTokenIfStale() {
        PSRegistrationModel selectedProfile = getSelectedProfile();
        if (selectedProfile != null) {
            long accountId = selectedProfile.getAccountId();
            TokenModel.TokenInfo tokenInfo = preferenceManager.getTokenInfoForAccountId(accountId);
            if (tokenInfo != null) {
                long elapsed = System.nanoTime() - tokenInfo.getLastRefreshTimestamp();
                long minutes = TimeUnit.MINUTES.convert(elapsed, TimeUnit.NANOSECONDS);
                // Called after returning from the gamepad, registration and profile settings. It
                // skips the account stored in lastRefreshAccountId.
                if (lastRefreshAccountId != accountId && (minutes >= 55 || elapsed < 0)) {
                    Thread t = new Thread(() -> saveRefreshedToken(accountId, tokenInfo));
                    t.setDaemon(true);
                    t.start();
                }
            }
        }
    }

    /**
     * Marks the account before the network call. The mark is cleared to -1 only when a token is
     * returned and saved, so after a null result or an exception the account stays skipped by
     * refreshTokenIfStale until another refresh overwrites the mark.
     */
    private void saveRefreshedToken(long accountId, TokenModel.TokenInfo newToken){
        try {
            lastRefreshAccountId = accountId;
            TokenModel.TokenInfo info = AccountHelper.refreshToken(newToken);
            if(info != null){
                preferenceManager.saveOrUpdateTokenInfo(info);
                lastRefreshAccountId = -1;
            }
        } catch (Exception ex){
        }
    }

    /**
     * Locks to the current orientation family while still allowing sensor flips. A landscape
     * device may turn to reverse landscape but not to portrait.
     */
    private void lockOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * UNSPECIFIED hands orientation back to the system. Every dialog and search path ends here.
     */
    private void unlockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Same refresh as saveRefreshedToken but without the lastRefreshAccountId marking. A null
     * result leaves the stored token unchanged.
     */
    private void saveToken(TokenModel.TokenInfo newToken){
        try {
            TokenModel.TokenInfo info = AccountHelper.refreshToken(newToken);
            if(info != null){
                preferenceManager.saveOrUpdateTokenInfo(info);
            }
        } catch (Exception ex){
        }
    }

    /**
     * Multi-window mode only shows a toast. Otherwise the address, the profile and a TV flag of
     * false go to GamepadActivity, and its outcome returns as REMOTE_ACTIVITY in onActivityResult.
     */
    private void startGamepad(final String address, PSRegistrationModel profile) {
        if (profile != null) {
            if(isInMultiWindow()){
                if(!isFinishing()){
                    showRemotePlayToast();
                }
                return;
            }
            Intent intent = new Intent(HomeActivity.this, GamepadActivity.class);
            intent.putExtra(IntentMsg.PS_IP.toString(), address);
            intent.putExtra(IntentMsg.REGISTER_MODEL.toString(), profile);
            intent.putExtra(IntentMsg.IS_TV_DEVICE.toString(), false);
            startActivityForResult(intent, ActivityResult.REMOTE_ACTIVITY.ordinal());
        } else {
            Toast.makeText(this, getString(R.string.no_ps_selected), Toast.LENGTH_LONG).show();
        }
    }

    private void startRemotePlay(final String ip) {
        // Launches with the currently selected profile; with none selected, startGamepad shows the
        // no-selection toast.
        startGamepad(ip, getSelectedProfile());
    }

    /**
     * Discovery runs against one address, and its outcome arrives through the DiscoveryListener
     * callbacks, which unlock orientation.
     */
    private void connectByIp(String address) {
        lockOrientation();
        showPS5Hint();
        connectionController.startDirectDiscovery(address);
    }

    private boolean isValidAddress(final String input) {
        // Requires ipAddressPattern from setupLayout, and the whole string must match.
        return ipAddressPattern.matcher(input).matches();
    }


    /**
     * Runs on the main thread through a post. It checks that the warning still has the expected
     * value and then clears it, so the dialog appears once even if setupLayout already consumed
     * the warning. The other two show methods follow the same rule.
     */
    private void showPS5Warning(){
                if(Objects.equals(ConsoleWarning.PS5, consoleWarning) && !isFinishing()){
                    showWarningDialog(Platform.toCode(Platform.PS5));
                    consoleWarning = ConsoleWarning.NONE;
                }

    }

    private void showPs5Ps4Warning(){
                if(Objects.equals(ConsoleWarning.PS5_PS4, consoleWarning) && !isFinishing()){
                    showWarningDialog(Platform.toCode(Platform.PS5).concat("/ ").concat(Platform.toCode(Platform.PS4)));
                    consoleWarning = ConsoleWarning.NONE;
                }

    }

    private void showPs4Warning(){
                if(Objects.equals(ConsoleWarning.PS4, consoleWarning) && !isFinishing()){
                    showWarningDialog(Platform.toCode(Platform.PS4));
                    consoleWarning = ConsoleWarning.NONE;
                }
    }

    private void checkWarningsOnce() {
        // The flag is set before the thread starts, so a second call made while the check is still
        // running does not start another one.
        if (!warningsChecked) {
            warningsChecked = true;
            Thread t = new Thread(this::checkConsoleWarnings);
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * Multi-window mode exists only from API 24. Older versions, or an exception from the call,
     * count as not in multi-window mode.
     */
    private boolean isInMultiWindow(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            try{
                return isInMultiWindowMode();
            } catch(Exception ignored){ }
        }
        return false;
    }
}
