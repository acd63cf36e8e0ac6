/*
 * Parcelable that carries a list of scopes and an account name, written as field 1 and field 2
 * inside a ParcelWriter header frame; SignInCallbacksStub reads it for transaction 9.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class ScopeListParcel extends AbstractParcelable {

    public static final Parcelable.Creator<ScopeListParcel> CREATOR = new ScopeListParcelCreator();
    private final List scopes;
    private final String accountName;

    public ScopeListParcel(List scopes, String accountName) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns the marker that endHeader needs to close the frame, so every field
        // write must come between these two calls.
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeList(dest, 1, this.scopes, false);
        ParcelWriter.writeString(dest, 2, this.accountName, false);
        ParcelWriter.endHeader(dest, header);
    }
}
