/*
 * Exchanges an OAuth authorization code for tokens on a background thread and hands the outcome to
 * a listener on the main thread. doInBackground calls requestTokens, which makes three blocking
 * HTTP calls in order: the code-for-tokens exchange, an account lookup keyed by the new access
 * token, and a profile-URL request that may fail without spoiling the result. onPostExecute passes
 * whatever requestTokens returned to deliverResult, which reaches the listener only if the weak
 * reference still holds it. The listener can therefore receive null, an error-only TokenResult, or
 * a full one.
 */
package app.auth;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetchTask extends AsyncTask {
   /** The account service's OAuth endpoints, and the page its sign-in ends on with the code. */
   public static final String OAUTH_URL = "https://auth.api.sonyentertainmentnetwork.com/2.0/oauth/";
   public static final String REDIRECT_URI = "https://remoteplay.dl.playstation.net/remoteplay/redirect";
   private final TokenFetchTask.Credentials credentials;
   /**
    * Held weakly so a pending task does not keep the listener alive; if the listener has been
    * collected by the time the task finishes, the result is dropped.
    */
   private final WeakReference listenerRef;

   public TokenFetchTask(TokenFetchTask.Credentials credentials, TokenListener listener) {
      this.credentials = credentials;
      this.listenerRef = new WeakReference(listener);
   }

   /**
    * Returns null when the token or account call answers with a non-success status or no body, and
    * an error-only result when an exception hits before the account data is parsed. Otherwise it
    * returns the account result, with the profile URL only when that last call succeeds.
    */
   protected TokenFetchTask.TokenResult requestTokens(String... params) {
      // Basic credentials used by both token-endpoint calls: clientId:clientSecret as ISO-8859-1
      // bytes, Base64-encoded with flag 2 (NO_WRAP) so the header value has no line breaks.
      String authorization = "Basic " + Base64.encodeToString((this.credentials.clientId + ":" + this.credentials.clientSecret).getBytes(StandardCharsets.ISO_8859_1), 2);
      // Form body for the authorization-code grant, with the values concatenated as given and
      // encoded as ASCII; its byte length feeds the Content-Length header below.
      byte[] body = ("grant_type=authorization_code&code=" + this.credentials.authCode
            + "&redirect_uri=" + REDIRECT_URI + "&")
            .getBytes(StandardCharsets.US_ASCII);
      Request tokenRequest = new Request.Builder().url(AccountService.url(OAUTH_URL + "token"))
            .addHeader("Authorization", authorization).addHeader("Content-Length", Integer.toString(body.length))
            .post(RequestBody.create(body, MediaType.get("application/x-www-form-urlencoded"))).build();

      // Declared outside the try so finally can close whichever responses were opened, and so the
      // catch can tell whether the account step had already produced a result.
      Response tokenResponse = null;
      Response accountResponse = null;
      Response profileResponse = null;
      TokenFetchTask.TokenResult result = null;
      try {
         OkHttpClient client = new OkHttpClient();

         // Exchange the authorization code for access and refresh tokens
         tokenResponse = client.newCall(tokenRequest).execute();
         ResponseBody tokenBody = tokenResponse.body();
         if (!tokenResponse.isSuccessful() || tokenBody == null) {
            return null;
         }
         // getString throws JSONException when a field is missing, and the catch turns that into
         // an error result.
         JSONObject tokenJson = new JSONObject(new String(tokenBody.bytes(), StandardCharsets.UTF_8));
         String accessToken = tokenJson.getString("access_token");
         String refreshToken = tokenJson.getString("refresh_token");

         // Look up the account the access token belongs to
         accountResponse = client.newCall(new Request.Builder()
               .url(AccountService.url(OAUTH_URL + "token/" + accessToken))
               .addHeader("Authorization", authorization).build()).execute();
         ResponseBody accountBody = accountResponse.body();
         if (!accountResponse.isSuccessful() || accountBody == null) {
            return null;
         }
         JSONObject accountJson = new JSONObject(new String(accountBody.bytes(), StandardCharsets.UTF_8));
         String onlineId = accountJson.getString("online_id");
         // user_id is read as a string and parsed to a long; a non-numeric value raises
         // NumberFormatException, which is also caught below.
         long userId = Long.parseLong(accountJson.getString("user_id"));
         // Built before the profile call so that a later exception still returns the account and
         // tokens, with the profile URL left as an empty string.
         result = new TokenFetchTask.TokenResult(onlineId, userId, accessToken, refreshToken);

         // The profile URL is optional; a failure here keeps the result without it
         profileResponse = client.newCall(new Request.Builder()
               .url(AccountService.url("https://asm.np.community.playstation.net/asm/v1/apps/me/baseUrls/userProfile"))
               .addHeader("Authorization", "Bearer ".concat(accessToken)).get().build()).execute();
         ResponseBody profileBody = profileResponse.body();
         // A non-success profile answer is not treated as an error: result keeps the empty profile
         // URL set by the four-argument constructor.
         if (profileResponse.isSuccessful() && profileBody != null) {
            String profileUrl = new JSONObject(new String(profileBody.bytes(), StandardCharsets.UTF_8))
                  .getString("url");
            result = new TokenFetchTask.TokenResult(onlineId, userId, accessToken, refreshToken, profileUrl);
         }
         return result;
      } catch (IOException | JSONException | NumberFormatException e) {
         // Only failures before the account result existed become an error result; a failure in
         // the profile step returns the result already built.
         if (result == null) {
            result = new TokenFetchTask.TokenResult(e.toString());
         }
         return result;
      } finally {
         if (tokenResponse != null) {
            tokenResponse.close();
         }
         if (accountResponse != null) {
            accountResponse.close();
         }
         if (profileResponse != null) {
            profileResponse.close();
         }
      }
   }

   /**
    * Reached from onPostExecute on the main thread; a null result is passed on to the listener
    * unchanged.
    */
   protected void deliverResult(TokenFetchTask.TokenResult result) {
      TokenListener listener = (TokenListener)this.listenerRef.get();
      if (listener != null) {
         listener.onTokenResult(result);
      }
   }

   /**
    * AsyncTask runs this on a background thread, so the blocking HTTP calls in requestTokens stay
    * off the UI thread.
    */
   @Override
   protected Object doInBackground(Object[] params) {
      return this.requestTokens((String[])params);
   }

   /**
    * AsyncTask calls this on the main thread with the value doInBackground returned.
    */
   @Override
   protected void onPostExecute(Object result) {
      this.deliverResult((TokenFetchTask.TokenResult)result);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
   }

   /**
    * Inputs for the token exchange: the code from the sign-in redirect, plus the client id and
    * secret that make up the Basic header.
    */
   public static class Credentials {
      private final String authCode;
      private final String clientId;
      private final String clientSecret;

      public Credentials(String authCode, String clientId, String clientSecret) {
         this.authCode = authCode;
         this.clientId = clientId;
         this.clientSecret = clientSecret;
      }
   }

   /**
    * Either a success carrying account ids, tokens and a profile URL, or an error carrying only a
    * message. getError returns null for successes, because only the one-argument constructor sets
    * it.
    */
   public static class TokenResult {
      private final String onlineId;
      /**
       * Boxed so that an error result can hold null here.
       */
      private final Long userId;
      private final String accessToken;
      private final String refreshToken;
      private final String profileUrl;
      private String errorMessage;

      public String getAccessToken() {
         return this.accessToken;
      }

      public Long getUserId() {
         return this.userId;
      }

      public String getError() {
         return this.errorMessage;
      }

      public String getOnlineId() {
         return this.onlineId;
      }

      public String getProfileUrl() {
         return this.profileUrl;
      }

      public String getRefreshToken() {
         return this.refreshToken;
      }

      private TokenResult(String onlineId, long userId, String accessToken, String refreshToken) {
         this.onlineId = onlineId;
         this.userId = userId;
         this.accessToken = accessToken;
         this.refreshToken = refreshToken;
         // An empty string, not null, marks a success without a profile URL; null appears only in
         // error results.
         this.profileUrl = "";
      }

      private TokenResult(String onlineId, long userId, String accessToken, String refreshToken, String profileUrl) {
         this.onlineId = onlineId;
         this.userId = userId;
         this.accessToken = accessToken;
         this.refreshToken = refreshToken;
         this.profileUrl = profileUrl;
      }

      /**
       * Used only by the catch in requestTokens, with the exception's toString as the message.
       */
      private TokenResult(String errorMessage) {
         this.onlineId = null;
         this.userId = null;
         this.accessToken = null;
         this.refreshToken = null;
         this.profileUrl = null;
         this.errorMessage = errorMessage;
      }
   }
}
