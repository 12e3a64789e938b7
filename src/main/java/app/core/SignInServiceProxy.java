/*
 * A client-side binder proxy for a remote sign-in service, identified by the interface descriptor
 * passed to the base class. Each method packs a callback and sign-in options into a parcel and
 * sends it under a fixed transaction code.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignInServiceProxy extends zba implements IInterface {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    // Sends the callback and options to the remote service as transaction 103.
    public final void sendRequest103(Debouncer0 debouncer0, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zba();
        // The callback is written before the options, and the remote side must read them in this
        // same order.
        zbc.zbd(parcel, debouncer0);
        zbc.zbc(parcel, googleSignInOptions);
        zbb(103, parcel);
    }

    // Sends the callback and options to the remote service as transaction 102.
    public final void sendRequest102(Debouncer0 debouncer0, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zba();
        zbc.zbd(parcel, debouncer0);
        zbc.zbc(parcel, googleSignInOptions);
        zbb(102, parcel);
    }
}
