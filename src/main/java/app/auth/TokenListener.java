/*
 * Callback receiving a TokenFetchTask's outcome, which may be null.
 */
package app.auth;

public interface TokenListener {
   void onTokenResult(TokenFetchTask.TokenResult result);
}
