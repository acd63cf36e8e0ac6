// Stand-in for the consent SDK's form callbacks (com.google.android.ump): the real SDK is not
// served here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
