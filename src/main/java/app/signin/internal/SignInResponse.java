/*
 * Parcelable result of a sign-in call, holding a version, a ConnectionResult and an
 * AccountResponse; SignInCallbacksStub reads it back through CREATOR for transaction 8 and passes
 * it to onResponse.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.ConnectionResult;
import account.AccountResponse;
import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class SignInResponse extends AbstractParcelable {

    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    final int version;
    private final AccountResponse response;
    private final ConnectionResult connectionResult;

    SignInResponse(int version, ConnectionResult connectionResult, AccountResponse accountResponse) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.response = accountResponse;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final AccountResponse getResponse() {
        return this.response;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written as 1 version, 2 connection result, 3 account response; the
        // constructor also takes the connection result before the account response.
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeParcelable(dest, 2, this.connectionResult, flags, false);
        ParcelWriter.writeParcelable(dest, 3, this.response, flags, false);
        ParcelWriter.endHeader(dest, header);
    }

}
