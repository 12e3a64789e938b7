package com.telmeno;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder interface. Stub receives calls in the owning process and Proxy sends them from another
 * process. Both sides must use the same descriptor string and the same per-method transaction
 * codes, 1 to 14.
 */
public interface INaoLocationListener extends IInterface
{
    public abstract static class Stub extends Binder implements INaoLocationListener
    {
        /**
         * Client side of the interface. Each call writes the interface token, then its arguments
         * in a fixed order, and calls transact with flag 0. That makes the call wait for the
         * reply, and readException rethrows any exception written on the remote side.
         */
        static final class Proxy implements INaoLocationListener
        {

            public final void onLocationServiceStopped() throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    mRemote.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onAccuracyChanged(int i) throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    parcel.writeInt(i);
                    mRemote.transact(10, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            /**
             * The four ints are written in the order i, j, k, l. onTransact reads them back in
             * that same order, because Java evaluates arguments left to right. Reordering either
             * side swaps the values.
             */
            public final void onHeadingChanged(int i, int j, int k, int l) throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    parcel.writeInt(i);
                    parcel.writeInt(j);
                    parcel.writeInt(k);
                    parcel.writeInt(l);
                    mRemote.transact(9, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onSensorDataReceived(byte abyte0[]) throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // A null array can be sent. Parcel writes it as length -1, and createByteArray
                    // on the receiving side turns that back into null.
                    parcel.writeByteArray(abyte0);
                    mRemote.transact(12, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final IBinder asBinder()
            {
                return mRemote;
            }

            public final void onLocationRestarted() throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    mRemote.transact(14, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onGpsStatusChanged(int i) throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    parcel.writeInt(i);
                    mRemote.transact(11, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onRawDataReceived(byte abyte0[]) throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    parcel.writeByteArray(abyte0);
                    mRemote.transact(13, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onDisplayHeadingCalibration() throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    mRemote.transact(5, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onGpsOff() throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    mRemote.transact(4, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onLocOsOff() throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    mRemote.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onLocationChanged(Location location) throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // A leading 1 or 0 flag lets null be sent. The receiver only unparcels a
                    // Location when the flag is nonzero.
                    if(location != null)
                    {
                        parcel.writeInt(1);
                        location.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onLocationServiceFailed(String s) throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    parcel.writeString(s);
                    mRemote.transact(8, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onLocationServiceStarted() throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    mRemote.transact(7, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            public final void onStatusChanged(int i) throws RemoteException
            {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel parcel1 = android.os.Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    parcel.writeInt(i);
                    mRemote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return;
            }

            private IBinder mRemote;

            Proxy(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }


        /**
         * Returns null for null. In the same process, queryLocalInterface gives back the Stub
         * itself, so calls skip marshalling. Any other binder is wrapped in a Proxy.
         */
        public static INaoLocationListener asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.telmeno.INaoLocationListener");
            if(iinterface != null && (iinterface instanceof INaoLocationListener))
                return (INaoLocationListener)iinterface;
            else
                return new Proxy(ibinder);
        }

        /**
         * The Stub is its own binder, whereas Proxy.asBinder returns the remote one.
         */
        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException
        {
            switch(i)
            {
            // Unknown codes go to Binder's default handling.
            default:
                return super.onTransact(i, parcel, parcel1, j);

            // This code is answered with the descriptor alone, with no writeNoException and no
            // token check, unlike the method codes below.
            case 1598968902: 
                parcel1.writeString("com.telmeno.INaoLocationListener");
                return true;

            case 1:
                // enforceInterface rejects a parcel whose token differs from the descriptor. Every
                // case checks the token before it reads any argument.
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onStatusChanged(parcel.readInt());
                parcel1.writeNoException();
                return true;

            case 2:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                // Reads the null flag written by Proxy.onLocationChanged, where 0 means null.
                int k = parcel.readInt();
                Location location = null;
                if(k != 0)
                    location = Location.CREATOR.createFromParcel(parcel);
                onLocationChanged(location);
                parcel1.writeNoException();
                return true;

            case 3:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onLocOsOff();
                parcel1.writeNoException();
                return true;

            case 4:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onGpsOff();
                parcel1.writeNoException();
                return true;

            case 5:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onDisplayHeadingCalibration();
                parcel1.writeNoException();
                return true;

            case 6:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onLocationServiceStopped();
                parcel1.writeNoException();
                return true;

            case 7:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onLocationServiceStarted();
                parcel1.writeNoException();
                return true;

            case 8:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onLocationServiceFailed(parcel.readString());
                parcel1.writeNoException();
                return true;

            case 9:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onHeadingChanged(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
                parcel1.writeNoException();
                return true;

            case 10:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onAccuracyChanged(parcel.readInt());
                parcel1.writeNoException();
                return true;

            case 11:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onGpsStatusChanged(parcel.readInt());
                parcel1.writeNoException();
                return true;

            case 12:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onSensorDataReceived(parcel.createByteArray());
                parcel1.writeNoException();
                return true;

            case 13:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onRawDataReceived(parcel.createByteArray());
                parcel1.writeNoException();
                return true;

            case 14:
                parcel.enforceInterface("com.telmeno.INaoLocationListener");
                onLocationRestarted();
                parcel1.writeNoException();
                return true;
            }
        }

        /**
         * Registers this object under the descriptor so that asInterface in the same process finds
         * it through queryLocalInterface.
         */
        public Stub()
        {
            attachInterface(this, "com.telmeno.INaoLocationListener");
        }
    }


    /**
     * Transaction codes: onStatusChanged 1, onLocationChanged 2, onLocOsOff 3, onGpsOff 4,
     * onDisplayHeadingCalibration 5, onLocationServiceStopped 6, onLocationServiceStarted 7,
     * onLocationServiceFailed 8, onHeadingChanged 9, onAccuracyChanged 10, onGpsStatusChanged 11,
     * onSensorDataReceived 12, onRawDataReceived 13, onLocationRestarted 14.
     */
    public abstract void onAccuracyChanged(int i) throws RemoteException;

    public abstract void onDisplayHeadingCalibration() throws RemoteException;

    public abstract void onGpsOff() throws RemoteException;

    public abstract void onGpsStatusChanged(int i) throws RemoteException;

    public abstract void onHeadingChanged(int i, int j, int k, int l) throws RemoteException;

    public abstract void onLocOsOff() throws RemoteException;

    public abstract void onLocationChanged(Location location) throws RemoteException;

    public abstract void onLocationRestarted() throws RemoteException;

    public abstract void onLocationServiceFailed(String s) throws RemoteException;

    public abstract void onLocationServiceStarted() throws RemoteException;

    public abstract void onLocationServiceStopped() throws RemoteException;

    public abstract void onRawDataReceived(byte abyte0[]) throws RemoteException;

    public abstract void onSensorDataReceived(byte abyte0[]) throws RemoteException;

    public abstract void onStatusChanged(int i) throws RemoteException;
}
