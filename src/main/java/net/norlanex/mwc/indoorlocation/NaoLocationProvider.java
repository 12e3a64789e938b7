/*
 * Singleton client for the location service: connect binds to MyNaoLocationService,
 * onServiceConnected registers a listener stub with the API key (or with a local database path
 * when offline init is set), and the stub relays callbacks as Messages to a NaoHandler.
 * setIsOfflineInit and setPowerRequirement only store values until the connection exists, so they
 * can be called before connect; the power level is pushed again when the service reports it has
 * started. Query methods forward to the bound service and return null, false or 0 while it is not
 * bound. disconnect unregisters the listener and unbinds.
 */
package net.norlanex.mwc.indoorlocation;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.telmeno.AssetCopier;
import com.telmeno.INaoLocationListener;
import com.telmeno.INaoLocationService;

public class NaoLocationProvider {

    /**
     * Created eagerly, so instance() never returns null.
     */
    private static NaoLocationProvider instance = new NaoLocationProvider();

	/**
	 * Non-null only between onServiceConnected and disconnect or onServiceDisconnected; every
	 * caller checks it first.
	 */
	private INaoLocationService naoService = null;

    public static final int ERRORS_NONE = 0;
    public static final int ERRORS_UNSUPPORTED_HARDWARE = 1;
    public static final int ERRORS_UNSUPPORTED_OS = 2;
    public static final int ERRORS_BLUETOOTH_OFF = 3;
    public static final int ERRORS_WIFI_NOT_CONNECTED = 4;
    public static final int ERRORS_UNREGISTERED_NETWORK = 5;
    public static final int ERRORS_DATABASE_INITIALISATION = 6;
    public static final int ERRORS_CL_OFF = 7;
    public static final int ERRORS_WIFI_OFF = 8;
    public static final int ERRORS_UNKNOWN = 9;

    private Context ctx;
	
	/**
	 * Message codes for callbackHandler; 0 and 1 match NaoHandler's NEW_STATUS and NEW_LOCATION,
	 * while 2 to 4 have no case there.
	 */
	private static final int NEW_STATUS = 0;
	private static final int NEW_LOCATION = 1;
	private static final int SHOULD_CALIBRATE_HEADING = 2;
    private static final int SERVICE_STARTED = 3;
    private static final int SERVICE_FAILED = 4;
	private Handler callbackHandler;
	private Location location=null;
	protected boolean logEnabled;
	/**
	 * Level last requested; 3 matches NaoUtil's POWER_HIGH and 1 its POWER_LOW.
	 */
	private int powerLevel = 3;
    /**
     * Read in onServiceConnected, so it must be set before the binding completes.
     */
    private boolean isOfflineInit = false;

	
	/**
	 * Same values as NaoHandler's STATUS_ constants.
	 */
	public static final int OUT_OF_SERVICE = 0;
	public static final int TEMPORARILY_UNAVAILABLE = 1;
	public static final int AVAILABLE = 2;

    public static NaoLocationProvider instance() {
        return instance;
    }

    public void setIsOfflineInit(boolean isOfflineInit){

        this.isOfflineInit = isOfflineInit;
    }

    public void registerServiceListener(INaoLocationProvider naoListener) {
		
	}

    public void connect(Context ctx, boolean log) {
        this.ctx = ctx;
        // A new handler is made on each connect; the NaoHandler constructor ties it to the calling
        // thread's looper, which is the main looper when called from NaoUtil.startNaoService.
        callbackHandler = new NaoHandler(ctx);


        // Only logs when the service is already running; binding still proceeds.
        if(isNaoServiceRunning(ctx)){
            Log.e(getClass().getName(), "Ouups : Nao Service is Running!");
        }


        Intent startIntent = new Intent(ctx, MyNaoLocationService.class);
        this.logEnabled = log;
        // BIND_AUTO_CREATE creates the service if needed; when binding fails, naoService stays
        // null and the query methods return their defaults.
        if (!ctx.bindService(startIntent, svcConn, Context.BIND_AUTO_CREATE)) {
            Log.e(getClass().getName(), "Could not bind to the service!");
        }
    }

    public void disconnect(Context c) {
        // Unbinds also before onServiceConnected arrived; only a connected service is unregistered.
        if (svcConn != null) {
            try {
                // naoService is cleared before unbinding so the query methods stop calling the
                // service at once; exceptions, such as unbinding a connection that was never
                // bound, are logged.
                if (naoService != null)
                    naoService.unregisterClient(binderListener);
                naoService = null;
                c.unbindService(svcConn);
                Log.i("NAO", "NaoLocationService has been successfully disconnected.\n");
            } catch (Exception re) {
                Log.e(getClass().getName(), "Error unregistering from service: " + re.toString());
            }
        }
    }

	public String getDatabaseVersions() {
		// returns all versions of installed databases
		String res = null;
		try {
			// Throwing RemoteException when unbound sends the disconnected case through the same
			// catch, so the result stays null.
			if (naoService == null) throw new RemoteException();
			res = naoService.getDatabaseVersions();
		} catch (RemoteException err) {
			Log.e(getClass().getName(), "Cannot connect to service while getDatabaseVersions:" + err.toString());
		}
		return res;
	}
	
	public String getSoftwareVersion() {
		// returns the software version on this phone
		String res = null;
		try {
			if (naoService == null) throw new RemoteException();
			res = naoService.getSoftwareVersion();
		} catch (RemoteException err) {
			Log.e(getClass().getName(), "Cannot connect to service while getSoftwareVersion:" + err.toString());
		}
		return res;
	}
	
	public boolean isDeviceCompatible() {
		// returns true if the device is compatible with nao system
		boolean res = false;
		try {
			// Disconnected yields false, the same as an incompatible device.
			if (naoService == null) throw new RemoteException();
			res = naoService.isDeviceCompatible();
		} catch (RemoteException err) {
			Log.e(getClass().getName(), "Cannot connect to service while isDeviceCompatible:" + err.toString());
		}
		
		return res;
	}
	
	public Location getLocation() {
		// returns the current position
		return(location);
	}
	
    private ServiceConnection svcConn = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder binder) {
            // asInterface returns null for a null binder, which the next check routes to the
            // catch.
            naoService = INaoLocationService.Stub.asInterface(binder);
            try {
                if (naoService == null) throw new RemoteException();
                // Offline init registers with a database file path under the SD-card directory
                // instead of the key alone.
                if (!isOfflineInit) {
                    naoService.registerClient(binderListener, NaoUtil.SERVICE_API_KEY);
                }else{
                    String pdb = AssetCopier.SDCARD_PATH + ".nao/pdbs/1162.jscx";
                    naoService.registerClientWithPdb(binderListener, NaoUtil.SERVICE_API_KEY, pdb);
                }
                Log.i("NAO","NaoLocationService has been successfully connected.\n");
            } catch (RemoteException re) {
                Log.e(getClass().getName(), "Error registering to service (or setting it up): " + re.toString());
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // Called when the service connection is lost; unregistering may fail then, so the
            // error is only logged and naoService is cleared regardless.
            try {
                if (naoService != null)
                    naoService.unregisterClient(binderListener);
            } catch (RemoteException re) {
                Log.e(getClass().getName(), "Error disconnecting from service: " + re.toString());
            }
            naoService = null;
        }

    };

    /**
     * One final stub is used for register and unregister, so the service can match the client on
     * both calls.
     */
    private final  INaoLocationListener.Stub  binderListener
        = new  INaoLocationListener.Stub() {

        @Override
        public void onStatusChanged(int status) throws RemoteException {
            // The status code travels in arg1, which NaoHandler reads.
            callbackHandler.sendMessage(Message.obtain(callbackHandler, NEW_STATUS, status, 0));
        }

        @Override
        public void onLocationChanged(Location myLocation) throws RemoteException {
            // Stored before posting, so getLocation returns it even before the handler has run.
            location = myLocation;
            callbackHandler.sendMessage(Message.obtain(callbackHandler, NEW_LOCATION, myLocation));
        }

        @Override
        public void onGpsOff() throws RemoteException {
            Log.w(getClass().getName(), "onGpsOff : gps sensor is off !!!");
        }

        @Override
        public void onLocOsOff() throws RemoteException {
            Log.w(getClass().getName(), "onLocOsOff : Loc OS sensor is off !!!");

        }

        @Override
        public void onDisplayHeadingCalibration() throws RemoteException {
            callbackHandler.sendMessage(Message.obtain(callbackHandler, SHOULD_CALIBRATE_HEADING,0,0));
        }

        @Override
        public void onLocationServiceFailed(String error) throws RemoteException {
            // The error string travels in the message's obj.
            callbackHandler.sendMessage(Message.obtain(callbackHandler,
                    SERVICE_FAILED, error));

        }

        @Override
        public void onLocationServiceStarted() throws RemoteException {
            callbackHandler.sendMessage(Message.obtain(callbackHandler,
                    SERVICE_STARTED, 0, 0));

            // Re-applies the stored power level, since a setPowerRequirement call made before
            // binding only recorded it.
            setPowerRequirement(powerLevel);
        }

        // The remaining callbacks are required by the listener interface and do nothing.
        @Override
        public void onLocationServiceStopped() throws RemoteException {
        }

        @Override
        public void onAccuracyChanged(int value) throws RemoteException {
        }

        @Override
        public void onSensorDataReceived(byte[] data) throws RemoteException {
        }

        @Override
        public void onHeadingChanged(int first, int second, int third, int fourth) throws RemoteException {
        }

        @Override
        public void onLocationRestarted() throws RemoteException {
        }

        @Override
        public void onGpsStatusChanged(int value) throws RemoteException {
        }

        @Override
        public void onRawDataReceived(byte[] data) throws RemoteException {
        }
    };
	
	private boolean isNaoServiceRunning(Context ctx) {
	    ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
	    // Lists up to Integer.MAX_VALUE running services and matches by class name.
	    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (MyNaoLocationService.class.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}

    public void setPowerRequirement(int powerLevel) {
        // Stored before the call, so the level survives a failed call and is re-sent on service
        // start.
        this.powerLevel = powerLevel;

        try {
            if (naoService == null) throw new RemoteException();
            naoService.setPowerRequirement(powerLevel);
        } catch (RemoteException e) {
            // Service wasn't connected yet.
            // Power level is set onServiceStarted call.
        }
    }

    public int getLastErrorCode() {
        int res = 0;
        try {
            if (naoService == null) throw new RemoteException();
            // 0 when unbound equals ERRORS_NONE, so "not connected" and "no error" look the same
            // to NaoUtil.sendStatus.
            res = naoService.getLastErrorCode();
        } catch (RemoteException err) {
            Log.e(getClass().getName(), "Cannot connect to service while getLastErrorCode:" + err.toString());
        }
        return res;
    }
	
}
