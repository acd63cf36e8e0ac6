/*
 * Registers the app with a PS4 or PS5 console on the local network: the user picks a console type,
 * enters an 8-digit PIN, and either signs in through a PSN login screen or types an online ID or
 * account ID by hand. Each path ends in one of two RegistrationService calls, and this activity,
 * as the RegistrationListener, receives the result in onRegistered, onConsoleNotFound or onError.
 * Without the ad-free purchase, most steps first pass through runWhenSessionReady, which shows a
 * Google interstitial ad and resumes the step afterwards. Orientation is locked while a
 * registration or dialog is pending and unlocked when it ends, and two WiFi locks are held from
 * onCreate until onDestroy.
 */
package com.bellarex.pspad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;
import com.bellarex.pspad.enumeration.ActivityResult;
import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.pspad.preference.TokenModel;
import com.bellarex.remoteplay.registration.PSRegistrationModel;
import com.bellarex.remoteplay.registration.RegistrationListener;
import com.bellarex.remoteplay.registration.RegistrationService;
import com.bellarex.remoteplay.registration.RegistrationServiceImpl;

import io.bytes.Platform;
import firmware.FirmwareVersion;
import network.NetworkUtils;
import helper.ContextHelper;
import logging.Log;
import manager.PsnSessionManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Activity for registering the app with a PS4 or PS5 console using the account credentials
 * and the console's PIN.
 */
public class RegisterActivity extends AppCompatActivity implements RegistrationListener {

    /**
     * Created in onCreate with this activity as its listener; the listener is removed again in
     * onDestroy.
     */
    private RegistrationService registrationService;
    /**
     * The loaded interstitial waiting to be shown, or null. It is cleared as soon as it shows,
     * fails to show or is dismissed, so each loaded ad is shown at most once.
     */
    private InterstitialAd psnSession;
    private RelativeLayout registerLayout;
    private RelativeLayout deviceSelectLayout;
    private TextView onlineIdView;
    private TextView accountIdView;
    private TextView pinView;
    private TextView ipAddressView;
    private Button startButton;
    private CheckBox manualEntryCheckBox;
    private SwitchCompat advancedSwitch;
    private TextInputLayout credentialsLayout;
    private TextInputLayout onlineIdLayout;
    private TextInputLayout accountIdLayout;
    private TextView firmwareHintView;
    private FrameLayout firmwareWarningLayout;
    private TextView firmwareWarningView;
    private TextView progressView;
    private WifiManager.WifiLock wifiLock;
    private WifiManager.WifiLock lowLatencyWifiLock;
    private PreferenceManager preferences;
    /**
     * Tokens from the last successful PSN login; onRegistered stores them only when their account
     * ID matches the registered console's account.
     */
    private TokenModel.TokenInfo tokenInfo;
    private Platform deviceType = null;
    /**
     * Starts at the newest PS4 setting; updateDeviceUi and the firmware spinner overwrite it, and
     * the legacy value PS4_FIRMWARE_5_0_TO_6_0 switches every path to online-ID registration.
     */
    private FirmwareVersion firmwareVersion = FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER;
    private Pattern ipPattern;
    private ScrollView scrollView;
    private ActivityResult[] activityResults;
    /**
     * Counts automatic retries after a console-not-found result; onError and onRegistered reset it
     * to 0.
     */
    private int failureCount = 0;
    /**
     * Only the first start press that uses saved credentials waits for an ad; it is never reset,
     * so later presses register at once.
     */
    private int retryCount = 0;
    /**
     * Filled when the user accepts the console-not-found dialog; when set, the start button skips
     * the login dialog and reuses these IDs.
     */
    private SavedCredentials savedCredentials;

    /**
     * One shared handler; runWhenSessionReady posts its timeout here and clears every pending post
     * on it when an ad loads.
     */
    private final Handler handler = new Handler();
    private final View.OnClickListener startClickListener = view -> {
        // The PIN must parse as an int and be exactly 8 characters: "12345678" passes, "1234567"
        // fails the length check and "1234abcd" fails parsing and returns -1.
        String pinInput = pinView.getText().toString();
        int pin = parsePin(pinInput);
        if (pin == -1 || pinInput.length() != 8) {
            Toast.makeText(RegisterActivity.this, getString(R.string.register_pin_invalid), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // Manual entry goes through the online ID for legacy PS4 firmware and through the account
        // ID for every other firmware; both branches return before the saved-credentials logic
        // below.
        if (manualEntryCheckBox.isChecked()) {
            if (Objects.equals(FirmwareVersion.PS4_FIRMWARE_5_0_TO_6_0, firmwareVersion)) {
                String onlineId = onlineIdView.getText().toString();
                if (onlineId.isEmpty()) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.online_id_empty), Toast.LENGTH_LONG)
                            .show();
                } else if (NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))) {
                    registerWithOnlineId(onlineId, pin);
                } else {
                    showProgress();
                    // Locked before waiting for the ad so a rotation cannot recreate the activity
                    // while the deferred registration is pending.
                    lockOrientation();
                    runWhenSessionReady(() -> resumeOnlineIdRegister(onlineId, pin));
                }
                return;
            }
            // Returns -1 for text that does not parse, so the check below rejects empty,
            // non-numeric and negative input.
            long accountId = readAccountId();
            if (accountId < 0) {
                Toast.makeText(RegisterActivity.this, getString(R.string.online_id_empty), Toast.LENGTH_LONG)
                        .show();
            } else if (NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))) {
                registerWithAccount("", accountId, pin);
            } else {
                showProgress();
                lockOrientation();
                runWhenSessionReady(() -> resumeAccountRegister(accountId, pin));
            }
            return;
        }
        // Copied into a local so the lambda below keeps the credentials that were current at the
        // time of the press, even if the field changes before the ad is dismissed.
        SavedCredentials current = savedCredentials;
        if (current == null) {
            // With no saved credentials, the user chooses between the in-app PSN login (positive
            // button) and the alternative login screen (negative button).
            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
            builder.setTitle(getString(R.string.title_login));
            builder.setMessage(getString(R.string.dialog_login_prompt)).setCancelable(true)
                    .setPositiveButton(getString(R.string.dialog_ok), (dialog, id) -> onLoginDialogPositive(dialog, id))
                    .setNegativeButton(getString(R.string.dialog_alternative_login), (dialog, id) -> onLoginDialogNegative(dialog, id));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext())) && retryCount == 0) {
            retryCount++;
            showProgress();
            lockOrientation();
            runWhenSessionReady(() -> resumeSavedRegister(current, pin));
        } else {
            registerWithAccount(current.onlineId, current.accountId, pin);
        }
    };

    /**
     * Shows the loading message together with the progress bar; hideProgress hides both again.
     */
    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        findViewById(R.id.register_progressbar).setVisibility(View.VISIBLE);
    }

    private long readAccountId() {
        String accountIdText = accountIdView.getText().toString();
        long accountId = -1;
        try {
            accountId = Long.parseLong(accountIdText);
        } catch (NumberFormatException e) {
            // Unexpected number format
        }
        return accountId;
    }

    /**
     * Returns -1 when the text is not a valid int, and callers treat that value as "no PIN".
     */
    private int parsePin(String pinInput) {
        int pin = -1;
        try {
            pin = Integer.parseInt(pinInput);
        } catch (NumberFormatException e) {
            // Unexpected number format
        }
        return pin;
    }

    private String normalizeIpAddress(String ip) {
        if (ip != null) {
            String trimmed = ip.trim();
            if (isValidIp(trimmed) || Patterns.WEB_URL.matcher(trimmed).matches()) {
                return trimmed;
            }
        }
        return "255.255.255.255";
    }

    /**
     * Driven by the advanced switch. Turning it off hides the ID fields, unchecks manual entry and
     * puts the IP field back to the broadcast address. Turning it on shows only the ID field that
     * fits the current manual-entry state and firmware.
     */
    private void setLoginFieldsVisible(boolean visible) {
        if (!visible) {
            onlineIdLayout.setVisibility(View.GONE);
            accountIdLayout.setVisibility(View.GONE);
            manualEntryCheckBox.setVisibility(View.GONE);
            manualEntryCheckBox.setChecked(false);
            ipAddressView.setText("255.255.255.255");
        } else {
            credentialsLayout.setVisibility(View.VISIBLE);
            updateFirmwareFields(manualEntryCheckBox.isChecked(),
                    Objects.equals(FirmwareVersion.PS4_FIRMWARE_5_0_TO_6_0, firmwareVersion));
            manualEntryCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs action after an interstitial ad. If no ad is loaded yet, it starts a load and posts a
     * 7500 ms fallback that runs action without an ad. An ad that loads before the timeout cancels
     * the fallback and is shown, and action then runs from startSessionAndRun's callbacks. An ad
     * that loads after the timeout is only stored for the next call. If the load never succeeds,
     * only the fallback runs action.
     */
    private void runWhenSessionReady(Runnable action) {
        try {
            if (psnSession == null) {
                // Single-element array so the timeout lambda and the load callback can share a
                // mutable flag.
                final boolean[] fallbackRan = {false};
                handler.postDelayed(() -> {
                    fallbackRan[0] = true;
                    runDelayed(action);
                }, 7500);
                PsnSessionManager.getInstance().loadInterstitial(this, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd session) {
                        onSessionLoaded(session);
                    }

                    public void onSessionLoaded(InterstitialAd psnSession) {
                        super.onAdLoaded(psnSession);
                        // Clears every pending post on the shared handler, including the fallback,
                        // so action is not run twice.
                        handler.removeCallbacksAndMessages(null);
                        RegisterActivity.this.psnSession = psnSession;
                        if (fallbackRan[0]) {
                            return;
                        }
                        startSessionAndRun(action);
                    }
                });
            } else {
                startSessionAndRun(action);
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                runSafely(action);
            }
        }
    }

    /**
     * A null deviceType means no console has been chosen, so only the device selection is shown.
     * Otherwise the texts and the firmware version are set for the chosen platform, which replaces
     * any earlier spinner choice.
     */
    private void updateDeviceUi() {
        if (deviceType == null) {
            deviceSelectLayout.setVisibility(View.VISIBLE);
            registerLayout.setVisibility(View.GONE);
        } else {
            deviceSelectLayout.setVisibility(View.GONE);
            registerLayout.setVisibility(View.VISIBLE);
            ActionBar actionBar = getSupportActionBar();

            if (Objects.equals(Platform.PS5, deviceType)) {
                startButton.setText(getString(R.string.press_start_register_ps5));
                if (actionBar != null) actionBar.setTitle(getString(R.string.press_start_register_ps5));
                credentialsLayout.setHint(getString(R.string.register_pin_hint_ps5));
                manualEntryCheckBox.setText(getString(R.string.firmware_account_ps5));
                firmwareWarningLayout.setVisibility(View.GONE);
                // PS5 has a single firmware setting, so the PS4 firmware warning area is hidden.
                firmwareVersion = FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER;
                firmwareHintView.setText(R.string.secondary_register_hint_ps5);
            } else {
                startButton.setText(getString(R.string.press_start_register_ps4));
                if (actionBar != null) actionBar.setTitle(getString(R.string.press_start_register_ps4));
                credentialsLayout.setHint(getString(R.string.register_pin_hint));
                manualEntryCheckBox.setText(getString(R.string.firmware_account_ps4));
                firmwareWarningLayout.setVisibility(View.VISIBLE);
                firmwareVersion = FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER;
                firmwareHintView.setText(R.string.secondary_register_hint_ps4);
            }
        }
    }

    /**
     * At most one ID field is visible: none without manual entry, the online ID for legacy PS4
     * firmware, and the account ID otherwise.
     */
    private void updateFirmwareFields(boolean manualEnabled, boolean legacyPs4) {
        if (manualEnabled) {
            if (legacyPs4) {
                accountIdLayout.setVisibility(View.GONE);
                onlineIdLayout.setVisibility(View.VISIBLE);
            } else {
                onlineIdLayout.setVisibility(View.GONE);
                accountIdLayout.setVisibility(View.VISIBLE);
            }
        } else {
            onlineIdLayout.setVisibility(View.GONE);
            accountIdLayout.setVisibility(View.GONE);
        }
    }

    private void runDelayed(Runnable action) {
        runSafely(action);
    }

    private void hideProgress() {
        progressView.setVisibility(View.GONE);
        findViewById(R.id.register_progressbar).setVisibility(View.GONE);
    }

    private void onLoginDialogPositive(DialogInterface dialog, int id) {
        dialog.cancel();
        // Without the ad-free purchase an ad is shown first, and startPsnLogin opens the login
        // screen after it; its request code maps back to PSN_LOGIN_ACTIVITY in onActivityResult.
        if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))) {
            showProgress();
            lockOrientation();
            runWhenSessionReady(() -> startPsnLogin());
        } else {
            Intent intent = new Intent(RegisterActivity.this, PsnLoginViewActivity.class);
            startActivityForResult(intent, ActivityResult.PSN_LOGIN_ACTIVITY.ordinal());
        }
    }

    private void onLoginDialogNegative(DialogInterface dialog, int id) {
        dialog.cancel();
        // Started without a result request, so nothing comes back to onActivityResult from this
        // screen.
        Intent intent = new Intent(RegisterActivity.this, AlternativePsnLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Requires psnSession to be non-null. action runs after the ad is dismissed or if it cannot be
     * shown, but not when it is merely shown, so the user returns to the registration step only
     * after closing the ad.
     */
    private void startSessionAndRun(Runnable action) {
        psnSession.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                psnSession = null;
                // Starts loading the next ad into sessionCallback, so a later runWhenSessionReady
                // can show it without waiting.
                PsnSessionManager.getInstance().loadInterstitial(RegisterActivity.this, sessionCallback);
                runSafely(action);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError psnError) {
                super.onAdFailedToShowFullScreenContent(psnError);
                psnSession = null;
                runSafely(action);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Cleared when shown so the same ad object is not shown a second time.
                psnSession = null;
            }
        });
        psnSession.show(this);
    }

    /**
     * Load callback used only for preloading after an ad is dismissed. It stores the loaded ad, or
     * leaves psnSession null on failure.
     */
    private final InterstitialAdLoadCallback sessionCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError sessionError) {
            super.onAdFailedToLoad(sessionError);
            psnSession = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd session) {
            onSessionLoaded(session);
        }

        public void onSessionLoaded(InterstitialAd psnSession) {
            super.onAdLoaded(psnSession);
            RegisterActivity.this.psnSession = psnSession;
        }
    };

    private void resumeSavedRegister(SavedCredentials credentials, int pin) {
        registerWithAccount(credentials.onlineId, credentials.accountId, pin);
    }

    private void resumeOnlineIdRegister(String onlineId, int pin) {
        registerWithOnlineId(onlineId, pin);
    }

    private void resumeAccountRegister(long accountId, int pin) {
        registerWithAccount("", accountId, pin);
    }

    /**
     * Clears the progress and orientation lock set before the ad, since the login screen and its
     * result now take over.
     */
    private void startPsnLogin() {
        hideProgress();
        unlockOrientation();
        Intent intent = new Intent(RegisterActivity.this, PsnLoginViewActivity.class);
        startActivityForResult(intent, ActivityResult.PSN_LOGIN_ACTIVITY.ordinal());
    }

    private void onLoginModeChanged(CompoundButton button, boolean checked) {
        updateFirmwareFields(checked, Objects.equals(FirmwareVersion.PS4_FIRMWARE_5_0_TO_6_0, firmwareVersion));
    }

    private void onAdvancedModeChanged(CompoundButton button, boolean checked) {
        setLoginFieldsVisible(checked);
    }

    /**
     * Without the ad-free purchase, shows progress until a session is ready, then hides it.
     * Orientation is not locked here.
     */
    private void onPs4Selected(View view) {
        // Sets the layouts directly and then again through updateDeviceUi, which also applies the
        // PS4 texts and firmware.
        deviceType = Platform.PS4;
        deviceSelectLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.VISIBLE);
        updateDeviceUi();
        if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))) {
            showProgress();
            runWhenSessionReady(() -> hideProgress());
        }
    }

    private void onPs5Selected(View view) {
        deviceType = Platform.PS5;
        deviceSelectLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.VISIBLE);
        updateDeviceUi();
        if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))) {
            showProgress();
            runWhenSessionReady(() -> hideProgress());
        }
    }

    /**
     * Positive answer of the console-not-found dialog: the next start press reuses these IDs
     * instead of asking for a login.
     */
    private void saveCredentialsAndRetry(String onlineId, long accountId, DialogInterface dialog, int id) {
        savedCredentials = new SavedCredentials(onlineId, accountId);
        unlockOrientation();
        dialog.cancel();
    }

    /**
     * Negative answer: forgets any saved IDs, so the next start press shows the login dialog
     * again.
     */
    private void clearCredentialsAndRetry(DialogInterface dialog, int id) {
        savedCredentials = null;
        unlockOrientation();
        dialog.cancel();
    }

    private void onErrorDismissed(DialogInterface dialog, int id) {
        unlockOrientation();
        dialog.cancel();
    }

    private void onHelpDismissed(DialogInterface dialog, int id) {
        dialog.cancel();
        unlockOrientation();
    }

    /**
     * Locks to the current orientation while still allowing its sensor-flipped form, so the screen
     * cannot switch between portrait and landscape until unlockOrientation runs.
     */
    private void lockOrientation() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Registers with the console using the given online ID, account ID and PIN.
     * Displays a progress indicator while the registration is going on.
     */
    private void registerWithAccount(String onlineId, long accountId, int pin) {
        showProgress();
        lockOrientation();
        Context context = getApplicationContext();
        // The WifiManager is passed to the service; it stays null if there is no application
        // context.
        WifiManager wifi = (context == null) ? null : (WifiManager) context.getSystemService(WIFI_SERVICE);
        String ip = normalizeIpAddress(ipAddressView.getText().toString());
        showIpAddress(ip);
        registrationService.startRegistration(ip, onlineId, accountId, pin, deviceType, wifi, firmwareVersion);
    }

    /**
     * Legacy path for PS4 firmware 5.0 to 6.0, which registers with the online ID only, without an
     * account ID, platform or firmware value.
     */
    private void registerWithOnlineId(String onlineId, int pin) {
        showProgress();
        lockOrientation();
        Context context = getApplicationContext();
        WifiManager wifi = (context == null) ? null : (WifiManager) context.getSystemService(WIFI_SERVICE);
        String ip = normalizeIpAddress(ipAddressView.getText().toString());
        showIpAddress(ip);
        registrationService.startLegacyRegistration(ip, onlineId, pin, wifi);
    }

    /**
     * Each lock was created as non-reference-counted in onCreate, so one release frees it however
     * often it was acquired.
     */
    private void releaseWifiLocks() {
        if (wifiLock != null) {
            wifiLock.release();
        }
        if (lowLatencyWifiLock != null) {
            lowLatencyWifiLock.release();
        }
    }

    /**
     * Swallows any exception from a deferred action, because ad callbacks and timeouts can arrive
     * after the activity has gone.
     */
    private void runSafely(Runnable action) {
        try {
            action.run();
        } catch (Exception e) {
            // Ignore failed callbacks when Activity is gone.
        }
    }

    private void showIpAddress(String ip) {
        ipAddressView.setText(ip);
    }

    /**
     * Handles processing of the console not found error
     */
    @Override
    public void onConsoleNotFound(String onlineId, long accountId) {
        // The first three not-found results trigger an automatic retry each; the fourth one, with
        // failureCount at 3, stops and asks the user whether to keep the IDs.
        if (failureCount >= 3) {
            if (!isFinishing()) {
                pinView.setText("");
                hideProgress();
                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                // Both texts are filled with the platform code from deviceType, and the body also
                // gets the online ID and account ID that were tried.
                builder.setTitle(
                        getString(R.string.notfounddlg_title, Platform.toCode(deviceType)));
                builder.setMessage(
                        getString(R.string.notfounddlg_body, Platform.toCode(deviceType), onlineId, Long.toString(accountId)))
                        .setCancelable(false).setPositiveButton(getString(R.string.notfounddlg_job),
                        (dialog, id) -> saveCredentialsAndRetry(onlineId, accountId, dialog, id))
                        .setNegativeButton(getString(R.string.notfounddlg_nojob), (dialog, id) -> clearCredentialsAndRetry(dialog, id)).setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else {
            // Retries with the PIN still in the field, always through registerWithAccount; if the
            // field no longer holds a valid int, no retry starts and the progress stays visible.
            failureCount++;
            int pin = parsePin(pinView.getText().toString());
            if (pin != -1) registerWithAccount(onlineId, accountId, pin);
        }
    }

    @Override
    public void onError(int error, String errorName) {
        // Reset so that the next registration attempt gets three automatic not-found retries
        // again.
        failureCount = 0;
        String strErrorName = NetworkUtils.getErrorName(this, errorName, deviceType);
        String strHint = NetworkUtils.getErrorHint(this, error, deviceType);
        String flatErr;
        // For error 5 with a non-empty name the text is the registration_error prefix, "5. " and
        // the resolved name; an empty name gives just the prefix and "5". A non-empty hint is
        // added on a new line.
        if (!errorName.isEmpty())
            flatErr = getString(R.string.registration_error).concat(Integer.toString(error)).concat(". ")
                    .concat(strErrorName);
        else flatErr = getString(R.string.registration_error).concat(Integer.toString(error));
        if (!strHint.isEmpty()) flatErr = flatErr.concat(System.lineSeparator()).concat(strHint);

        if (!isFinishing()) {
            // The PIN field is cleared, so a retry after an error needs the PIN to be entered
            // again.
            pinView.setText("");
            hideProgress();
            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
            builder.setTitle(getString(R.string.error_dlg_title));
            builder.setMessage(getString(R.string.error_dlg_body, Platform.toCode(deviceType), flatErr))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dialog_ok), (dialog, id) -> onErrorDismissed(dialog, id))
                    .setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is an ActivityResult ordinal, turned back into the enum through the
        // values array filled in onCreate.
        if (activityResults[requestCode] == ActivityResult.PSN_LOGIN_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    String onlineId = data.getExtras().getString(IntentMsg
                            .ONLINE_ID.toString());
                    long accountId =
                            data.getExtras().getLong(IntentMsg.ACCOUNT_ID.toString());
                    String accessToken = data.getExtras().getString(IntentMsg
                            .ACCESS_TOKEN.toString());
                    String refreshToken = data.getExtras().getString(IntentMsg
                            .REFRESH_TOKEN.toString());
                    String profileUrl =
                            data.getExtras().getString(IntentMsg.PSN_PROFILE_URL.toString());
                    // The token record is stamped with System.nanoTime() and kept until
                    // onRegistered decides whether to store it.
                    tokenInfo = new TokenModel.TokenInfo(accountId, accessToken,
                            refreshToken, profileUrl, System.nanoTime());
                    String pinInput = pinView.getText().toString();
                    int pin = parsePin(pinInput);
                    // Checked again here because the PIN field may have changed while the login
                    // screen was open; the same 8-character rule as the start button applies.
                    if (pin == -1 || pinInput.length() != 8) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.register_pin_invalid),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Legacy PS4 firmware registers with the online ID from the login result, and
                    // every other firmware uses the account ID as well.
                    if (Objects.equals(FirmwareVersion.PS4_FIRMWARE_5_0_TO_6_0, firmwareVersion)) {
                        registerWithOnlineId(onlineId, pin);
                    } else {
                        registerWithAccount(onlineId, accountId, pin);
                    }
                }
            } else if (!isFinishing()) {
                showPsnErrorDialog();
            }
        }
    }

    private void showPsnErrorDialog() {
        if (!isFinishing()) {
            try {
                TextView msgView = new TextView(RegisterActivity.this);
                SpannableString dialogMessage = new SpannableString(
                        getString(R.string.psn_login_failure_dlg_body));
                // Web addresses in the message become clickable spans.
                Linkify.addLinks(dialogMessage, Linkify.WEB_URLS);
                msgView.setText(dialogMessage);
                msgView.setMovementMethod(LinkMovementMethod.getInstance());
                // Stays locked until onHelpDismissed runs on the dialog's only button, since the
                // dialog cannot be cancelled.
                lockOrientation();
                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                builder.setTitle(getString(R.string.psn_login_failure_dlg_title));
                builder.setCancelable(false)
                        .setPositiveButton(getString(R.string.dialog_ok),
                                (dialog, id) -> onHelpDismissed(dialog, id)).setMessage(dialogMessage);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The message view can only be looked up after show(); setting LinkMovementMethod
                // on it is what makes the linked spans react to taps.
                TextView errorMessage = dialog.findViewById(android.R.id.message);
                errorMessage.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                // Activity gone already
            }
        }
    }

    private void unlockOrientation() {
        // Returns orientation control to the system and undoes lockOrientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private boolean isValidIp(String ipTxtIn) {
        return ipPattern.matcher(ipTxtIn).matches();
    }

    /**
     * Saves the registered console profile (and the matching token info) and finishes the activity.
     */
    @Override
    public void onRegistered(PSRegistrationModel registrationModel) {
        failureCount = 0;
        preferences.saveRemotePlayProfilePreferences(registrationModel);
        // Tokens are stored only if they belong to the account that was registered; for example, a
        // login with account 42 and a registered model with account 42 saves them.
        if (tokenInfo != null && tokenInfo.getAccountId() == registrationModel.getAccountId()) {
            preferences.saveOrUpdateTokenInfo(tokenInfo);
        }
        Toast.makeText(RegisterActivity.this, getString(R.string.registration_complete),
                Toast.LENGTH_SHORT).show();
        hideProgress();
        unlockOrientation();
        // RESULT_OK tells the calling activity that a new console profile has been saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);

        if (savedInstanceState != null) {
            // Restores the chosen platform so updateDeviceUi at the end of onCreate reopens the
            // registration form instead of the device selection.
            deviceType = (Platform) savedInstanceState.getSerializable("deviceType");
        }
        activityResults = ActivityResult.values();
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ImageButton ps4Button = findViewById(R.id.ps4_button);
        ImageButton ps5Button = findViewById(R.id.ps5_button);

        deviceSelectLayout = findViewById(R.id.device_select_layout);
        registerLayout = findViewById(R.id.register_layout);

        boolean paidVersion = NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplication()));
        if (paidVersion) {
            // With the ad-free purchase the banner view is removed from the layout; otherwise a
            // banner request is built through PsnSessionManager and loaded.
            deviceSelectLayout.removeView(findViewById(R.id.ad_view));
        } else {
            AdView mAdView = findViewById(R.id.ad_view);
            mAdView.loadAd(PsnSessionManager.getInstance().createAdRequest());
        }
        onlineIdView = findViewById(R.id.online_id);
        accountIdView = findViewById(R.id.account_id);
        pinView = findViewById(R.id.pin_pad);
        ipAddressView = findViewById(R.id.ip_address);
        progressView = findViewById(R.id.loading_message);
        startButton = findViewById(R.id.start_button);
        advancedSwitch = findViewById(R.id.advanced_switch);
        credentialsLayout = findViewById(R.id.credentials_layout);
        onlineIdLayout = findViewById(R.id.online_id_layout);
        accountIdLayout = findViewById(R.id.account_id_layout);
        firmwareHintView = findViewById(R.id.secondary_hint);
        // The spinner offers only the three PS4 firmware settings, with the newest first, so that
        // setting is selected initially.
        ArrayAdapter<FirmwareVersion> firmwareAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new FirmwareVersion[]{
                        FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER,
                        FirmwareVersion.PS4_FIRMWARE_7_0,
                        FirmwareVersion.PS4_FIRMWARE_5_0_TO_6_0
                });
        firmwareAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner firmwareSpinner = findViewById(R.id.firmware_spinner);
        firmwareSpinner.setAdapter(firmwareAdapter);
        firmwareSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private void scrollToBottom() {
                try {
                    // Distance from the bottom of the visible area to the bottom of the last child
                    // plus padding: with child bottom 2000, padding 20, scrollY 500 and height
                    // 1200, it scrolls by 2020 - 1700 = 320 px.
                    int scrollAmount = scrollView.getChildAt(scrollView.getChildCount() - 1)
                            .getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight());
                    scrollView.smoothScrollBy(0, scrollAmount);
                } catch (Exception e) {
                    // Handle failure to scroll down
                }
            }

            @Override
            public void onItemSelected(AdapterView parent, View view, int pos, long id) {
                FirmwareVersion setFirmwareVersion;
                try {
                    setFirmwareVersion = (FirmwareVersion) parent.getItemAtPosition(pos);
                } catch (Exception e) {
                    // If the item cannot be cast, the newest PS4 firmware is used and the failure
                    // is logged.
                    setFirmwareVersion = FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER;
                    Log.error(e, "Could not set firmware version via firmware spinner");
                }

                firmwareVersion = setFirmwareVersion;
                updateFirmwareFields(manualEntryCheckBox.isChecked(),
                        Objects.equals(FirmwareVersion.PS4_FIRMWARE_5_0_TO_6_0, firmwareVersion));

                // Any older firmware highlights the warning area and scrolls down to it; the
                // newest firmware clears the highlight and hides the warning text.
                if (!Objects.equals(FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER, firmwareVersion)) {
                    firmwareWarningLayout.setBackground(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.warning_background));
                    firmwareWarningView.setVisibility(View.VISIBLE);
                    try {
                        // Posted so the scroll is measured after the warning view has become
                        // visible and been laid out.
                        scrollView.post(() -> scrollToBottom());
                    } catch (Exception e) {
                        // Cannot scroll, cancel scroll action
                    }
                } else {
                    firmwareWarningLayout.setBackground(null);
                    firmwareWarningView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
                firmwareVersion = FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER;
            }
        });
        manualEntryCheckBox = findViewById(R.id.manual_account_checkbox);
        scrollView = findViewById(R.id.login_screen);
        firmwareWarningLayout = findViewById(R.id.firmware_warning_layout);
        firmwareWarningView = findViewById(R.id.firmware_warning);
        preferences = PreferenceManager.getInstance(getApplicationContext());
        registrationService = new RegistrationServiceImpl();
        registrationService.addListener(this);
        Context c = getApplicationContext();
        WifiManager wifi = (WifiManager) c.getSystemService(WIFI_SERVICE);
        if (wifi != null) {
            wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "pspad_register");
            // Not reference-counted, so the single release in onDestroy frees the lock.
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();
            // WIFI_MODE_FULL_LOW_LATENCY exists from API level 29 (Android Q), so the second lock
            // is created only there.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Low latency mode is targeted specifically for real-time wireless connections.
                // Introduced on Android Q
                lowLatencyWifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "pspad_lowlatency_register");
                lowLatencyWifiLock.setReferenceCounted(false);
                lowLatencyWifiLock.acquire();
            }
        }

        manualEntryCheckBox.setOnCheckedChangeListener((button, checked) -> onLoginModeChanged(button, checked));
        advancedSwitch.setOnCheckedChangeListener((button, checked) -> onAdvancedModeChanged(button, checked));
        startButton.setOnClickListener(startClickListener);
        // Each group allows 0 to 255: one or two digits with an optional leading 0 or 1, 200 to
        // 249, or 250 to 255.
        ipPattern = Pattern
                .compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                        + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
        // Applies the switch's initial state to the ID fields, because the change listener only
        // fires on later changes.
        setLoginFieldsVisible(advancedSwitch.isChecked());

        ps4Button.setOnClickListener(view -> onPs4Selected(view));
        ps5Button.setOnClickListener(view -> onPs5Selected(view));
        updateDeviceUi();
    }

    /**
     * Unregisters the listener and releases the WiFi locks
     */
    @Override
    protected void onDestroy() {
        if (registrationService != null) {
            registrationService.removeListener(this);
        }
        releaseWifiLocks();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the platform choice survives recreation; typed fields rely on the views' own saved
        // state.
        savedInstanceState.putSerializable("deviceType", deviceType);
    }

    /**
     * Online ID and account ID kept from a console-not-found result, so a later start press can
     * retry without logging in again.
     */
    private static class SavedCredentials {
        private final String onlineId;
        private final long accountId;

        private SavedCredentials(String onlineId, long accountId) {
            this.onlineId = onlineId;
            this.accountId = accountId;
        }
    }
}
