/*
 * Runs an Android bound service that drives a native positioning bridge from Wi-Fi, location,
 * network, Bluetooth or replay sensors, and fans the bridge's results out to remote listeners held
 * in a RemoteCallbackList. A client's key is hashed into a static mode level from 0 to 4. That
 * level decides which components registerClient2 and startSession build and which binder calls
 * have any effect. The first accepted client triggers sensor and bridge setup, sometimes only
 * after an asynchronous SyncSession that supplies data paths; while a client is counted, further
 * registrations do nothing. Bridge callbacks feed setStatus, which derives error codes from a
 * sensor activation mask and broadcasts status changes, deferring status 1 by ten seconds through
 * a Timer; unregisterClient tears everything down and reports status 0.
 */
package com.telmeno;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.telmeno.sync.SyncListener;
import com.telmeno.sync.SyncSession;
import com.telmeno.sync.utils.OnlineChecker;
import com.telmeno.sync.utils.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class represents the Nao location service
 * It is propagating the NNB notifications to all the registered clients through
 * appropriate calls to the listener callback methods.
 */
public abstract class NaoLocationService extends Service implements BridgeObserver{

    /** Hash of the key that sets the service mode */
    private static int modeHash = 0;
    /** Instance of the native bridge */
    private NaoNativeBridge nativeBridge = null;
	/** Kml player */
    private KmlPlayer kmlPlayer = null;
    /** Sensor for the WIFI */
    private WifiSensor wifiSensor = null;
    /** Sensor for the LOCATION */
    private LocationSensor locationSensor = null;
    /** Sensor for the network */
    private NetworkSensor networkSensor = null;
    /** Sensor for the BLUETOOTH */
    private BluetoothSensor bluetoothSensor = null;
    /** Sensor for the REPLAY */
    private ReplaySensor replaySensor = null;

    /** Pointer on the asyncronous list of registered clients */
    private final RemoteCallbackList<INaoLocationListener> listeners = new RemoteCallbackList<INaoLocationListener>();
	/** Flag passed to the wifi sensor */
    private boolean forceOnline = false;
    /** paths for Nao resources */
    private PathConfig pathConfig = null;
    /** state of current recording */
    private boolean recording;
    /** Current service status */
    private int status;
    /** Number of registered clients */
    private int clientCount;
	/** Up-to-date error code */
    private int errorCode;
	/** Up-to-date error string */
    private String statusMessage;
    /** Timer delaying the status broadcast */
    private Timer timer;
    /** Current synchronization session */
    private SyncSession syncSession;
    /** use a local pdb update **/
    private boolean usePdbLocal;
    /** pdb url for the site synchronization **/
    private String pdbUrl;
    /** List of all the sensors when initialized */
    private List sensorList = new ArrayList();

    /**
     * Implementation of the android interface methods
     */
    private final INaoLocationService.Stub binder;

    /**
     * Maps a key hash to a mode level: four fixed hash values give levels 1 to 4, and any other
     * value, including the initial 0, gives 0. Some callers compare levels with >= while others
     * test one exact level, so raising the level can also switch off level-specific behaviour,
     * such as the stub error reset at 1 or the engine start at 2.
     */
    private static int modeFromHash(int hashCode) {
        int returnValue;

        switch(hashCode) {
            case 1336193813:
                returnValue = 1;
                break;
            case 517948267:
                returnValue = 2;
                break;
            case 97406:
                returnValue = 3;
                break;
            case 1259448210:
                returnValue = 4;
                break;
            default:
                returnValue =0;
        }
        return returnValue;
    }

    /**
     * Builds the binder once per service instance; every remote call lands on one of its methods
     * and reaches the service through the captured reference.
     */
    public NaoLocationService()
    {
        // Captured so the anonymous Stub can reach the service's private fields; inside the Stub,
        // this refers to the Stub itself, which is also why its log tags carry the Stub's class
        // name.
        final NaoLocationService service = this;
        this.usePdbLocal = false;

        binder = new INaoLocationService.Stub() {

            // Returns the bridge's log refresh rate through getLastValue, and only at mode 4; any
            // other mode returns 0. At mode 4 a live nativeBridge is needed, because getLastValue
            // dereferences it.
            @Override
            public final double getAltitude() {
                double value = 0;
                if (getMode()==4) {
                   value = service.getLastValue();
                }

                return value;
            }

            // At mode 3 or above this stops native logging; nativeBridge is dereferenced directly,
            // so a session must have been started.
            @Override
            public final void reset() throws RemoteException {
                if(getMode()>=3) {
                    service.nativeBridge.stopLogging();
                }
            }

            // Forwards an externally supplied marker (timestamp, coordinates, hdop, state) into
            // the native log at mode 3 or higher.
            @Override
            public final void reportLocation(long ts, double latitude,
                    double longitude, double hdop, int state) {
                if(getMode() >= 3) {
                    service.nativeBridge.logMarker(ts, latitude, longitude, hdop, state);
                }
            }

            // Sets the file the replay sensor reads, only at mode 4, the only level at which
            // startSession creates replaySensor.
            @Override
            public final void setDataPath(String path) throws RemoteException {
                if (getMode() == 4) {
                   service.setReplayFile(path);
                }
            }

            // Starts native logging under the given name; startLogging turns MEMS recording off
            // for type 0 and on for any other value.
            @Override
            public final void setOption(String serverKey, int type) throws RemoteException {
                if(getMode()>=3) {
                    service.startLogging(serverKey,type);
                }
            }

            @Override
            public final void setDebugMode(boolean state) {
                if(getMode() >= 3) {
                    service.setHighAccuracy(state);
                }
            }

            // The recording flag and the data and ftr folders are only stored; the bridge reads
            // them at the next setNaoOptions call, made by startLogging or startReplay.
            @Override
            public final void setMockSource(boolean state, String dataFolder, String ftrFolder) {
                if(getMode() >= 3) {
                    service.setFilePaths(state, dataFolder, ftrFolder);
                }
            }

            // The four flags go unchanged to the bridge at mode 3 or higher; the Java sensor
            // objects are not touched here.
            @Override
            public final void setSensorFlags(boolean enableGnss,
                    boolean enableNetwork, boolean enableWifi,
                    boolean enableIMU) {
                if(getMode()>=3) {
                    service.nativeBridge.startSensorsFromLogger(enableGnss, enableNetwork, enableWifi, enableIMU);
                }
            }

            // At mode 4 the tracking calls drive replay: startTracking starts replay, stopTracking
            // resumes the replay sensor, pauseTracking pauses it, and resumeTracking switches back
            // to live sensors through startRecording.
            @Override
            public final void startTracking() {
                if (getMode() == 4) {
                   service.startReplay();
                }
            }

            @Override
            public final void stopTracking() {
                if (getMode() == 4) {
                   service.resumeReplay();
                }
            }

            @Override
            public final void pauseTracking() {
                if (getMode() == 4) {
                   service.pauseReplay();
                }
            }

            @Override
            public final void resumeTracking() {
                if (getMode() == 4) {
                   service.startRecording();
                }
            }

            // Null when no bridge exists, for example before the first registration or after
            // unregisterClient.
            @Override
            public final String getDatabaseVersions() {
                return service.nativeBridge != null ? service.nativeBridge.getDatabaseVersion() : null;
            }

            // Refreshes errorCode from the bridge's current sensor activation mask before
            // returning it. At mode 1 no bridge is built, and the values are overwritten with 0
            // and a stub message whatever updateStatus computed.
            @Override
            public final int getLastErrorCode() {
                if (service.nativeBridge!=null) {
                   service.updateStatus(service.nativeBridge.getSensorsActivation());
                }
                if (getMode() == 1) {
                  service.resetStatus();
                  service.statusMessage = "Stub. no errors";
                  service.errorCode = 0;
                }
                return service.errorCode;
            }

            // Static on the bridge class, so it answers even before any client has registered.
            @Override
            public final String getSoftwareVersion() {
                return NaoNativeBridge.getVersion();
            }
            // A non-zero status short-circuits the native check, so the bridge is only consulted
            // when status is 0; onCreate starts status at 1.
            @Override
            public final boolean isDeviceCompatible() {
                return service.status != 0
                        || service.nativeBridge.nativeIsDeviceCompatible() != -1;
            }

            // Plain registration clears any previous pdb URL and the local-pdb flag. With both
            // cleared, an unknown key on an online device takes the sync path in registerClient2.
            @Override
            public final void registerClient(INaoLocationListener l, String key) throws RemoteException {
                // The logged number is the wall clock in milliseconds reduced modulo 2^32, for
                // example 4294967300 ms logs as 4; it only tags the log lines.
                final long processId = Math.round(System.currentTimeMillis() % StrictMath.pow(2,32));
                service.usePdbLocal =false;
                Log2.info(this.getClass().getName(), "Registering into NaoLocationService... Welcome! ("
                                + processId + ")");
                service.pdbUrl = null;
                service.registerClient2(l, key);
            }

            // A pdb argument containing "http" anywhere is taken as a sync URL; any other non-null
            // value is a local path, which also disables online sync in registerClient2.
            @Override
            public final void registerClientWithPdb(INaoLocationListener l, String key, String pdb)throws RemoteException {
                final long processId = Math.round(System.currentTimeMillis() % StrictMath.pow(2,32));

                if (pdb != null ){
                    if (pdb.contains("http")){
                        service.usePdbLocal =false;
                        Log2.info(this.getClass().getName(), "Registering [with pdb Url] into NaoLocationService... Welcome! ("
                                + processId + ")");
                        service.pdbUrl = pdb;
                    }
                    else{
                        service.usePdbLocal =true;
                        Log2.info(this.getClass().getName(), "Registering [with pdb local] into NaoLocationService... Welcome! ("
                                + processId + ")");
                        service.pdbUrl = null;
                    }

                    // The local path replaces the pdb path only while no client is counted, so a
                    // registration during a running session leaves the database path alone.
                    if(service.clientCount <=0 && service.pathConfig != null && service.usePdbLocal){
                        service.pathConfig.setPdbPath(pdb);
                    }
                    service.registerClient2(l, key);
                }
                else{
                    service.usePdbLocal = false;
                    Log2.error(this.getClass().getName(), "pdb path name is null !!");
                    Log2.info(this.getClass().getName(), "Registering into NaoLocationService... Welcome! ("
                            + processId + ")");
                    service.registerClient2(l, key);
                }
            }

            // Requirements 1 and 2 both put the bridge in background status and 3 takes it out;
            // other values change nothing. Below mode 2, or without a bridge, only an error is
            // logged.
            @Override
            public final void setPowerRequirement(int requirement) throws RemoteException {
                if((getMode() >= 2) && (service.nativeBridge != null)) {
                    switch (requirement) {
                        case 1:
                            service.nativeBridge.setBackgroundStatus(true);
                            break;
                        case 2:
                            service.nativeBridge.setBackgroundStatus(true);
                            break;
                        case 3:
                            service.nativeBridge.setBackgroundStatus(false);
                            break;
                    }
                }
                else
                {
                    Log2.error(service.getClass().getName(), "Can't set Power Requirement !!");
                }
            }

            // Clears the client count and unregisters every listener in the list, whichever l is
            // passed. The teardown below runs only if a client had been counted on entry.
            @Override
            public final void unregisterClient(INaoLocationListener l) throws RemoteException {
                final long processId = Math.round(System.currentTimeMillis() % StrictMath.pow(2,32));
                Log2.info(this.getClass().getName(), "Unregistering from NaoLocationService... Bye-bye! ("
                        + processId + ")");
                // Read before the count is reset, so the teardown decision reflects the state at
                // entry.
                boolean registered = service.clientCount != 0;
                service.clientCount = 0;
                // Unregistering inside the broadcast window works on the snapshot taken by
                // beginBroadcast, so removing entries does not shift the indices being iterated.
                synchronized (service.listeners) {
                    int n = service.listeners.beginBroadcast();
                    for (int i = 0; i < n; i++) {
                        service.listeners.unregister(service.listeners.getBroadcastItem(i));
                    }
                    service.listeners.finishBroadcast();
                }

                if (registered) {
                    // Uses the same monitor as setStatus, so a delayed status 1 cannot be rearmed
                    // while the timer is being cancelled.
                    synchronized (service) {
                        if (service.timer != null) {
                            service.timer.cancel();
                            service.timer = null;
                        }
                    }
                    if (service.kmlPlayer != null) {
                        service.kmlPlayer.stop();
                        service.kmlPlayer = null;
                    }
                    // Native logging is stopped only for sessions with debug enabled; in that case
                    // startSession started logging instead of the engine. At mode 2 a stop message
                    // goes to the native side before the bridge reference is dropped.
                    if (service.nativeBridge != null) {
                        if(service.syncSession != null){
                            if(service.syncSession.isDebugEnabled()){
                                service.nativeBridge.stopLogging();
                            }
                            service.syncSession=null;
                        }
                        if (NaoLocationService.getMode()==2) {
                          NaoNativeBridge.sendStopMsg();
                        }
                        service.nativeBridge = null;
                    }
                    // Each sensor receives setState(1,0), the same call startReplay makes on live
                    // sensors, and is then nulled so the next first client builds fresh instances.
                    if (service.replaySensor != null) {
                        service.replaySensor.setState(1,0);
                        service.replaySensor = null;
                    }
                    if (service.wifiSensor != null) {
                        service.wifiSensor.setState(1,0);
                        service.wifiSensor = null;
                    }
                    if (service.networkSensor != null) {
                        service.networkSensor.setState(1,0);
                        service.networkSensor = null;
                    }
                    if (service.locationSensor != null) {
                        service.locationSensor.setState(1,0);
                        service.locationSensor = null;
                    }
                    if (service.bluetoothSensor != null) {
                        service.bluetoothSensor.setState(1,0);
                        service.bluetoothSensor = null;
                    }
                    service.sensorList.clear();
                    // Passing false forces a broadcast, but the listeners were just emptied, so
                    // bcount is 0 and this.status itself is not updated.
                    service.setStatus(0,false);
                }
            }
        };
        // Starts with error code 0 and the no-error message before any client has connected.
        service.resetStatus();
    }

    /**
     * Update the status according to the sensors one and to the current status computation requirements.
     * @param sensorsStatusMask activation mask of each sensor
     */
    private void updateStatus(int sensorsStatusMask) {
    	// Checks in priority order: a database opening problem (code 6), then, if the mask is not
    	// -1, Bluetooth (bit 16, code 3), Wi-Fi (bit 1, code 8) and location (bit 2, code 7). The
    	// first failing check wins, and if none fails the status is reset. A sensor counts as
    	// failed only if its object exists and reports not running or not enabled.
    	if (this.nativeBridge!=null) {
    		if (this.nativeBridge.nativeGetDatabaseOpeningProblemOccured()) {
    			this.errorCode = 6;
    			this.statusMessage = "Problem of database initialisation";
    		}
    		else
    		if (sensorsStatusMask != -1) {
	    		// Wi-Fi is only checked when the Bluetooth bit is clear. With mask 17, healthy
	    		// Bluetooth and Wi-Fi down, no Wi-Fi error is raised and the status resets because
	    		// bit 2 is clear. With mask 3 and Wi-Fi down the result is code 8, and location is
	    		// not examined.
	    		boolean bluetoothActivated = (sensorsStatusMask&16) != 0;
	    		if (bluetoothActivated &&
	    			this.bluetoothSensor != null &&
	    			(!this.bluetoothSensor.isRunning() ||
					 !this.bluetoothSensor.isBluetoothEnabled())) {
	    			this.errorCode = 3;
	    			this.statusMessage = "Bluetooth needed but failed";
	    		}
	    		else if (!bluetoothActivated&&
	    			((sensorsStatusMask&1)!=0) &&
                    this.wifiSensor != null &&
    				(!this.wifiSensor.isRunning() ||
					 !this.wifiSensor.isEnabled())){
	    				this.errorCode = 8;
	    			this.statusMessage = "Wifi needed but failed";
	    		} else if (((sensorsStatusMask&2)!=0) &&
                    this.locationSensor != null &&
		    			(!this.locationSensor.isRunning() ||
						 !this.locationSensor.isEnabled())){
		    			this.errorCode = 7;
		    			this.statusMessage = "Loc needed but failed";
		    	} else {
		    		this.resetStatus();
		    	}
    		}
    		else {
    			this.resetStatus();
    		}
    	}
    	else {
    		this.resetStatus();
    	}
    }

    /**
     * Set the service state to the give state if differs with the current one and then broadcast the new state
     *
     * @param newState the new service state
     * @param sensorsStatusMask the current state of the sensors (should be set after calling updateStatus)
     * @param broadcastNewStateOnly broadcast the new state only
     */
    private void setStatus(int newState, int sensorsStatusMask, boolean broadcastNewStateOnly) {
    	// Snapshots the error state and recomputes it. Any change in code or message, compared
    	// null-safely, is a reason to broadcast even when the state itself is unchanged.
    	int lastErrCode = this.errorCode;
    	String lastErrMsg = this.statusMessage;
    	this.updateStatus(sensorsStatusMask);
    	boolean errorStatusChanged = lastErrCode != this.errorCode ||
    								 (lastErrMsg==null?this.statusMessage!=null:!lastErrMsg.equals(this.statusMessage));
        // A status 1 request with broadcastNewStateOnly set does not broadcast. It arms a 10000 ms
        // TimeoutTask unless one is already pending, so repeated 1s inside the window do not push
        // it back. Any other call cancels a pending timer first, so a 2 or 0 arriving within ten
        // seconds suppresses the delayed 1.
        if ((newState == 1) && broadcastNewStateOnly) {
            // Delay the broadcast of status 1
        	synchronized (this) {
        	if (this.timer == null) {
        	    this.timer = new Timer();
            	this.timer.schedule(new TimeoutTask(), 10000);
        	}
        	}
        } else {
            synchronized (this) {
            if(this.timer != null) {
                this.timer.cancel();
	            this.timer = null;
        	}
            }
	        // Issue service new status event
	    	synchronized (this.listeners) {
		        // With broadcastNewStateOnly false the broadcast is forced; otherwise it needs a
		        // new state or a changed error.
		        if ((newState != this.status) ||
		        	errorStatusChanged ||
		        	!broadcastNewStateOnly) {
	                int bcount = this.listeners.beginBroadcast();
	                // status is only committed when at least one listener is present, so with no
	                // listeners the next call still sees the old state and broadcasts again.
	                if (bcount > 0) {
		                this.status = newState;
		                Log2.info(this.getClass().getName(), "Sending new status [" + newState + "] to "
		                                + bcount + " registered client(s) via onStatusChanged()");
	                }
	                // A RemoteException from one listener is logged and the loop moves on to the
	                // next.
	                for (int i = 0; i < bcount; i++) {
	                    try {
	                        this.listeners.getBroadcastItem(i).onStatusChanged(
	                                newState);
	                    }
	                    catch (RemoteException e) {
	                        Log2.error(this.getClass().getName(), "RemoteException-Cannot broadcast status");
	                    }
	                }
	                this.listeners.finishBroadcast();
	            }
            }
        }
    }

    /**
     * Get the sensors status mask and set the service state to the give
     * state if differs with the current one a then broadcast the new state
     *
     * @param newState the new service state
     * @param broadcastNewStateOnly broadcast the new state only
     */
    private void setStatus(int newState, boolean broadcastNewStateOnly) {
    	// With no bridge the mask is -1, but updateStatus checks the bridge first and resets the
    	// error state in that case anyway.
    	this.setStatus(newState,this.nativeBridge != null ? this.nativeBridge.getSensorsActivation() : -1, broadcastNewStateOnly);
    }

    /**
     * Initialises shared configuration before any binding. Status starts at 1 with no clients, and
     * modeHash is not touched, so a level raised by an earlier instance in the same process
     * carries over.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        ServiceLocator.getInstance().init(this);

        this.pathConfig = new PathConfig();

        this.status = 1;
        this.clientCount = 0;
        this.timer = null;
    }

    /**
     * All clients share the single binder built in the constructor.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Get the mode of the service
     * @return the mode level derived from the current key hash
     */
    public static int getMode() {
            // modeHash is static, so every instance and every binder call see the same level; only
            // registerClient2 changes it.
            return modeFromHash(NaoLocationService.modeHash);
    }

    /**
     * Task launched each time when an timeout event is sent by the timer
     */
    final class TimeoutTask extends TimerTask {

    	private NaoLocationService service;

        TimeoutTask() {
        	this.service = NaoLocationService.this;
        }

        /**
         * Runs on the Timer thread after the delay. Passing false takes the non-delayed branch of
         * setStatus: it cancels and nulls this timer and forces the status 1 broadcast whether or
         * not anything changed.
         */
        @Override
        public final void run() {
        	this.service.setStatus(1,false);
        }
    }

    /**
     * Register the client to a session, checking the validity of the key.
     *
     * @param l the client listener
     * @param key the key proving the id of the user
     */
    private void registerClient2(INaoLocationListener l, String key) throws RemoteException {
        // Acts only while no client is counted; a call made while a session runs neither registers
        // the listener nor reports anything.
        if (this.clientCount <= 0) {
            /* Test for permission */
            if (!AppConfig.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Without storage permission the listener is registered only so it can receive the
                // failure; clientCount stays 0, so a later registration retries the whole check.
                this.listeners.register(l);
                Log2.info(this.getClass().getName(), "android.permission.WRITE_EXTERNAL_STORAGE--> PERMISSION_DENIED");
                this.notifyFailed("need user permission: android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }

            // A null key throws NullPointerException here. The level only rises on this step: a
            // recognised key with a higher level replaces modeHash, and a lower one leaves it.
            int key2 = key.hashCode();
            int hashMode = modeFromHash(key2);

            // If the key have a range sufficient to do a register we allows here
            if (hashMode > NaoLocationService.getMode()) {
                NaoLocationService.modeHash = key2;
            }
            // Logs only; neither branch changes any state.
            if (NaoLocationService.getMode()==3 &&
                this.getApplicationContext().getPackageName().equals("com.telmeno.naologger") 
                ) {
                	Log2.info(this.getClass().getName(), "checkPackageNameIfTrialMode :  true");
                }
               else {
                Log2.info(this.getClass().getName(), "PackageName : " + this.getApplicationContext().getPackageName());
            }

            // Package name check without effect
            if (NaoLocationService.getMode() != 2 
                && (NaoLocationService.getMode() != 3 ||
                !this.getApplicationContext().getPackageName().equals("com.telmeno.naologger"))
                && NaoLocationService.getMode() == 4 &&
                !this.getApplicationContext().getPackageName().equals("com.telmeno.logger")) {
            }

	        // An unrecognised key drops the level to 2, even if an earlier key had set a higher
	        // one. The bundled pdbs assets are then copied into the pdb directory.
	        if(hashMode == 0) {
	        	NaoLocationService.modeHash = 517948267;	// force mode 2 when the key is unknown
                AssetCopier knownAssetsCopier = new AssetCopier(this);
                if (NaoLocationService.getMode() == 2) {
                    knownAssetsCopier.copyAssetDirectory("pdbs", this.pathConfig.getPdbDirectory().getAbsolutePath(), false);
                }
            }

            // Recognised keys start at once with no SyncSession. Unknown keys sync first when
            // online and no local pdb was given; otherwise they go straight to bindSession.
            if(hashMode > 0) {
	        	 this.startSession(l,key,null);
	        } else {
	        	if(!this.usePdbLocal && OnlineChecker.isOnline(this)) {
	                 final String pdbUrlFinal = this.pdbUrl;
	                 Log2.info(this.getClass().getName(), "regsiterClientWithOnLineMode....");
	                 // The session is stored before synchronizing so unregisterClient can find it.
	                 // On success without a data path the listener was never registered, so
	                 // notifyFailed reaches only listeners already in the list.
	                 final SyncSession session = new SyncSession(key,pdbUrlFinal);
	                 this.syncSession=session;
	                 session.setListener(new SyncListener(){
	                     @Override
	                     public void onSynchronizationSuccess() {
	                         if(session.getDataPath()!=null){
	                             Log2.info(this.getClass().getName(), "onSynchronizationSuccess....");
	                             // sync layer return from server the available sites
	                             // construct the filePaths
	                             NaoLocationService.this.setFilePaths(true,session.getDataPath(),SyncSession.getFtrPath());
	                             NaoLocationService.this.startSession(l,key,session);
	                         }
	                         else{
	                             NaoLocationService.this.notifyFailed("ERROR : No sites for this app !!!");
	                         }
	                     }

	                     @Override
	                     public void onSynchronizationFailure(String message) {
	                         // sync layer return from server the failure message
	                         Log2.info(this.getClass().getName(), "onSynchronizationFailure....");
	                         // On failure the service still starts offline through bindSession.
	                         // The failure text is sent after startSession has registered the
	                         // listener, so the new client receives it.
	                         NaoLocationService.this.bindSession(l,key);
	                         NaoLocationService.this.notifyFailed(message + " >> [Starting service with offline mode]");
	                     }

	                     @Override
	                     public void onSynchronizationStarted() {
	                         // sync layer return an recall of sync when its started
	                         Log2.info(this.getClass().getName(), "onSynchronizationStarted....");
	                     }
	                 });
	                 session.synchronize();
	        	}
	        	else {
	        		this.bindSession(l, key);
	        	}
	        }
        }
    }

    /**
     * The client successfully bind the session
     * @param l the binded client
     * @param key the key used to allow registration
     */
    final void bindSession(INaoLocationListener l, String key) {
        // Creates a SyncSession without synchronizing it, only to supply its data path and debug
        // flag to startSession. With a local pdb, the paths set earlier are kept.
        final SyncSession session = new SyncSession(key, this.pdbUrl);
        this.syncSession=session;
        if(!this.usePdbLocal) {
        	this.setFilePaths(true,session.getDataPath(),SyncSession.getFtrPath());
        }
        this.startSession(l,key,session);
    }

    /**
     * Start a session
     *
     * @param l listener of the client
     * @param key the key used to allow to create the session
     * @param session the session
     */
    private void startSession(INaoLocationListener l, String key, final SyncSession session) {
        // Every call registers the listener and bumps the count, but setup runs only for the first
        // client; registerClient2 calls this only while the count is 0.
        this.listeners.register(l);
        this.clientCount++;
        if (this.clientCount == 1) {
            // Sensors are built only from mode 2 up, and existing instances are reused; a
            // forced-online Wi-Fi sensor needs mode 3 or higher.
            if ((this.wifiSensor == null) && (NaoLocationService.getMode() >= 2)) {
                this.wifiSensor = new WifiSensor(this, (NaoLocationService.getMode() >= 3) ? this.forceOnline:false);
                this.wifiSensor.start();
            }
            this.sensorList.add(this.wifiSensor);
            if ((this.locationSensor == null) && (NaoLocationService.getMode() >= 2)) {
	            this.locationSensor = new LocationSensor(this);
	            this.locationSensor.start();
	        }
            this.sensorList.add(this.locationSensor);
            
            if ((this.networkSensor == null) && (NaoLocationService.getMode() >= 2)) {
                this.networkSensor = new NetworkSensor(this);
                this.networkSensor.start();
            }
            this.sensorList.add(this.networkSensor);
            
	        // initBluetooth adds the Bluetooth sensor to sensorList itself when it succeeds.
	        if ((this.bluetoothSensor == null) && (NaoLocationService.getMode() >= 2)){
                this.initBluetooth();
	        }
          	
            // The replay sensor exists only at mode 4; the replay binder calls and startRecording
            // depend on it.
            if ((this.replaySensor == null) && (NaoLocationService.getMode() >= 4)) {
            	this.replaySensor = new ReplaySensor(this);
            	this.replaySensor.start();
            }
         	// The bridge is started and initialised before sensors are handed to it. Status
         	// becomes 2 when a Wi-Fi or Bluetooth sensor exists, otherwise 0; both calls announce
         	// only a change.
         	if (NaoLocationService.getMode() >= 2) {
            	this.nativeBridge = new NaoNativeBridge(this);
            	this.nativeBridge.start();
            	this.nativeBridge.init();
	            this.nativeBridge.setDeviceInfo(AppConfig.deviceInfo.getModel(),AppConfig.deviceInfo.getBrand());

            	// Sensors are set
	            if (this.wifiSensor != null || this.bluetoothSensor != null) {
	                this.nativeBridge.setSensors(this.wifiSensor,
	                							 this.locationSensor,
	                							 this.networkSensor,
	                							 this.bluetoothSensor);
	            	this.setStatus(2, true);
	            } else {
	                Log2.error(this.getClass().getName(), "Unable to use the Sensors!");
	                this.setStatus(0, true);
	            }
	            // Only mode 2 configures the bridge here with the client key and starts work. A
	            // debug-enabled session starts logging under a name built from the session;
	            // otherwise the engine starts. Higher modes leave this to the binder logging and
	            // replay calls.
	            if(NaoLocationService.getMode() == 2){
		            this.nativeBridge.setNaoOptions(true, this.pathConfig.getDataDirectory().getAbsolutePath(), this.pathConfig.getFtrDirectory().getAbsolutePath(),this.pathConfig.getPdbPath(),key);
		            this.nativeBridge.updateSensorsCapabilities();
		            boolean debugVal = false;
		            if(session!=null){
		            	debugVal = session.isDebugEnabled();
		            }
		            Log2.info(this.getClass().getName(),"debug enabled "+debugVal);
		            if(debugVal){
		                this.startLogging(FileNamer.buildLogName(getApplicationContext(),session),1);
		            }
		            else{
		                this.nativeBridge.startEngine();
		            }
	            }
	            // Notify the state of the location
	            if ((this.locationSensor == null) || !this.locationSensor.isEnabled()) {
	            	this.onLocOsOff();
	            }
	            if ((this.locationSensor == null) || !this.locationSensor.isGpsEnabled()) {
	            	this.onGpsOff();
	            }
            } else if(NaoLocationService.getMode() == 1) {
            	this.kmlPlayer = new KmlPlayer();
            	this.kmlPlayer.setListener(this);
            	this.kmlPlayer.setKmlPath(pathConfig.getKmlFile().getAbsolutePath());
            	this.kmlPlayer.start();
            }
            
            Log2.info(this.getClass().getName(),"Nao Version: "+NaoNativeBridge.getVersion());
            
            // Sent for every first client, whatever the mode.
            this.notifyServiceStarted();
        }
    }
    
    /**
     * Needs a bridge. Native options are resent with the current recording flag and paths before
     * logging starts. Missing sensors are created here regardless of mode, and creating one sets
     * the flag that makes the sensor set be re-sent below.
     */
    private void startLogging(String key, int mode) {
    	boolean killNativeEngine = false;
    	if (this.nativeBridge == null) {
            Log2.info(this.getClass().getName(),"Can't start Logging - native bridge is empty !!");
            return;
        }        
        this.nativeBridge.setMemsRecording(mode!=0);
        this.nativeBridge.setNaoOptions(this.recording,
        		this.pathConfig.getDataDirectory().getAbsolutePath(),
                this.pathConfig.getFtrDirectory().getAbsolutePath(),
                this.pathConfig.getPdbPath(),"startLogging");
        if ((this.wifiSensor == null)) {
            this.wifiSensor = new WifiSensor(this, (NaoLocationService.getMode() >= 3) ? this.forceOnline:false);
            this.wifiSensor.start();
            killNativeEngine = true;
        }
        if ((this.locationSensor == null)) {
            this.locationSensor = new LocationSensor(this);
            this.locationSensor.start();
            killNativeEngine = true;
        }
        if ((this.networkSensor == null)) {
            this.networkSensor = new NetworkSensor(this);
            this.networkSensor.start();
            killNativeEngine =true;
        }
        if ((this.bluetoothSensor == null)){
            killNativeEngine = this.initBluetooth();
        }
        // The sensor set is re-sent only when the flag is set and a Wi-Fi sensor exists.
        if(killNativeEngine && this.wifiSensor != null) {
            this.nativeBridge.setSensors(this.wifiSensor,
        			 this.locationSensor,
        			 this.networkSensor,
        			 this.bluetoothSensor);
        }
	      
        this.nativeBridge.startLogging(key);
	}
    
    /**
     * Initialise the bluetooth service and add it to the sensor list
     */
    private boolean initBluetooth() {
        /* Test for permission */
        // Check if app has the necessary permission
        int hasBLEPerm = this.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH);
        // Both BLUETOOTH and BLUETOOTH_ADMIN must be granted, checked for the calling process or
        // this app.
        int hasBLEAdminPerm = this.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN);
        boolean hasBLEPermission = ((hasBLEPerm == PackageManager.PERMISSION_GRANTED) && (hasBLEAdminPerm == PackageManager.PERMISSION_GRANTED));
        if (!hasBLEPermission) {
            Log2.info(this.getClass().getName(), "BLUETOOTH permission not granted to the given package ...");
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) { // i.e. SDK >= 18
            // The sensor is only created on API 18 or higher; the true result tells startLogging
            // that a new sensor was added.
            Log2.info(this.getClass().getName(), "Device on version >= 4.3  -> Create BleSensor43");
            this.bluetoothSensor = new BleSensor43(this);
            this.bluetoothSensor.start();
            this.sensorList.add(this.bluetoothSensor);
            return true;
        }
        else
        {
            Log2.info(this.getClass().getName(), "BlueTooth not started for this android version : " + Build.VERSION.SDK_INT);
        }
        // Missing permission or an older API returns false, and bluetoothSensor stays null.
        return false;
	}
    
    /**
     * Posts message 6 to the native bridge handler
     */
    public static void resetNativeBridge() {
    	// Static and tied to no instance: posts a message with what 6 and both arguments 0 to the
    	// bridge's static handler, which handles it on that handler's thread.
    	NaoNativeBridge.handler.sendMessage(Message.obtain(NaoNativeBridge.handler, 6, 0, 0));
    }

    /**
     * Clear the error code and message
     */
    private final void resetStatus() {
        // The no-error state used by updateStatus, the constructor and getLastErrorCode.
        this.errorCode = 0;
        this.statusMessage = "no errors";
    }
    
	// Callback methods
    /**
     * Send to the registered clients a new location.
     *
     * @see com.telmeno.BridgeObserver#onNewNativeBridgePosition(android.location.Location)
     */
    @Override
    public void onNewNativeBridgePosition(Location location) {
	    // Any position first asserts status 2, announced only if the state or the error changed,
	    // then goes to every listener. If beginBroadcast throws IllegalStateException, as
	    // RemoteCallbackList does while a broadcast is already open, the position is logged and
	    // dropped.
	    this.setStatus(2, true);
	    synchronized (this.listeners) {
	    	int bcount = 0;
	    	try {
	    		bcount = this.listeners.beginBroadcast();
	    	}
	    	catch (IllegalStateException e) {
	    		Log2.error(this.getClass().getName(),e.getMessage());
	    		return;
	    	}
	    	String loc = "onLocationChanged[" + bcount + "] at ("
	                + location.getLatitude() + ","
	                + location.getLongitude() + ","
	                + location.getAltitude() + ")";
	    	if (location.hasAccuracy()) {
	            loc += " acc. " + location.getAccuracy();
	        }
	        Log2.info(this.getClass().getName(), loc);
	        for (int i = 0; i < bcount; i++) {
	            try {
	                this.listeners.getBroadcastItem(i)
	                        .onLocationChanged(location);
	            }
	            catch (RemoteException e) {
	                Log2.error(this.getClass().getName(), "RemoteException-Cannot broadcast location");
	            }
	        }
	        this.listeners.finishBroadcast();
	    }
    }

    /**
     * Heading data goes to listeners only at mode 3 or above, inside the listener lock; the status
     * update runs after the lock is released. locationStatus -2 maps to status 0, -1 to 1 (delayed
     * ten seconds by setStatus), and 0 or 1 to 2; any other value leaves the status untouched.
     */
    @Override
    public void onNewNativeBridgeStatus(int accuracy, int calibrationStatus, int locationStatus, int benchmarkStatus, int sensorsStatusMask) {
	    synchronized (this.listeners) {
	    	if (NaoLocationService.getMode() >= 3) {
	        	int bcount = this.listeners.beginBroadcast();
	            for (int i = 0; i < bcount; i++) {
	                try {
	                    this.listeners.getBroadcastItem(i).onHeadingChanged(accuracy,
	                    											        calibrationStatus,
	                    											        locationStatus,
	                    											        benchmarkStatus);
	                }
	                catch (RemoteException e) {
 	                    Log2.error(this.getClass().getName(), "RemoteException-Cannot NNB status");
	                }
	            }
	            this.listeners.finishBroadcast();
	        }
	    }
	    // The mask used here comes with this callback rather than from a fresh
	    // getSensorsActivation query.
	    if (locationStatus == -2) {
    		this.setStatus(0, sensorsStatusMask,true);
    	}
    	else if (locationStatus == -1) {
    		Log2.info(this.getClass().getName(), "NAO location is not available for the moment");
    		this.setStatus(1, sensorsStatusMask,true);
    	}
    	else if (locationStatus == 0) {
    		this.setStatus(2, sensorsStatusMask,true);
    	}
    	else if (locationStatus == 1) {
    		this.setStatus(2, sensorsStatusMask,true);
    	}
    }

    /**
     * Forwards a calibration prompt to every listener, whatever the mode.
     */
    @Override
    public void onDisplayHeadingCalibration() {
        synchronized (this.listeners) {
            int bcount = this.listeners.beginBroadcast();
            for (int i = 0; i < bcount; i++) {
	            try {
	                this.listeners.getBroadcastItem(i).onDisplayHeadingCalibration();
	            }
	            catch (RemoteException e) {
 		            Log2.error(this.getClass().getName(), "RemoteException-Cannot broadcast heading");
	            }
            }
	        this.listeners.finishBroadcast();
        }
    }

    // Utils methods
    /**
     * Notify the clients that the service started
     */
    private void notifyServiceStarted() {
        // Each broadcast helper holds the listener lock around beginBroadcast and finishBroadcast,
        // because RemoteCallbackList allows one open broadcast at a time. A RemoteException from
        // one listener is logged and the loop continues.
        synchronized (this.listeners) {
            int bcount = this.listeners.beginBroadcast();
            for (int i = 0; i < bcount; i++) {
                try {
                    this.listeners.getBroadcastItem(i).onLocationServiceStarted();
                }
                catch (RemoteException e) {
                    Log2.error(this.getClass().getName(), "RemoteException-Cannot broadcast service started");
                }
            }
            this.listeners.finishBroadcast();
        }
    }

    /**
     * Also called by startSession when the location sensor is missing or not enabled.
     */
    public void onLocOsOff() {
        synchronized (this.listeners) {
            int bcount = this.listeners.beginBroadcast();
            for (int i = 0; i < bcount; i++) {
                try {
                    this.listeners.getBroadcastItem(i).onLocOsOff();
                }
                catch (RemoteException e) {
                    Log2.error(this.getClass().getName(), "RemoteException-Cannot broadcast event");
                }
            }
            this.listeners.finishBroadcast();
        }
    }


    /**
     * Also called by startSession when the location sensor is missing or reports GPS disabled.
     */
    public void onGpsOff() {
        synchronized (this.listeners) {
            int bcount = this.listeners.beginBroadcast();
            for (int i = 0; i < bcount; i++) {
                try {
                    this.listeners.getBroadcastItem(i).onGpsOff();
                }
                catch (RemoteException e) {
                    Log2.error(this.getClass().getName(), "RemoteException-Cannot broadcast event");
                }
            }
            this.listeners.finishBroadcast();
        }
    }
    
    /**
     * May reach no one: the sync-success path calls it without registering the new listener.
     */
    public final void notifyFailed(String message) {
        synchronized (this.listeners) {
            int bcount = this.listeners.beginBroadcast();
            for (int i = 0; i < bcount; i++) {
                try {
                    this.listeners.getBroadcastItem(i).onLocationServiceFailed(message);
                }
                catch (RemoteException e) {
                    Log2.error(this.getClass().getName(), "RemoteException-Cannot broadcast service failed");
                }
            }
            this.listeners.finishBroadcast();
        }
    }
    
    /**
     * Switches from replay back to live sensors. It requests status 1 (delayed), clears the
     * bridge's sensors, reactivates existing sensors with setState(0,0) or builds missing ones,
     * and re-sends the set. The final status 2 cancels the pending delayed 1. replaySensor is
     * dereferenced directly, so mode 4 is needed.
     */
    public final void startRecording() {
    	if (this.nativeBridge != null) {
    		this.getClass().getName();
    		Log2.trace();
			this.setStatus(1, true);
   			this.replaySensor.setState(1,0);
	    	this.nativeBridge.clearSensors();
		    if (this.wifiSensor == null) {
		        // A forced-online Wi-Fi sensor here needs mode 4, whereas startSession and
		        // startLogging accept mode 3.
		        this.wifiSensor = new WifiSensor(this, (NaoLocationService.getMode() >= 4) ? this.forceOnline:false);
		        this.wifiSensor.start();
		    } else {
		        this.wifiSensor.setState(0,0);
		    }
		    if (this.locationSensor == null) {
	            this.locationSensor = new LocationSensor(this);
	            this.locationSensor.start();
            }
		    else {
		    	this.locationSensor.setState(0,0);
		    }
		    if (this.networkSensor == null) {
	            this.networkSensor = new NetworkSensor(this);
	            this.networkSensor.start();
		    }
		    else {
		    	this.networkSensor.setState(0,0);
		    }
		    if (this.bluetoothSensor == null) {
	            this.initBluetooth();
		    }
		    else {
		    	this.bluetoothSensor.setState(0,0);
		    }
            this.nativeBridge.setSensors(this.wifiSensor,
                    this.locationSensor,
                    this.networkSensor,
                    this.bluetoothSensor);
		    this.getClass().getName();
		    Log2.trace();
			this.setStatus(2, true);
     	}
      	else {
      		Log2.error(this.getClass().getName(), "Trying to use replay functions when initialization did not go ok!");
      		this.setStatus(0, true);
      	}
    }

	/**
	 * Resends options tagged " startReplay", idles every live sensor, stops logging and hands
	 * replaySensor to the bridge for all four sensor slots before starting the engine. If the
	 * replay sensor is not ready afterwards, status goes to 0, which also cancels the delayed 1
	 * requested earlier.
	 */
	public final void startReplay() {
    	if (this.nativeBridge != null) {
            this.nativeBridge.setNaoOptions(this.recording,
            		this.pathConfig.getDataDirectory().getAbsolutePath(),
                    this.pathConfig.getFtrDirectory().getAbsolutePath(),
                    this.pathConfig.getPdbPath()," startReplay");
    	    this.setStatus(1, true);
    		if (this.wifiSensor != null)
    			this.wifiSensor.setState(1,0);
    		if (this.locationSensor != null)
    			this.locationSensor.setState(1,0);
    		if (this.networkSensor != null)
    			this.networkSensor.setState(1,0);
    		if (this.bluetoothSensor != null)
    			this.bluetoothSensor.setState(1,0);
		    this.nativeBridge.stopLogging();
    		this.nativeBridge.setSensors(this.replaySensor,
    				this.replaySensor,
    				this.replaySensor,
    				this.replaySensor);
            this.nativeBridge.startEngine();
            if (!this.replaySensor.isReady()) {
	      		Log2.error(this.getClass().getName(), "Fatal RSensor failure!");
	      		this.setStatus(0, true);
            }
    	}
    	else {
    		Log2.error(this.getClass().getName(), "Trying to use replay functions when initialization did not go ok!");
    		this.setStatus(0, true);
    	}
    }
    
    /**
     * Dereferences replaySensor directly, so it needs the mode 4 replay sensor; the same holds for
     * resumeReplay.
     */
    public final void pauseReplay() {
    	this.replaySensor.pause();
    }

    public final void resumeReplay() {
    	this.replaySensor.resume();
    }

    /**
     * Stored so Wi-Fi sensors built later pick it up, and pushed to the current sensor if one
     * exists.
     */
    public final void setHighAccuracy(boolean fAccurate) {
    	this.forceOnline = fAccurate;
    	if (this.wifiSensor != null) {
    		this.wifiSensor.setForceOnline(fAccurate);
    	}
    }

    /**
     * Changes only local configuration; the bridge sees the new paths and recording flag at the
     * next setNaoOptions call.
     */
    public final void setFilePaths(boolean rec, String dataPath, String ftrPath) {
        this.pathConfig.setFtrPath(ftrPath);
        this.pathConfig.setDataPath(dataPath);
        this.recording = rec;
    }

    /**
     * Backs getAltitude at mode 4 and needs a live bridge.
     */
    public final double getLastValue() {
        return this.nativeBridge.getLogRefreshRate();
    }

    /**
     * Forwards the path to the replay sensor, which exists only at mode 4.
     */
    public final void setReplayFile(String path) throws RemoteException {
   		this.replaySensor.setFile(path);
    }
}
