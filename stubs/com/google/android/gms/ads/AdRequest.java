// Stand-in for the ads SDK's ad request (com.google.android.gms.ads): the real SDK is not served
// here. A request carries nothing; the stand-in AdView and InterstitialAd take it as a ticket.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
