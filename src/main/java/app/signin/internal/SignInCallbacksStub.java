/*
 * Binder stub that receives sign-in service callbacks under the ISignInCallbacks descriptor; a
 * subclass supplies onResponse, which receives the SignInResponse of transaction 8. For each known
 * code, the arguments are read in the order the sender wrote them and a no-exception reply is then
 * written. Unknown codes return false.
 */
package app.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import common.ConnectionResult;
import binder.ParcelHelper;
import binder.ParcelStub;

public abstract class SignInCallbacksStub extends ParcelStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only code 8 is forwarded; the other callbacks just consume their arguments.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3:
                ConnectionResult connectionResult = ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
                SignInResultParcel signInResultParcel = ParcelHelper.readParcelable(data, SignInResultParcel.CREATOR);
                break;
            case 4:
                Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
                break;
            case 6:

                Status status4 = ParcelHelper.readParcelable(data, Status.CREATOR);
                break;
            case 7:

                Status status5 = ParcelHelper.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInResponse signInResponse = ParcelHelper.readParcelable(data, SignInResponse.CREATOR);
                onResponse(signInResponse);
                break;
            case 9:
                ScopeListParcel scopeListParcel = ParcelHelper.readParcelable(data, ScopeListParcel.CREATOR);
                break;
            default:
                // Returning here skips writeNoException, so no reply is written for an unknown
                // code.
                return false;
        }

        // Written for every handled code, including those whose values are dropped, so the caller
        // sees a successful call.
        reply.writeNoException();
        return true;
    }
}
