package com.telmeno;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The NAO location service's binder interface: NaoLocationService implements Stub and hands it out
 * from onBind; NaoLocationProvider gets it back through Stub.asInterface. The service runs in the
 * app's own process, so the binder a client receives is the Stub itself.
 */
public interface INaoLocationService extends IInterface
{
    double getAltitude() throws RemoteException;

    void reset() throws RemoteException;

    void reportLocation(long ts, double latitude, double longitude, double hdop, int state) throws RemoteException;

    void setDataPath(String path) throws RemoteException;

    void setOption(String serverKey, int type) throws RemoteException;

    void setDebugMode(boolean state) throws RemoteException;

    void setMockSource(boolean state, String dataFolder, String ftrFolder) throws RemoteException;

    void setSensorFlags(boolean enableGnss, boolean enableNetwork, boolean enableWifi, boolean enableIMU) throws RemoteException;

    void startTracking() throws RemoteException;

    void stopTracking() throws RemoteException;

    void pauseTracking() throws RemoteException;

    void resumeTracking() throws RemoteException;

    String getDatabaseVersions() throws RemoteException;

    int getLastErrorCode() throws RemoteException;

    String getSoftwareVersion() throws RemoteException;

    boolean isDeviceCompatible() throws RemoteException;

    void registerClient(INaoLocationListener l, String key) throws RemoteException;

    void registerClientWithPdb(INaoLocationListener l, String key, String pdb) throws RemoteException;

    void setPowerRequirement(int requirement) throws RemoteException;

    void unregisterClient(INaoLocationListener l) throws RemoteException;

    public abstract static class Stub extends Binder implements INaoLocationService
    {
        private static final String DESCRIPTOR = "com.telmeno.INaoLocationService";

        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service bound in this process, or null for a null binder or one from another
         * process.
         */
        public static INaoLocationService asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INaoLocationService ? (INaoLocationService) local : null;
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }
    }
}
