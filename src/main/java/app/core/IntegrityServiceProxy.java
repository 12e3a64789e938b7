package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IntegrityServiceProxy extends BinderProxy implements IntegrityService {
    public IntegrityServiceProxy(IBinder binder) {
        // This descriptor must match the one the remote side expects, or every transaction is
        // rejected.
        super(binder, "com.google.android.play.core.integrity.protocol.IExpressIntegrityService");
    }

    @Override
    public final void requestToken(Bundle bundle, BundleCallback bundleCallback) throws RemoteException {
        // The bundle must be written before the callback binder; the receiving side reads them in
        // that order.
        Parcel parcel = obtainData();
        ParcelUtils.writeParcelable(parcel, bundle);
        // The cast throws ClassCastException unless the callback is itself an IBinder.
        parcel.writeStrongBinder((IBinder) bundleCallback);
        // Transaction codes 6, 3 and 2 must match the remote service's numbering for these
        // methods.
        transact(6, parcel);
    }

    @Override
    public final void warmUp(Bundle bundle, DialogCallback dialogCallback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel.writeStrongBinder((IBinder) dialogCallback);
        transact(3, parcel);
    }

    @Override
    public final void checkIntegrity(Bundle bundle, DialogCallback dialogCallback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel.writeStrongBinder((IBinder) dialogCallback);
        transact(2, parcel);
    }
}
