/*
 * Tracks the device's current connection as an integer code and tells weakly held listeners when
 * it changes. A broadcast receiver registered in the constructor recomputes the code from the
 * active NetworkInfo on each connectivity broadcast. On API 31 and above, a code of 5 is passed
 * instead to a telephony display-info callback, which may report 10. setNetworkType stores the
 * code under a lock and notifies listeners only when the new code differs from the stored one.
 * getInstance creates one shared monitor on its first call, using the context given then.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkTypeMonitor {
    /**
     * Created lazily by getInstance; later calls ignore their context argument.
     */
    public static NetworkTypeMonitor instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList<WeakReference<NetworkTypeMonitor.NetworkTypeListener>> listeners =
            new CopyOnWriteArrayList<>();
    public final Object lock = new Object();
    /**
     * Starts at 0, the same code computeNetworkType returns when the connectivity service is
     * absent or access is denied; read and written only under lock.
     */
    public int networkType = 0;
    public NetworkTypeMonitor(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each connectivity broadcast, including the sticky one delivered at registration,
        // triggers a recompute through the receiver.
        context.registerReceiver(new NetworkTypeMonitor.ConnectivityReceiver(), filter);
    }

    public static synchronized NetworkTypeMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkTypeMonitor(context);
        }
        return instance;
    }

    public static int getCurrentNetworkType(Context context) {
        return computeNetworkType(context);
    }

    public int getNetworkType() {
        synchronized (lock) {
            return networkType;
        }
    }

    public void addListener(@NonNull NetworkTypeListener listener) {
        removeStaleListeners();
        listeners.add(new WeakReference<>(listener));
        // The new listener gets the current code once, posted to the main thread, even if the code
        // has not changed; later notifications come on the thread that calls setNetworkType.
        mainHandler.post(() -> listener.onNetworkTypeChanged(getNetworkType()));
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so removing entries inside the loop cannot
     * throw ConcurrentModificationException.
     */
    public final void removeStaleListeners() {
        for (WeakReference<NetworkTypeMonitor.NetworkTypeListener> ref : listeners) {
            if (ref.get() == null) {
                listeners.remove(ref);
            }
        }
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = getCurrentNetworkType(context);
            if (PlatformUtil.SDK_INT >= 31 && type == 5) {
                TelephonyRegistrar.registerDisplayInfoCallback(context, NetworkTypeMonitor.this);
            } else {
                applyNetworkType(NetworkTypeMonitor.this, type);
            }
        }
    }

    /**
     * Returns 0 if the service is missing or a SecurityException is thrown, and 1 if nothing is
     * connected. Otherwise the code depends on the connection type, and types 0, 4 and 5 are
     * refined by subtype.
     */
    public static int computeNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return 0;
        NetworkInfo info;
        try {
            info = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return 0;
        }
        // No active connection
        if (info == null || !info.isConnected()) return 1;
        switch (info.getType()) {
            case 1: return 2;
            // These types are mapped by subtype: subtype 13 gives 5, subtype 1 gives 3, and any
            // unknown subtype gives 6.
            case 0: case 4: case 5: return getGenerationFromSubtype(info);
            case 6: return 5;
            case 9: return 7;
            default: return 8;
        }
    }


    public static void applyNetworkType(NetworkTypeMonitor monitor, int type) {
        monitor.setNetworkType(type);
    }

    public static int getGenerationFromSubtype(NetworkInfo info) {
        switch (info.getSubtype()) {
            case 1: case 2: return 3;
            case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
            case 11: case 12: case 14: case 15: case 17: return 4;
            case 13: return 5;
            case 18: return 2;
            // Subtype 20 counts only on API 29 and above; on older releases it yields 0.
            case 20: return PlatformUtil.SDK_INT >= 29 ? 9 : 0;
            default: return 6;
        }
    }

    public final void setNetworkType(int newType) {
        synchronized (lock) {
            // Returns before notifying when the code is unchanged, so repeated broadcasts with the
            // same result stay silent; the lock covers only the compare-and-set, not the listener
            // calls.
            if (networkType == newType) return;
            networkType = newType;
        }
        // Cleared references are dropped in the same pass that notifies live listeners.
        for (WeakReference<NetworkTypeMonitor.NetworkTypeListener> ref : listeners) {
            NetworkTypeMonitor.NetworkTypeListener l = ref.get();
            if (l != null) {
                l.onNetworkTypeChanged(newType);
            } else {
                listeners.remove(ref);
            }
        }
    }

    public interface NetworkTypeListener {
        void onNetworkTypeChanged(int networkType);
    }

    @RequiresApi(31)
    public abstract static class TelephonyRegistrar {
        public static void registerDisplayInfoCallback(Context context, NetworkTypeMonitor monitor) {
            try {
                TelephonyManager tm = Preconditions6.checkNotNull(
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                NetworkTypeMonitor.TelephonyRegistrar.DisplayInfoCallback cb =
                        new NetworkTypeMonitor.TelephonyRegistrar.DisplayInfoCallback(monitor);
                tm.registerTelephonyCallback(context.getMainExecutor(), cb);
                tm.unregisterTelephonyCallback(cb);
            } catch (RuntimeException e) {
                // Any RuntimeException during lookup or registration still records 5, the code the
                // receiver started with.
                applyNetworkType(monitor, 5);
            }
        }

        public static final class DisplayInfoCallback extends TelephonyCallback
                implements TelephonyCallback.DisplayInfoListener {
            public final NetworkTypeMonitor monitor;
            public DisplayInfoCallback(NetworkTypeMonitor monitor) { this.monitor = monitor; }
            @Override
            public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
                boolean isFiveG = false;
                switch (info.getOverrideNetworkType()) {
                    // Override types 3, 4 and 5 raise the code to 10, and any other override keeps
                    // 5. For example, a mobile connection with subtype 13 gets 5 from
                    // computeNetworkType, and an override of 3 then stores 10.
                    case 3: case 4: case 5: isFiveG = true; break;
                }
                applyNetworkType(monitor, isFiveG ? 10 : 5);
            }
        }
    }
}
