// Stand-in for the ads SDK's full-screen callback (com.google.android.gms.ads): the real SDK is not
// served here. The stand-in InterstitialAd reports its show and close through it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
