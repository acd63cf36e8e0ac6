/*
 * Binder callback interface through which a sign-in response is delivered.
 */
package app.signin.internal;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onResponse(SignInResponse signInResponse);
}
