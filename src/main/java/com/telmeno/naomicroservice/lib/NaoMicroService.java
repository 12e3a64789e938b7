/*
 * An abstract Android service that lets client apps register AIDL listeners, start alert watching
 * and receive alert, proximity, beacon and lifecycle events. Binding goes through the stub's
 * registerClient, which stores the app key, makes sure an alerts JSON file exists and creates an
 * AlertWatcher with this service as its listener; the watcher's callbacks then fan out to every
 * registered listener through the shared RemoteCallbackList. When started rather than bound, the
 * service enters a recovery mode that rebuilds the watcher from the stored key and, on the first
 * fired alert, shows a notification and stops itself. Watched-alert state lives on the activated
 * flag of each NaoAlert in NaoAlert.list and is saved to preferences after each change.
 */
package com.telmeno.naomicroservice.lib;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.Geofence;
import com.telmeno.naomicroservice.GeofencingListener;
import com.telmeno.naomicroservice.NaoMicroServiceListener;
import com.telmeno.naomicroservice.analyticsuploader.controllers.UploadManager;
import com.telmeno.naomicroservice.controllers.AlertWatcher;
import com.telmeno.naomicroservice.controllers.GeofencingRegisterer;
import com.telmeno.naomicroservice.controllers.SensorsScheduler;
import com.telmeno.naomicroservice.controllers.ServiceAlarm;
import com.telmeno.naomicroservice.enums.GeofenceStatusEnum;
import com.telmeno.naomicroservice.helpers.AssetCopier;
import com.telmeno.naomicroservice.helpers.FileHelper;
import com.telmeno.naomicroservice.helpers.LocalPathHelper;
import com.telmeno.naomicroservice.helpers.LogHelper;
import com.telmeno.naomicroservice.helpers.PrefHelper;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.NaoAlert;
import com.telmeno.naomicroservice.models.NaoPdb;
import com.telmeno.naomicroservice.models.NaoZone;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Base class for services
 */
public abstract class NaoMicroService extends Service implements NaoMicroServiceListener,GeofencingListener {

    /**
     * Remote listeners of the bound apps; every broadcast below walks this list between
     * beginBroadcast and finishBroadcast, and RemoteCallbackList drops callbacks whose process has
     * died.
     */
    private final RemoteCallbackList<INaoMicroListener> clients = new RemoteCallbackList<INaoMicroListener>();
    /**
     * True only while running from onStartCommand without a bound client; onBind,
     * registerClientImpl and onServiceStopped reset it, and it decides whether a fired alert
     * becomes a notification plus self-stop.
     */
    private boolean isRecovereyService = false;
    /**
     * Created anew on each client registration; stays null in recovery mode, so no geofences are
     * registered then.
     */
    private GeofencingRegisterer registerer = null;
    @SuppressWarnings("FieldCanBeLocal")
    private AlertWatcher alertWatcher;


    /**
     * Updated by the GeofencingListener callbacks at the end of the class and read by
     * unregisterClientImpl to decide whether the registerer must be disconnected.
     */
    private GeofenceStatusEnum geofenceStatus = GeofenceStatusEnum.ApiClientUnknown;
    /**
     * Binder handed to clients by onBind; each method only delegates to the matching Impl method
     * of the service.
     */
    private final INaoMicroService.Stub binderService = new INaoMicroService.Stub() {
        @Override
        public void registerClient(INaoMicroListener cb, String key) throws RemoteException {
            // A null key is rejected with a log warning only; the caller gets no exception and is
            // not registered.
            if (key == null) {
                Log.w(getClass().getName(), "Proeblem Registering to NaoMicroService .....key can't be null :( ");
            } else {
                // Wall-clock millis reduced modulo 2^32 so the logged stamp fits an unsigned
                // 32-bit range; it is used only in the log text.
                long currentTime = Math.round(System.currentTimeMillis() % Math.pow(2, 32));
                Log.w(getClass().getName(), "Registering into NaoMicroService... Welcome! (" + currentTime + ")");
                registerClientImpl(cb, key);
            }

        }

        @Override
        public void unregisterClient(INaoMicroListener callback) throws RemoteException {
            // Same 32-bit reduced timestamp as in registerClient, for log correlation only.
            long currentTime = Math.round(System.currentTimeMillis() % Math.pow(2, 32));
            Log.w(getClass().getName(), "Unregistering from NaoMicroService... Bye-bye! (" + currentTime + ")");
            unregisterClientImpl(callback);
        }

        @Override
        public List<NaoZone> getNaoZonesOrderedBy(String sortingRule) throws RemoteException {
            // Delegates to getNaoZonesOrderedByImpl, which returns null for any sorting rule.
            return getNaoZonesOrderedByImpl(sortingRule);
        }


        @Override
        public List<NaoAlert> getAlerts() throws RemoteException {
            // Returns null when no AlertWatcher has been created yet.
            return getAlertsImpl();
        }

        @Override
        public List<NaoAlert> getWatchingAlerts() throws RemoteException {
            return getWatchingAlertsImpl();
        }

        @Override
        public void watchForAlerts(List<NaoAlert> alertList) throws RemoteException {
            watchForAlertsImpl(alertList);
        }

        @Override
        public void watchforAllAlerts() throws RemoteException {
            watchforAllAlertsImpl();
        }

        @Override
        public void stopWatchingForAlerts(List<NaoAlert> alertList) throws RemoteException {
            stopWatchingForAlertsImpl(alertList);
        }

        @Override
        public void stopWatchingForAllAlerts() throws RemoteException {
            stopWatchingForAllAlertsImpl();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogHelper.debug("onCreate service ............. ");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogHelper.debug("onStart Recovery service ............. ");
    }
    /**
     * Entry point when the service is started rather than bound, e.g. after a system restart of a
     * sticky service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogHelper.debug("onStartCommand Recovery service ............. ");

        // Cancel any pending restart alarm
        ServiceAlarm.cancelAlarm(this);
        // The flag guard rebuilds the AlertWatcher only once per recovery run; repeated start
        // commands just cancel the alarm again.
        if (!isRecovereyService) {
            isRecovereyService = true;

            PrefHelper.instance().setActivity(getApplicationContext());
            // Key written by registerClientImpl during an earlier client registration; without it
            // the recovery run cannot watch alerts.
            String key = PrefHelper.instance().getString("[logger]logs_app_key");

            if (key != null) {
                alertWatcher = new AlertWatcher();
                alertWatcher.registerClient(this,key, getApplicationContext());

            } else {
                Log.w(getClass().getName(), "Proeblem Recovery service .....key can't be null :( ");
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, which brings it
        // back through this method into recovery mode.
        return START_STICKY;
    }

    @Override
	public IBinder onBind(Intent intent) {
        // A bound client means the service is no longer in recovery mode, so fired alerts go to
        // clients instead of a notification.
        isRecovereyService = false;
        return binderService;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning false means the system will not call onRebind for later bindings.
		return false;
	}
	
	@Override
	public void onDestroy() {
       // Tells all still-registered clients the service stopped before the platform tears it down.
       onServiceStopped();
		super.onDestroy();
	}

    /**
     * Stopping the sensors first, then stopSelf leads to onDestroy, which calls onServiceStopped
     * and exits the scheduler again.
     */
    private void stopService() {
        SensorsScheduler.instance().exit();
        NaoMicroService.this.stopSelf();
    }

	/**
	 * Registers the listener, persists the app key and package name used later by recovery mode
	 * and by the launch intents, seeds the alerts file and starts a fresh AlertWatcher.
	 */
	public void registerClientImpl(INaoMicroListener listener, String appKey) {
		if(this.clients != null){
			this.clients.register(listener);
            // Replaces any previous registerer; the new one gets its geofencing callback later in
            // didStartNaoMicroService.
            registerer = new GeofencingRegisterer(this.getApplicationContext());
            isRecovereyService = false;
            Context ctx = this.getApplicationContext();

            // if it doesn't exists we save a default alert.json file from assets in the sdcard
            PrefHelper.instance().setActivity(ctx);
            PrefHelper.instance().put("[logger]logs_app_key",appKey);
            PrefHelper.instance().put("[logger]app_name",this.getPackageName());

            // Default alerts file is copied from the app assets only when none exists at the key's
            // path, so an existing file is never overwritten.
            String pathString = LocalPathHelper.alertsJsonPath(appKey);
            if (!FileHelper.exist(pathString)){
                // json doesn't exist, copying from assets:
                String folderPath  = FileHelper.getFolderPath(pathString);
                // The target folder is created first because the asset copy writes into it.
                if (!FileHelper.exist(folderPath ))       FileHelper.mkdir(folderPath );

                AssetCopier assetCopier = new AssetCopier(getApplication());
                assetCopier.copyAssetFile(LocalPathHelper.ALERTS_JSON_FILENAME, "",folderPath );
            }

            // Each registration replaces the watcher, including one built by a recovery run; its
            // start is reported back through didStartNaoMicroService.
            alertWatcher = new AlertWatcher();
            alertWatcher.registerClient(this,appKey, ctx);


		}
	}
	
	/**
	 * Tears down watching for the given listener: saves the watched alerts, broadcasts the stop,
	 * cancels restarts, resets the uploader and disconnects geofencing.
	 */
	public void unregisterClientImpl(INaoMicroListener listener) {
        // Remove our listeners
        if(this.clients != null){
            // Only the given listener is removed. The list still accepts later registrations on
            // this same instance.
            this.clients.unregister(listener);
            alertWatcher.unregisterClient();
            watchedAlertsToAppPreferences();

            // The departing listener was already removed above, so only the remaining clients
            // receive onServiceStopped.
            onServiceStopped();

            // Remove any pending service restarts
            ServiceAlarm.cancelAlarm(this);

            UploadManager.reset();


            // Disconnects only in the two states where the API client is known to be connected;
            // unknown, suspended or failed states are left alone.
            if( registerer != null && (this.geofenceStatus == GeofenceStatusEnum.ApiClientConnected || this.geofenceStatus == GeofenceStatusEnum.GeofencesRegisteredSuccessfull)){

                registerer.disconnect();
            }
        }
	}
	
	private List<NaoZone> getNaoZonesOrderedByImpl(String orderRule) {
        return null;

    }
	
	private List<NaoAlert> getAlertsImpl() {
		if(alertWatcher != null){
            return alertWatcher.getAlerts();
        }
        return null;
	}

    private List<NaoAlert> getWatchingAlertsImpl() {
        // Builds a new list each call from the activated alerts of NaoAlert.list; empty when none
        // is activated.
        List<NaoAlert> watchingAlertList = new ArrayList<NaoAlert>();
        for (NaoAlert alert:NaoAlert.list) {
            if(alert.isActivated())  watchingAlertList.add(alert);
        }
        return watchingAlertList;
    }

    /**
     * Alerts are matched to NaoAlert.list by id, so entries whose id is not in the master list are
     * ignored.
     */
    private void watchForAlertsImpl(List<NaoAlert> alertsList){
        // check if the alert exists, and activate it
        for (NaoAlert alert: NaoAlert.list) {
            for (NaoAlert alertToWatch: alertsList){
                if (alertToWatch.getId() == alert.getId()){
                    // Rules are reset before activation so the alert starts its rule evaluation
                    // fresh; stopping a watch does not reset them.
                    alert.resetAllRules();
                    alert.setActivated(true);
                }
            }
        }
        watchedAlertsToAppPreferences();
    }

    private void watchforAllAlertsImpl(){
        // Null entries in the master list are skipped.
        for (NaoAlert alert: NaoAlert.list){
            if (alert != null){
                alert.resetAllRules();
                alert.setActivated(true);
            }
        }
        watchedAlertsToAppPreferences();
    }

    private void stopWatchingForAlertsImpl(List<NaoAlert> alertsList){
        // check if the alert exists, and deactivate it

        for (NaoAlert alert:NaoAlert.list) {
            // Matching is by id only; the flag is cleared but rule state is kept.
            for (NaoAlert alertToWatch: alertsList){
                if (alertToWatch.getId() == alert.getId()){
                    alert.setActivated(false);
                }
            }
        }
        watchedAlertsToAppPreferences();
    }

    private void stopWatchingForAllAlertsImpl(){
        for (NaoAlert alert:NaoAlert.list) {
            alert.setActivated(false);
        }
        watchedAlertsToAppPreferences();
    }

    /**
     * Saves the ids of activated alerts as a comma-terminated list, e.g. ids 3 and 7 give "3,7,";
     * with none activated an empty string is stored.
     */
    private void watchedAlertsToAppPreferences(){

        // Save it in AppPreferences
        String strListWatchedAlert = "";
        for (NaoAlert alert:NaoAlert.list) {
            if (alert.isActivated()) {
                strListWatchedAlert +=  alert.getId() + ",";
            }
        }
        PrefHelper.instance().put("[reporting]watched_alerts",strListWatchedAlert);
    }

    /**
     * Builds one geofence per NaoPdb, keyed by its name, as a 500 meter circle that never expires
     * (-1) and reports both enter and exit transitions.
     */
    List<Geofence> getGeofenceList() {
        // Convert each NaoPdb to a Geofence object
        List<Geofence> geofences = new ArrayList<>();

            for (NaoPdb pdb : NaoPdb.list) {
                LogHelper.debug("getGeofenceList >> "+pdb.getName()+" -  lat:" +  pdb.getLat()+ " lon:" +pdb.getLon());

                Geofence fence = new Geofence.Builder()
                        .setExpirationDuration(-1)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .setRequestId(pdb.getName())
                        .setCircularRegion(pdb.getLat(), pdb.getLon(), 500)
                        .build();
                geofences.add(fence);
            }

        return geofences;
    }

    /**
     * Called when the AlertWatcher has started; in recovery mode with no restored watched alerts
     * there is nothing to do, so the service stops.
     */
    @Override
    public void didStartNaoMicroService() {
        LogHelper.debug("didStartNaoMicroService ............. ");
        if (!NaoAlert.updateWatchedAlertFromAppPreferences() && isRecovereyService){
            LogHelper.debug("cancelAlarm and stop service ............. ");
            ServiceAlarm.cancelAlarm(this);
            this.stopService();
        } else {

            // The sensor scheduler is only given a context from API 18 on; older versions log an
            // error but clients are still told the service started.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                SensorsScheduler.instance().setContext(getApplicationContext());
            } else {
                Log.e(getClass().getName(), "NaoMicroService not started for this android version : " + android.os.Build.VERSION.SDK_INT);
            }
            // Synchronized because a RemoteCallbackList allows only one broadcast at a time and
            // the callbacks may arrive on different threads.
            synchronized (clients) {
                final int N = clients.beginBroadcast();


                // Geofences are registered only when at least one client is bound and a registerer
                // exists, so recovery runs skip them.
                if(N>0 &&  registerer != null){
                    registerer.setGeofencingCallback(this);

                    List<Geofence> geofenceList = this.getGeofenceList();
                    if(geofenceList.size() >0) {
                        LogHelper.debug("Register geofences ...");
                        registerer.registerGeofences(geofenceList);
                    }
                }

                for (int i = 0; i < N; i++) {
                    try {
                        clients.getBroadcastItem(i).onServiceStarted();
                    } catch (RemoteException ex) {
                        Log.e(getClass().getName(), "RemoteException-Cannot broadcast started service");
                    }
                }

                // Every beginBroadcast must be paired with finishBroadcast, or the next broadcast
                // fails.
                clients.finishBroadcast();
            }



        }
    }


    /**
     * Stops the sensors, leaves recovery mode and tells every registered client; reached from
     * onDestroy and from unregisterClientImpl.
     */
    public void onServiceStopped(){

        SensorsScheduler.instance().exit();
        isRecovereyService = false;
        synchronized (clients) {
            // Broadcast to all clients the new value.
            final int N = clients.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    clients.getBroadcastItem(i).onServiceStopped();
                } catch (RemoteException ex) {
                    Log.e(getClass().getName(), "RemoteException-Cannot broadcast started service");
                }
            }
            clients.finishBroadcast();
        }
    }

    /**
     * Relays a watcher failure message to all registered clients.
     */
    @Override
    public void didFail(String message) {
        synchronized (clients) {
            // Broadcast to all clients the new value.
            final int N = clients.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    clients.getBroadcastItem(i).onServiceFailed(message);
                } catch (RemoteException ex) {
                    Log.e(getClass().getName(), "RemoteException-Cannot broadcast failed service");
                }
            }
            clients.finishBroadcast();
        }
    }

    @Override
    public void didFireNaoAlert(NaoAlert alert) {

        // In recovery mode the alert is shown as a notification and the service stops itself; the
        // broadcast below still runs for any clients.
        if (isRecovereyService){
            showNotification(alert);
            ServiceAlarm.cancelAlarm(this);
            this.stopService();
        }
        synchronized (clients)
        {
            // Broadcast to all clients the new value.
            final int N = clients.beginBroadcast();
            for (int i=0; i<N; i++) {
                try {
                    clients.getBroadcastItem(i).onFireNaoAlert(alert);
                }
                catch (RemoteException ex) {
                    Log.e(getClass().getName(), "RemoteException-Cannot broadcast Fired Alert");
                }
            }
            clients.finishBroadcast();
        }
    }

    @Override
    public void didProximityChange(NaoZone zoneEnter) {
        synchronized (clients)
        {
            // Broadcast to all clients the new value.
            final int N = clients.beginBroadcast();
            for (int i=0; i<N; i++) {
                try {
                    clients.getBroadcastItem(i).onProximityChangeWithZone(zoneEnter);

                }
                catch (RemoteException ex) {
                    Log.e(getClass().getName(), "RemoteException-Cannot broadcast Fired Alert");
                }
            }
            clients.finishBroadcast();
        }
    }

    /**
     * Clients receive only the beacon label and its last RSSI, not the Beacon object.
     */
    @Override
    public void onRangeBeacon(Beacon beacon) {
        synchronized (clients)
        {
            // Broadcast to all clients the new value.
            final int N = clients.beginBroadcast();
            for (int i=0; i<N; i++) {
                try {
                    clients.getBroadcastItem(i).onRangeBeacon(beacon.getLabel(), beacon.getRanger().getLastRssi());

                }
                catch (RemoteException ex) {
                    Log.e(getClass().getName(), "RemoteException-Cannot broadcast on Range beacon");
                }
            }
            clients.finishBroadcast();
        }
    }
    /**
     * Launches the registered application's main activity.
     */
	public void onFireNaoAlertFromRecoveryService(NaoAlert alert){

        // The package name stored at registration decides which app's launcher activity is opened.
        String packageName = PrefHelper.instance().getString("[logger]app_name");
        Intent intent2 = new Intent(getPackageManager().getLaunchIntentForPackage(packageName));
        // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP reuses the
        // activity if it is already on top.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent2);
        LogHelper.debug("didFireNaoAlert : startActivity:"+packageName);
	}


    public void showNotification(NaoAlert alert) {
        LogHelper.debug("didFireNaoAlert : ShowNotification:");
        // Auto-cancel removes the notification when the user taps it.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setContentTitle(alert.getName())
                        .setContentText(alert.getContent())
                        .setAutoCancel(true)
        ;

        // Tapping opens the launcher activity of the package saved at registration.
        String packageName = PrefHelper.instance().getString("[logger]app_name");
        Intent intent2 = new Intent(getPackageManager().getLaunchIntentForPackage(packageName));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across alerts, and
        // FLAG_IMMUTABLE keeps receivers from altering it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,intent2,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // prevents that a notification could be in different state, so we have a single notification
        mNotificationManager.notify(0, mBuilder.build());
    }

    @Override
    public void onApiClientConnected() {
        // Recorded so unregisterClientImpl knows a disconnect is needed.
        this.geofenceStatus = GeofenceStatusEnum.ApiClientConnected;

        LogHelper.debug("ApiClient -- CONNECTED");
    }

    @Override
    public void onApiClientSuspended() {
        // Suspended is not one of the states that triggers a disconnect on unregister.
        this.geofenceStatus = GeofenceStatusEnum.ApiClientSuspended;
        LogHelper.debug("ApiClient -- SUSPENDED");
    }

    @Override
    public void onApiClientConnectionFailed(ConnectionResult result) {
        // This callback is important for handling errors that
        // may occur while attempting to connect with Google

        this.geofenceStatus = GeofenceStatusEnum.ApiClientConnectionFailed;
        // After a failure, unregistering will not call disconnect on the registerer.
        LogHelper.debug("ApiClient -- FAILED");

    }

    @Override
    public void onGeofencesRegisteredSuccessfull() {
        // Also counts as connected for the disconnect check in unregisterClientImpl.
        this.geofenceStatus = GeofenceStatusEnum.GeofencesRegisteredSuccessfull;
        LogHelper.debug("ApiClient -- REGISTER SUCCESSFUL");

    }

    @Override
    public void onGeofencesRegisteringFailed() {
        // A registering failure leaves the status outside the disconnect states.
        this.geofenceStatus = GeofenceStatusEnum.GeofencesRegisteringFailed;
        LogHelper.debug("ApiClient -- REGISTER FAILED");

    }
}
