package com.telmeno;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Binder interface of NaoLocationService: clients register an INaoLocationListener with the
 * service key (and optionally a positioning database) and control tracking. The service runs in
 * the app's own process, so asInterface hands back the service's Stub itself.
 */
public interface INaoLocationService extends IInterface {

    String DESCRIPTOR = "com.telmeno.INaoLocationService";

    abstract class Stub extends Binder implements INaoLocationService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service interface behind the binder, or null for null or a binder of another
         * process.
         */
        public static INaoLocationService asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface local = ibinder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INaoLocationService ? (INaoLocationService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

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

    void registerClient(INaoLocationListener listener, String key) throws RemoteException;

    void registerClientWithPdb(INaoLocationListener listener, String key, String pdb) throws RemoteException;

    void setPowerRequirement(int requirement) throws RemoteException;

    void unregisterClient(INaoLocationListener listener) throws RemoteException;
}
