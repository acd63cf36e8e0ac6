package manager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.function.Consumer;

/**
 * The app's ad manager: builds the ad requests for the banners, loads the interstitials shown
 * before ad-gated actions and answers the privacy options (consent) questions of the about screen.
 */
public final class PsnSessionManager {
    private static final String INTERSTITIAL_AD_UNIT_ID = "pspad_interstitial";
    private static PsnSessionManager instance;

    /** Known once an ad has been loaded; consent is gathered for the ads' sake. */
    private ConsentInformation consentInformation;

    private PsnSessionManager() {
    }

    public static synchronized PsnSessionManager getInstance() {
        if (instance == null) {
            instance = new PsnSessionManager();
        }
        return instance;
    }

    public AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Loads one interstitial; the callback hears of it on the main thread. */
    public void loadInterstitial(Context context, InterstitialAdLoadCallback callback) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context.getApplicationContext());
        InterstitialAd.load(context, INTERSTITIAL_AD_UNIT_ID, createAdRequest(), callback);
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation != null && consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Shows the privacy options form; the callback gets true when it was shown, false otherwise. */
    public void showPrivacyOptionsForm(Activity activity, Consumer<Boolean> callback) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> callback.accept(formError == null));
    }
}
