/*
 * Connects the app to a bound Android micro service that reports alerts and zone proximity.
 * connect binds to MOCANaoMicroService, and once binding completes svcConn registers
 * binderListener with the stored key. The listener turns each service callback into a Message for
 * callbackHandler, which forwards it to the one registered INaoMicroServiceProvider. The query and
 * watch methods forward to the shared naoMicroService field, which is set on connection and
 * cleared on disconnect or service loss. registerServiceListener should run before connect so the
 * key is available when registration happens.
 */
package com.dortaro.moca.drivers.nao;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.utils.MLog;
import com.telmeno.naomicroservice.helpers.PrefHelper;
import com.telmeno.naomicroservice.lib.INaoMicroListener;
import com.telmeno.naomicroservice.lib.INaoMicroService;
import com.telmeno.naomicroservice.models.NaoAlert;
import com.telmeno.naomicroservice.models.NaoZone;

import java.util.List;

public class NaoMicroServiceProvider {

    /**
     * Public availability codes; nothing in this class reads them.
     */
    public static final int OUT_OF_SERVICE = 0;
    public static final int TEMPORARILY_UNAVAILABLE = 1;
    public static final int AVAILABLE = 2;

    /**
     * Message.what codes passed from binderListener to callbackHandler; they must stay distinct or
     * the switch would route messages to the wrong listener method.
     */
    private static final int SERVICE_STARTED = 0;
    private static final int SERVICE_STOPPED = 1;
    private static final int SERVICE_FAILED = 2;
    private static final int ON_FIRE_ALERT = 3;
    private static final int ON_PROXIMITY_CHANGE = 4;

    /**
     * Eagerly created shared instance returned by instance(); the public constructor still lets
     * other instances exist, each with its own connection state.
     */
    private static NaoMicroServiceProvider instance = new NaoMicroServiceProvider();
    /**
     * Remote interface obtained in onServiceConnected; it is null whenever the provider is not
     * bound, and every forwarding method checks for that before calling.
     */
    private INaoMicroService naoMicroService = null;
    private INaoMicroServiceProvider naoServiceListener = null;
    private String apiKey;

    public NaoMicroServiceProvider() {

    }

    public static final NaoMicroServiceProvider instance() {
        return instance;
    }

    /**
     * Stores the callback target and the key passed to registerClient. The key is read only when
     * the connection is established, so changing it later does not reach a client that is already
     * registered.
     */
    public void registerServiceListener(INaoMicroServiceProvider naoListener, String key) {
        this.naoServiceListener = naoListener;
        this.apiKey = key;
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. Registration happens later, asynchronously
     * in svcConn, not inside this method.
     */
    public void connect(Context ctx) {
        // A service that is already running is only logged; binding still goes ahead.
        if (isNaoServiceRunning(ctx)) {
            Log.e(this.getClass().getName(), "Ouups : Nao Micro Service is Running!");
        }

        // Throws before binding when the SDK is not initialized, so callers must initialize MOCA
        // first.
        if(!MOCA.initialized()) {
            MLog.w("Cannot start NaoMicro service because MOCA SDK is not initialized");
            throw new RuntimeException("Starting NaoMicro service is not allowed");
        }

        Intent startIntent = new Intent(ctx, MOCANaoMicroService.class);
        boolean res = ctx.bindService(startIntent, svcConn, Context.BIND_AUTO_CREATE);

        if (!res) {
            Log.e(this.getClass().getName(), "Could not bind to the com.dortaro.moca.drivers.nao micro service!");
        } else {
            // Runs only when the bind succeeds. It hands the application context to PrefHelper and
            // records the recovery service class name under the "[logger]recovery_service" key.
            PrefHelper.instance().setActivity(ctx.getApplicationContext());
            PrefHelper.instance().put("[logger]recovery_service",
                    RecoveryNaoMicroService.getInstance().getClass().getName());
        }
    }

    /**
     * Unregisters the listener before unbinding so the service stops calling back. A
     * RemoteException here is logged and unbinding still proceeds; the field is cleared first so
     * forwarding methods report "cannot connect" afterwards.
     */
    public void disconnect(Context ctx) {
        if (svcConn != null) {
            if (naoMicroService != null) {
                try {
                    naoMicroService.unregisterClient(binderListener);
                } catch (RemoteException re) {
                    Log.e(this.getClass().getName(), "Error unregistering from service: " + re.toString());
                }
            }
            naoMicroService = null;
            ctx.unbindService(svcConn);
        }
    }

    /**
     * Every forwarding method uses the same pattern: a null service is turned into a
     * RemoteException so that "not bound" and remote failures share one log path. Methods that
     * return a value then return null instead of throwing.
     */
    List<NaoAlert> getAlerts() {
        List<NaoAlert> alerts = null;
        try {
            if (naoMicroService == null)
                throw new RemoteException();

            alerts = naoMicroService.getAlerts();
        } catch (RemoteException re) {
            Log.e(this.getClass().getName(), "Cannot connect to com.dortaro.moca.drivers.nao micro service while getAlerts:" + re.toString());
        }

        return alerts;
    }

    void watchForAlerts(List<NaoAlert> alerts) {
        try {
            if (naoMicroService == null)
                throw new RemoteException();

            naoMicroService.watchForAlerts(alerts);
        } catch (RemoteException re) {
            Log.e(this.getClass().getName(), "Cannot connect to com.dortaro.moca.drivers.nao micro service while watchForAlerts:" + re.toString());
        }
    }

    void watchforAllAlerts() {
        try {
            if (naoMicroService == null)
                throw new RemoteException();

            naoMicroService.watchforAllAlerts();
        } catch (RemoteException re) {
            Log.e(this.getClass().getName(), "Cannot connect to com.dortaro.moca.drivers.nao micro service while watchforAllAlerts:" + re.toString());
        }
    }

    List<NaoAlert> getWatchingAlerts() {
        List<NaoAlert> watchingAlerts = null;
        try {
            if (naoMicroService == null)
                throw new RemoteException();

            watchingAlerts = naoMicroService.getWatchingAlerts();
        } catch (RemoteException re) {
            Log.e(this.getClass().getName(), "Cannot connect to com.dortaro.moca.drivers.nao micro service while getWatchingAlerts:" + re.toString());
        }
        return watchingAlerts;
    }

    void stopWatchingForAlerts(List<NaoAlert> alerts) {
        try {
            if (naoMicroService == null)
                throw new RemoteException();

            naoMicroService.stopWatchingForAlerts(alerts);
        } catch (RemoteException re) {
            Log.e(this.getClass().getName(), "Cannot connect to com.dortaro.moca.drivers.nao micro service while stopWatchingForAlerts:" + re.toString());
        }

    }

    void stopWatchingForAllAlerts() {
        try {
            if (naoMicroService == null)
                throw new RemoteException();

            naoMicroService.stopWatchingForAllAlerts();
        } catch (RemoteException re) {
            Log.e(this.getClass().getName(), "Cannot connect to com.dortaro.moca.drivers.nao micro service while stopWatchingForAllAlerts:" + re.toString());
        }
    }

    /**
     * Passes orderBy to the service unchanged; returns null when not bound or when the call fails.
     */
    List<NaoZone> getNaoZonesOrderedBy(String orderBy) {
        List<NaoZone> naoZonesOrderedBy = null;
        try {
            if (naoMicroService == null)
                throw new RemoteException();

            naoZonesOrderedBy = naoMicroService.getNaoZonesOrderedBy(orderBy);
        } catch (RemoteException re) {
            Log.e(this.getClass().getName(), "Cannot connect to com.dortaro.moca.drivers.nao micro service while getNaoZonesOrderedBy:" + re.toString());
        }

        return naoZonesOrderedBy;
    }


    /**
     * onServiceConnected converts the raw binder and registers binderListener with apiKey.
     * onServiceDisconnected tries to unregister and then clears the field.
     */
    private ServiceConnection svcConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {
            naoMicroService = INaoMicroService.Stub.asInterface(binder);

            // Subscribe to com.dortaro.moca.drivers.nao micro service.
            try {
                // A null interface from asInterface is logged as a registration failure rather
                // than left to throw later.
                if (naoMicroService == null) {
                    throw new RemoteException();
                } else {
                    naoMicroService.registerClient(binderListener, apiKey );
                }
            } catch (RemoteException re) {
                Log.e(this.getClass().getName(), "Error registering to com.dortaro.moca.drivers.nao micro service (or setting it up): " + re.toString());
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            try {
                // Any RemoteException is logged, and the field is cleared regardless so later
                // calls treat the service as not bound.
                if (naoMicroService != null)
                    naoMicroService.unregisterClient(binderListener);

            } catch (RemoteException re) {
                Log.e(this.getClass().getName(), "Error disconnecting from com.dortaro.moca.drivers.nao micro service: " + re.toString());
            }
            naoMicroService = null;
        }
    };

    /**
     * Binder callbacks run on binder threads, so each one is wrapped in a Message and posted to
     * callbackHandler instead of calling the listener directly; any payload travels in msg.obj.
     */
    private final INaoMicroListener.Stub binderListener = new INaoMicroListener.Stub() {

        public void onFireNaoAlert(NaoAlert alert)
                throws RemoteException {
            callbackHandler.sendMessage(Message.obtain(callbackHandler, ON_FIRE_ALERT, alert));
        }

        public void onProximityChangeWithZone(NaoZone zone) throws RemoteException {
            callbackHandler.sendMessage(Message.obtain(callbackHandler, ON_PROXIMITY_CHANGE, zone));
        }

        public void onServiceFailed(String reason) throws RemoteException {
            callbackHandler.sendMessage(Message.obtain(callbackHandler, SERVICE_FAILED, reason));
        }

        public void onServiceStarted() throws RemoteException {
            // Started and stopped carry no payload; the two zeros only fill arg1 and arg2.
            callbackHandler.sendMessage(Message.obtain(callbackHandler, SERVICE_STARTED, 0, 0));
        }

        public void onServiceStopped() throws RemoteException {
            callbackHandler.sendMessage(Message.obtain(callbackHandler, SERVICE_STOPPED, 0, 0));
        }

        @Override
        public void onRangeBeacon(String id, int rssi) throws RemoteException {
            Log.d("DBG LABEL","beacon with label: " + id+" rssi: "+rssi);
        }
    };

    /**
     * The no-argument Handler constructor ties this handler to the Looper of the thread that
     * builds the provider. For the static instance, that thread must have a Looper, or
     * construction throws.
     */
    private Handler callbackHandler = new Handler() {

        // Receives the service callbacks posted by the binder listener and
        // forwards them to the registered listener on this handler's thread.

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SERVICE_STARTED:
                    // The listener is checked on each message because it may be unset; messages
                    // that arrive with no listener are dropped.
                    if (naoServiceListener != null)
                        naoServiceListener.onServiceStarted();
                    break;

                case SERVICE_STOPPED:
                    if (naoServiceListener != null)
                        naoServiceListener.onServiceStopped();
                    break;

                case SERVICE_FAILED:
                    if (naoServiceListener != null)
                        naoServiceListener.onServiceFailed((String) msg.obj);
                    break;

                case ON_FIRE_ALERT:
                    if (naoServiceListener != null)
                        naoServiceListener.onFireNaoAlert((NaoAlert) msg.obj);
                    break;

                case ON_PROXIMITY_CHANGE:
                    if (naoServiceListener != null)
                        naoServiceListener.onProximityChangeWithZone((NaoZone) msg.obj);
                    break;

                default:
                    // Unknown codes fall through to the default Handler handling.
                    super.handleMessage(msg);
            }
        }
    };


    /**
     * Compares each running service's class name with the fully qualified name of
     * MOCANaoMicroService. Integer.MAX_VALUE asks for the list without a size limit.
     */
    private boolean isNaoServiceRunning(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MOCANaoMicroService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
