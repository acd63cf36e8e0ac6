package helper;

import android.content.Context;

import billing.Billing;

/**
 * Reads the app's state that hangs on its context: the purchase state of the ad-free product, which
 * NetworkUtils.isAdFree turns into the decision to show ads.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static int getPurchaseState(Context context) {
        return Billing.queryPurchaseState(context);
    }
}
