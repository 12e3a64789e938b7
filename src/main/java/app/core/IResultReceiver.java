/*
 * Binder interface that delivers a result code and a Bundle across processes as a one-way call.
 * Stub is the receiving side: it attaches itself under DESCRIPTOR, and onTransact decodes call
 * code 1 into onReceiveResult. asInterface returns the local object when the binder is in this
 * process and otherwise wraps it in Proxy2, which writes the same layout and sends it. Parcels
 * encodes a nullable Parcelable as an int flag followed by its data.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    /**
     * Built at class load by turning dollar signs into dots. Both sides must use this same token.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle result) throws RemoteException;

    public static class Parcels {

        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readParcelableOrNull(parcel, creator);
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeParcelableOrNull(parcel, parcelable, flags);
        }

        public static Object readParcelableOrNull(Parcel parcel, Parcelable.Creator creator) {
            // A flag of 0 means null. Any other value means an object follows, and the creator
            // reads it.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static void writeParcelableOrNull(Parcel parcel, Parcelable parcelable, int flags) {
            // Writes 1 and then the object, or only 0 for null, matching readParcelableOrNull.
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
                return;
            }
            parcel.writeInt(0);
        }
    }

    public static abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            attachInterface(this, IResultReceiver.DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder iBinder) {
            // A null binder gives null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            // Same-process callers get the local object directly, so no parceling happens.
            if (queryLocalInterface != null && (queryLocalInterface instanceof IResultReceiver)) {
                return (IResultReceiver) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = IResultReceiver.DESCRIPTOR;
            // Codes 1 through 16777215 must carry the interface token. enforceInterface throws
            // SecurityException when the token does not match.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            // This code lies outside the checked range. The reply is the descriptor string.
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Reads in the order Proxy2 writes: first the int result code, then the flagged
                // Bundle.
                onReceiveResult(parcel.readInt(), (Bundle) Parcels.readParcelable(parcel, Bundle.CREATOR));
                return true;
            }
        }

        public static class Proxy2 implements IResultReceiver {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onReceiveResult(int i, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
                    obtain.writeInt(i);
                    Parcels.writeParcelable(obtain, bundle, 0);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting and no
                    // reply parcel is needed.
                    this.remote.transact(1, obtain, null, 1);
                } finally {
                    // The parcel is recycled even when transact throws.
                    obtain.recycle();
                }
            }
        }
    }
}
