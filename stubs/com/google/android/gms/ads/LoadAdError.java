// Stand-in for the ads SDK's load error (com.google.android.gms.ads): the real SDK is not served here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
