// Stand-in for the store's billing service: this machine has no store, so nothing can be bought and
// every query answers UNPAID (the ads stay on). Nothing here sets it otherwise; only a test sets PAID,
// by its own code (src/test, through reflection).
package billing;

import android.app.Activity;
import android.content.Context;

public final class Billing {
    public static final int UNPAID = 0;
    public static final int PAID = 1;

    private static volatile int purchaseState = UNPAID;

    private Billing() {
    }

    /** The purchase state of the app's ad-free product. */
    public static int queryPurchaseState(Context context) {
        return purchaseState;
    }

    /** Asks the store to sell the ad-free product; with no store here it cannot be bought and the state stays. */
    public static int purchase(Activity activity) {
        return purchaseState;
    }
}
