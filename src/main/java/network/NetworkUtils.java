package network;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import billing.Billing;

import com.bellarex.pspad.R;

import io.bytes.Platform;

/**
 * Static helpers of the app: the ad decision and the readable form of the console's registration
 * errors.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when the user owns the ad-free product (a state from ContextHelper.getPurchaseState). */
    public static boolean isAdFree(int purchaseState) {
        return purchaseState == Billing.PAID;
    }

    /** The reason the registration reported, in words where it is one the app knows. */
    public static String getErrorName(Context context, String errorName, Platform platform) {
        if ("EMPTY_RESPONSE_BODY".equals(errorName)) {
            return context.getString(R.string.error_empty_response, Platform.toCode(platform));
        }
        return errorName;
    }

    /** What the user can do about a registration error code; "" when there is no advice. */
    public static String getErrorHint(Context context, int errorCode, Platform platform) {
        switch (errorCode) {
            case 403:
                return context.getString(R.string.error_hint_pin, Platform.toCode(platform));
            case 408:
                return context.getString(R.string.error_hint_timeout, Platform.toCode(platform));
            default:
                return "";
        }
    }

    /** True on a television (leanback) device. */
    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
