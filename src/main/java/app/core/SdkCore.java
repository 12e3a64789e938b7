/*
 * Keeps one AuthMain per app id in a shared map and one activity-lifecycle tracker for the
 * process. getOrCreate builds a missing AuthMain through the request's factory, hands it the
 * tracker and sets an InstanceRemover as its cleanup, so running that cleanup drops the map entry
 * again. Lookup, creation and removal all lock the same map object. registerLifecycle and shutdown
 * attach the tracker to the Application and detach it again. getState reports CLOSED when no
 * instance exists.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkCore {
    public static final SdkCore INSTANCE = new SdkCore();
    public static final String version = "1.0.8";
    /**
     * Shared with InstanceRemover through getInstances, and every change made here or there locks
     * on this map.
     */
    public static final Map<String, AuthMain> instances = new ConcurrentHashMap<>();
    /**
     * One tracker for all instances; each AuthMain created here receives this same object.
     */
    public static final LifecycleTracker lifecycleTracker = new LifecycleTracker(null, 1, null);

    public final LifecycleTracker getLifecycleTracker() {
        return lifecycleTracker;
    }

    /**
     * A set 2 bit means stop was not given, so it becomes true; for example, mask 2 with z false
     * still stops the tracker.
     */
    public static void shutdown$default(SdkCore sdkCore, Context context, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        sdkCore.shutdown(context, z);
    }

    public final void registerLifecycle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any exception is swallowed, so a failed registration is silent.
        try {
            Context applicationContext = context.getApplicationContext();
            // Only an Application can hold activity callbacks, so any other context leaves the
            // tracker unregistered without error.
            Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
            if (application != null) {
                application.registerActivityLifecycleCallbacks(lifecycleTracker);
            }
        } catch (Exception unused) {
        }
    }

    public final void shutdown(Context context, boolean stop) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Context applicationContext = context.getApplicationContext();
            Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
            }
        } catch (Exception unused) {
        }
        // The tracker is stopped whenever stop is true, even if unregistering failed or was
        // skipped above.
        if (stop) {
            lifecycleTracker.stop();
        }
    }

    public final AuthMain getOrCreate(InitRequest initParams) {
        AuthMain authMain;
        Intrinsics.checkNotNullParameter(initParams, "initParams");
        Map<String, AuthMain> map = instances;
        // Locking the map makes the lookup and the put one step, so two threads with the same
        // appId get the same AuthMain.
        synchronized (map) {
            String appId = initParams.getAppId();
            AuthMain authMain2 = map.get(appId);
            // An existing entry is returned as it is, and the factory is not called again even if
            // this request differs in other fields.
            if (authMain2 == null) {
                authMain2 = initParams.getFactory().create(initParams, lifecycleTracker);
                // The cleanup removes by this request's appId, which is the same key the instance
                // is stored under.
                authMain2.setCleanup(new InstanceRemover(initParams));
                map.put(appId, authMain2);
            }
            authMain = authMain2;
        }
        return authMain;
    }

    public final void reportEvent(SdkEvent value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Logger4.INSTANCE.report(value);
    }

    public final ClientState getState(String appId) {
        ClientState clientState;
        Intrinsics.checkNotNullParameter(appId, "appId");
        Map<String, AuthMain> map = instances;
        synchronized (map) {
            AuthMain authMain = map.get(appId);
            // A missing instance and a null state both fall back to CLOSED, so this never returns
            // null.
            clientState = authMain != null ? authMain.getClientState() : null;
            if (clientState == null) {
                clientState = ClientState.CLOSED;
            }
        }
        return clientState;
    }

    public final String getSdkVersion() {
        // Returns the device's Android API level rather than the version field; for example, level
        // 34 gives "34".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public final String getVersion() {
        return version;
    }

    public static final Map<String, AuthMain> getInstances() {
        return instances;
    }
}
