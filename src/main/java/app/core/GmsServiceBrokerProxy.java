/*
 * Client-side Binder proxy that packs a getService call into a Parcel, sends it through the
 * wrapped IBinder and waits for the reply. Remote failures come back through the reply and are
 * rethrown unchecked.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void getService(IGmsCallbacks callbacks, GetServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                // A null callbacks object is written as a null binder rather than being rejected.
                data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                if (request != null) {
                    // The 1/0 presence flag tells the receiver whether a request payload follows.
                    data.writeInt(1);
                    GetServiceRequestWriter.writeToParcel(request, data, 0);
                } else {
                    data.writeInt(0);
                }
                // Flags 0 make this a synchronous call that blocks until the remote side replies.
                this.binder.transact(46, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Recycling in finally returns both parcels to the pool even when the transaction
                // throws.
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
