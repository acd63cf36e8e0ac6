package network;

import android.app.Application;
import android.content.Context;

import app.auth.AccountService;
import app.auth.TokenFetchTask;
import app.input.ClientHolder;

import com.bellarex.pspad.R;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.pspad.preference.TokenModel;
import com.bellarex.remoteplay.registration.PSRegistrationModel;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The app's calls to the account service: its remote flags, the refresh of an access token, and whether
 * the selected console profile has a signed-in account.
 */
public final class AccountHelper {
    /** Where the app's remote flags are published, one value per key. */
    public static final String FLAGS_URL = "https://pages.example/pspad/flags/";

    private AccountHelper() {
    }

    /** The flag's value; IOException when the service does not answer it. */
    public static String readValue(String key) throws IOException {
        Request request = new Request.Builder().url(AccountService.url(FLAGS_URL + key)).get().build();
        try (Response response = ClientHolder.getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("flag " + key + ": HTTP " + response.code());
            }
            return body.string().trim();
        }
    }

    /** New tokens for the account, from its refresh token; null when the service refuses it. */
    public static TokenModel.TokenInfo refreshToken(TokenModel.TokenInfo tokenInfo) throws IOException, JSONException, ReflectiveOperationException {
        // The app's client credentials are resources; the running application reads them.
        Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        Request request = new Request.Builder().url(AccountService.url(TokenFetchTask.OAUTH_URL + "token"))
                .header("Authorization", Credentials.basic(app.getString(R.string.signin_client_id), app.getString(R.string.signin_client_secret)))
                .post(new FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", tokenInfo.getRefreshToken()).build())
                .build();
        try (Response response = ClientHolder.getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            JSONObject json = new JSONObject(body.string());
            return new TokenModel.TokenInfo(tokenInfo.getAccountId(), json.getString("access_token"),
                    json.optString("refresh_token", tokenInfo.getRefreshToken()), tokenInfo.getPsnProfileUrl(), System.nanoTime());
        }
    }

    /** True when the selected console profile has no signed-in account (valid token) to wake its console with. */
    public static boolean needsAccountSetup(Context context) {
        PreferenceManager preferences = PreferenceManager.getInstance(context.getApplicationContext());
        List<PSRegistrationModel> profiles = preferences.loadRemotePlayProfilePreferences();
        int index = preferences.getSelectedRemotePlayProfileIndex();
        if (index < 0 || index >= profiles.size()) {
            return false;
        }
        TokenModel.TokenInfo tokenInfo = preferences.getTokenInfoForAccountId(profiles.get(index).getAccountId());
        return tokenInfo == null || !tokenInfo.isValidTokenInfo();
    }
}
