/*
 * Defines a Binder callback interface for location events and holds both sides of its
 * cross-process plumbing. A caller gets an INaoLocationListener from an IBinder through
 * Stub.asInterface. Inside the same process it gets the Stub subclass directly; otherwise it gets
 * a Proxy that packs each call into a Parcel, sends it with a numbered transaction code and waits
 * for the reply. On the receiving side Stub.onTransact checks the interface token, unpacks the
 * arguments in the order the Proxy wrote them and calls the abstract method a concrete Stub
 * subclass implements. Each method's code and argument layout must stay identical in Proxy and
 * onTransact.
 */
package com.telmeno;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INaoLocationListener extends IInterface
{
    /**
     * Receivers extend Stub and implement the abstract callbacks; Stub supplies the Binder
     * identity and maps transaction codes to those callbacks.
     */
    public abstract static class Stub extends Binder implements INaoLocationListener
    {
        /**
         * Client-side view of a remote Stub: it holds only the IBinder it was built with and turns
         * every interface call into one synchronous transact.
         */
        static final class Proxy implements INaoLocationListener
        {

            /**
             * Proxy methods return nothing to the caller; the reply Parcel is read only for an
             * exception.
             */
            public final void onLocationServiceStopped() throws RemoteException
            {
                // Both Parcels come from the shared pool and go back in the finally block even if
                // transact or readException throws, so no call leaks a Parcel.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    // The token must equal the descriptor the Stub passes to enforceInterface,
                    // otherwise the receiving side rejects the transaction.
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // onTransact sends code 6 to onLocationServiceStopped; flags 0 makes the call
                    // block until the remote side replies.
                    mRemote.transact(6, data, reply, 0);
                    // Rethrows here any exception the remote implementation recorded in the reply;
                    // a reply written with writeNoException passes through quietly.
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onAccuracyChanged(int accuracy) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // case 10 reads this single int back with data.readInt().
                    data.writeInt(accuracy);
                    mRemote.transact(10, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            /**
             * The four ints are written in the order accuracy, calibrationStatus, locationStatus,
             * benchmarkStatus. onTransact reads them back in
             * that same order, because Java evaluates arguments left to right. Reordering either
             * side swaps the values.
             */
            public final void onHeadingChanged(int accuracy, int calibrationStatus, int locationStatus, int benchmarkStatus) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    data.writeInt(accuracy);
                    data.writeInt(calibrationStatus);
                    data.writeInt(locationStatus);
                    data.writeInt(benchmarkStatus);
                    // Code 9 matches the case that reads the four ints back.
                    mRemote.transact(9, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onSensorDataReceived(byte sensorData[]) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // A null array is written as a length marker of -1, and createByteArray in
                    // case 12 turns it back into null, so null arrives as null.
                    data.writeByteArray(sensorData);
                    mRemote.transact(12, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final IBinder asBinder()
            {
                // Returns the wrapped remote binder, so passing this Proxy on hands over the same
                // remote object rather than a new wrapper.
                return mRemote;
            }

            public final void onLocationRestarted() throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // Code 14 is the highest code used; a new callback needs a fresh code added
                    // both here and in onTransact.
                    mRemote.transact(14, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onGpsStatusChanged(int status) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    data.writeInt(status);
                    // Code 11, like code 1 for onStatusChanged, carries one int; the two must keep
                    // distinct codes or status and GPS updates would be mixed up.
                    mRemote.transact(11, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onRawDataReceived(byte rawData[]) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    data.writeByteArray(rawData);
                    // Code 13 differs from the 12 used by onSensorDataReceived even though both
                    // send a byte array; the code alone tells onTransact which callback to call.
                    mRemote.transact(13, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onDisplayHeadingCalibration() throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // Callbacks with no arguments, like this one, send only the interface token.
                    mRemote.transact(5, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onGpsOff() throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    mRemote.transact(4, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onLocOsOff() throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // onLocOsOff and onGpsOff differ only in their codes, 3 and 4.
                    mRemote.transact(3, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onLocationChanged(Location location) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // Writes a presence flag before the Location: 1 followed by the Location's own
                    // parcel form, or just 0 for null, which case 2 reads to restore null.
                    if(location != null)
                    {
                        data.writeInt(1);
                        location.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    mRemote.transact(2, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onLocationServiceFailed(String message) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    // writeString accepts null, and readString in case 8 hands it back as null.
                    data.writeString(message);
                    mRemote.transact(8, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onLocationServiceStarted() throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    mRemote.transact(7, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            public final void onStatusChanged(int status) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.telmeno.INaoLocationListener");
                    data.writeInt(status);
                    mRemote.transact(1, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return;
            }

            /**
             * Set once in the constructor and used as the target of every transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }
        }


        /**
         * Returns null for a null binder. If the binder was attached by a Stub in this process,
         * queryLocalInterface returns that object and calls reach it directly with no Parcel; any
         * other binder is wrapped in a new Proxy.
         */
        public static INaoLocationListener asInterface(IBinder binder)
        {
            if(binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.telmeno.INaoLocationListener");
            if(local != null && (local instanceof INaoLocationListener))
                return (INaoLocationListener)local;
            else
                return new Proxy(binder);
        }

        public IBinder asBinder()
        {
            // A Stub is itself the Binder, so this returns the Stub rather than a wrapper.
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Each known code first checks the token, then reads arguments in the order the Proxy
            // wrote them, calls the callback and writes an empty no-exception reply before
            // returning true.
            switch(code)
            {
            default:
                // Unknown codes go to Binder.onTransact, which returns false for codes it does not
                // handle.
                return super.onTransact(code, data, reply, flags);

            case IBinder.INTERFACE_TRANSACTION:
                // Answers the framework's descriptor query with the same string used for the
                // token.
                reply.writeString("com.telmeno.INaoLocationListener");
                return true;

            case 1:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onStatusChanged(data.readInt());
                reply.writeNoException();
                return true;

            case 2:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                int locationFlag = data.readInt();
                Location location = null;
                // A flag of 0 leaves location null; any other value reads a full Location from the
                // remaining data.
                if(locationFlag != 0)
                    location = Location.CREATOR.createFromParcel(data);
                onLocationChanged(location);
                reply.writeNoException();
                return true;

            case 3:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onLocOsOff();
                reply.writeNoException();
                return true;

            case 4:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onGpsOff();
                reply.writeNoException();
                return true;

            case 5:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onDisplayHeadingCalibration();
                reply.writeNoException();
                return true;

            case 6:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onLocationServiceStopped();
                reply.writeNoException();
                return true;

            case 7:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onLocationServiceStarted();
                reply.writeNoException();
                return true;

            case 8:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onLocationServiceFailed(data.readString());
                reply.writeNoException();
                return true;

            case 9:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onHeadingChanged(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;

            case 10:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onAccuracyChanged(data.readInt());
                reply.writeNoException();
                return true;

            case 11:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onGpsStatusChanged(data.readInt());
                reply.writeNoException();
                return true;

            case 12:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onSensorDataReceived(data.createByteArray());
                reply.writeNoException();
                return true;

            case 13:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onRawDataReceived(data.createByteArray());
                reply.writeNoException();
                return true;

            case 14:
                data.enforceInterface("com.telmeno.INaoLocationListener");
                onLocationRestarted();
                reply.writeNoException();
                return true;
            }
        }

        public Stub()
        {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it for callers in the same process.
            attachInterface(this, "com.telmeno.INaoLocationListener");
        }
    }


    /**
     * Implemented by the Stub subclass on the receiving side; a Proxy implements it by sending
     * transaction code 10.
     */
    public abstract void onAccuracyChanged(int accuracy) throws RemoteException;

    public abstract void onDisplayHeadingCalibration() throws RemoteException;

    public abstract void onGpsOff() throws RemoteException;

    public abstract void onGpsStatusChanged(int status) throws RemoteException;

    public abstract void onHeadingChanged(int accuracy, int calibrationStatus, int locationStatus, int benchmarkStatus) throws RemoteException;

    public abstract void onLocOsOff() throws RemoteException;

    /**
     * May receive null when the sender passed null, because the presence flag carries that case
     * across.
     */
    public abstract void onLocationChanged(Location location) throws RemoteException;

    public abstract void onLocationRestarted() throws RemoteException;

    public abstract void onLocationServiceFailed(String message) throws RemoteException;

    public abstract void onLocationServiceStarted() throws RemoteException;

    public abstract void onLocationServiceStopped() throws RemoteException;

    public abstract void onRawDataReceived(byte rawData[]) throws RemoteException;

    public abstract void onSensorDataReceived(byte sensorData[]) throws RemoteException;

    /**
     * Uses code 1, the lowest numbered case in onTransact.
     */
    public abstract void onStatusChanged(int status) throws RemoteException;
}
