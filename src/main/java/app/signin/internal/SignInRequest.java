/*
 * Parcelable sign-in request with a version number and an AccountRequest, written as field 1 and
 * field 2 inside a header frame; SignInServiceProxy.requestSignIn sends it to the service.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountRequest;
import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class SignInRequest extends AbstractParcelable {


    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    final int version;
    final AccountRequest request;

    /**
     * Package-private, so only code in this package builds requests.
     */
    SignInRequest(int version, AccountRequest accountRequest) {
        this.version = version;
        this.request = accountRequest;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeParcelable(dest, 2, this.request, flags, false);
        ParcelWriter.endHeader(dest, header);
    }

}
