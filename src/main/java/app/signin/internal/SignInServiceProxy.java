/*
 * Client-side proxy for the ISignInService binder: requestSignIn writes the request and the
 * callback binder into one parcel and sends them as transaction 12.
 */
package app.signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelHelper;
import binder.ProxyBase;

public final class SignInServiceProxy extends ProxyBase implements IInterface {

    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void requestSignIn(SignInRequest request, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, request);
        // The callbacks go out as a binder, so the service can reply through a
        // SignInCallbacksStub.
        ParcelHelper.writeStrongInterface(parcel, callbacks);
        transact(12, parcel);
    }
}
