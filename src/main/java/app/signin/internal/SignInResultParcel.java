/*
 * Parcelable that carries a code, a result code and a result Intent, written as fields 1 to 3
 * inside a header frame; SignInCallbacksStub reads it for transaction 3 but does not use it.
 */
package app.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class SignInResultParcel extends AbstractParcelable {

    public static final Parcelable.Creator<SignInResultParcel> CREATOR = new SignInResultParcelCreator();
    final int code;
    private int resultCode;
    private Intent resultData;


    /**
     * Package-private, and no getters are shown, so its values are only reachable through the
     * parcel.
     */
    SignInResultParcel(int code, int resultCode, Intent resultData) {
        this.code = code;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcel = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, this.code);
        ParcelWriter.writeInt(dest, 2, this.resultCode);
        ParcelWriter.writeParcelable(dest, 3, this.resultData, flags, false);
        ParcelWriter.endHeader(dest, parcel);
    }
}
