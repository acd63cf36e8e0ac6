/*
 * Extends the gamepad customization screen with a save-layout prompt and interstitial ads. When
 * the base class reports a profile change without recreation, the user is asked whether to store
 * the new layout, and a declined value is remembered so that same layout is not asked about again.
 * onCreate starts loading an interstitial through PsnSessionManager. onProfileReady schedules
 * tryShowAd after 50 ms, which shows a loaded ad or sets showAdPending so the load callback shows
 * it on arrival. Every show, show failure and dismissal clears interstitial, and only dismissal
 * requests the next ad.
 */
package com.bellarex.pspad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import network.NetworkUtils;
import helper.ContextHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.bellarex.customgamepad.CustomizeActivity;
import com.bellarex.pspad.preference.PreferenceManager;

import java.util.Objects;

import manager.PsnSessionManager;

public class EnhancedCustomizeActivity extends CustomizeActivity {
    // Ad containers
    /**
     * This is the instance of the {@link InterstitialAd} that is preloaded
     * for showing to the user full screen.
     */
    private InterstitialAd interstitial;
    /**
     * Set when a show is requested before a session has loaded. onAdLoaded consumes it and shows at
     * once.
     */
    private boolean showAdPending = false;

    /**
     * Set in onCreate after super.onCreate returns; showSaveLayoutDialog reads the saved layout
     * through it.
     */
    protected PreferenceManager preferenceManager2;
    /**
     * Layout the user declined to save. Only one value is remembered, so declining a second layout
     * replaces the first.
     */
    private String pendingLayoutValue;

    private void showSaveLayoutDialog(String layoutValue) {
        // The prompt appears only when the layout differs both from the saved one and from the
        // declined one; e.g. with A saved and B declined, switching to A or B shows nothing, and
        // switching to C shows the dialog.
        if(!Objects.equals(layoutValue, preferenceManager2.getGamepadLayoutValue()) && !Objects.equals(pendingLayoutValue, layoutValue)) {
            try {
                AlertDialog.Builder warningDialog = new AlertDialog.Builder(this);
                warningDialog.setTitle(getString(R.string.save_layout));
                warningDialog.setMessage(getResources().getString(R.string.save_layout_changes))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.yes), (dialog, id) -> onSaveLayoutConfirmed(layoutValue, dialog, id))
                        .setNegativeButton(getString(R.string.do_not_ask_again), (dialog, id) -> onSaveLayoutDeclined(layoutValue, dialog, id));
                AlertDialog alert = warningDialog.create();
                alert.show();
            } catch (Exception ex) { }
        }
    }

    private void onSaveLayoutConfirmed(String layoutValue, DialogInterface dialog, int id) {
        dialog.cancel();
        preferenceManager2.saveGamepadLayoutValue(layoutValue);
    }

    private void onSaveLayoutDeclined(String layoutValue, DialogInterface dialog, int id) {
        dialog.cancel();
        pendingLayoutValue = layoutValue;
    }

    /**
     * Receives the result of loadInterstitial; a failure leaves interstitial null, so tryShowAd
     * falls back to setting showAdPending.
     */
    private final InterstitialAdLoadCallback adLoadCallback  = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            interstitial = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            interstitial = interstitialAd;
            // If we should be showing a full-screen ad, do it now.
            if (showAdPending) {
                // Cleared before showing, so a later load does not show a second ad for the same
                // request.
                showAdPending = false;

                // The ad-free check is repeated here, so a pending request is dropped without
                // showing if the purchase state now counts as ad-free.
                if(!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))) {
                    interstitial.setFullScreenContentCallback(adShowCallback);
                    interstitial.show(EnhancedCustomizeActivity.this);
                }
            }
        }
    };

    /**
     * Attached right before each show. All three outcomes drop the reference, but only dismissal
     * asks for a replacement, so after a failed show no new ad is requested here.
     */
    private final FullScreenContentCallback adShowCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            interstitial = null;
            // Once the ad has been closed on the user's screen, reload the asset again for next use
            PsnSessionManager.getInstance().loadInterstitial(EnhancedCustomizeActivity.this, adLoadCallback);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            interstitial = null;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            interstitial = null;
        }
    };

    @Override
    protected void onProfileChanged(String newLayoutName, boolean recreate) {
        // A change that recreates the activity does not prompt for saving.
        if(!recreate) {
            showSaveLayoutDialog(newLayoutName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first interstitial is requested at creation so it may already be loaded when
        // onProfileReady fires.
        PsnSessionManager.getInstance().loadInterstitial(this, adLoadCallback);

        preferenceManager2 = com.bellarex.pspad.preference.PreferenceManager.getInstance(getApplicationContext());
    }

    /**
     * Bound to the looper of the thread constructing the activity, the main thread, so tryShowAd
     * runs there.
     */
    final Handler handler = new Handler();
    /**
     * Held as a single instance so onReset can remove the exact runnable that onProfileReady
     * posted.
     */
    Runnable loadAdRunnable = this::tryShowAd;

    @Override
    protected void onReset() {
        try {
            // Cancels a show still waiting out the 50 ms delay and any show waiting for a load, so
            // a reset produces no ad.
            handler.removeCallbacks(loadAdRunnable);
            showAdPending = false;
        } catch (Exception ex) { }
    }

    @Override
    protected void onProfileReady() {
        // Try to show an ad after a short delay
        try {
            handler.postDelayed(loadAdRunnable, 50);
        } catch (Exception ex) { }
    }

    /**
     * Shows the preloaded ad when present, otherwise records the request for adLoadCallback;
     * nothing happens when the purchase state counts as ad-free.
     */
    private void tryShowAd() {
        try {
            if(!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))) {
                if (interstitial != null) {
                    interstitial.setFullScreenContentCallback(adShowCallback);
                    interstitial.show(EnhancedCustomizeActivity.this);
                } else {
                    showAdPending = true;
                }
            }
        } catch (Exception ex) { }
    }
}
