/*
 * Keeps one shared reference-counted wake lock held while intents are handed to services. Sending
 * marks the intent with a boolean extra and acquires the lock with a one-minute timeout, unless
 * the intent was already marked. completeWakefulIntent clears that mark and releases once. Every
 * public entry point except ensureWakeLock and the extra helpers runs under the same lock object.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public abstract class WakeLockManager {
    public static WakeLockHandle wakeLock;
    /**
     * One minute, which is 60,000 ms, bounds how long one acquire can hold the lock.
     */
    public static final long wakeTimeoutMillis = TimeUnit.MINUTES.toMillis(1);
    public static final Object lock = new Object();

    public static void ensureWakeLock(Context context) {
        // The lock is created once and reused; the callers here call this while holding lock.
        if (wakeLock == null) {
            WakeLockHandle handle = new WakeLockHandle(context, 1, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock = handle;
            handle.setReferenceCounted(true);
        }
    }

    public static void completeWakefulIntent(Intent intent) {
        synchronized (lock) {
            WakeLockHandle handle = wakeLock;
            if (handle != null && isWakefulIntent(intent)) {
                // The mark is cleared before release, so completing the same intent again does not
                // release a second time.
                setWakefulExtra(intent, false);
                handle.release();
            }
        }
    }

    public static boolean isWakefulIntent(Intent intent) {
        return intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
    }

    public static void sendWakefulIntent(final Context context, final ServiceIntentSender sender, final Intent intent) {
        synchronized (lock) {
            ensureWakeLock(context);
            boolean isWakefulIntent = isWakefulIntent(intent);
            setWakefulExtra(intent, true);
            // An already marked intent already counts as one acquire, and with reference counting
            // every acquire needs its own release.
            if (!isWakefulIntent) {
                wakeLock.acquire(wakeTimeoutMillis);
            }
            // The release runs when the send task completes, whether it succeeds or fails.
            sender.sendIntent(intent).addOnCompleteListener(task -> completeWakefulIntent(intent));
        }
    }

    public static void setWakefulExtra(Intent intent, boolean wakeful) {
        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", wakeful);
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (lock) {
            ensureWakeLock(context);
            boolean isWakefulIntent = isWakefulIntent(intent);
            setWakefulExtra(intent, true);
            ComponentName startService = context.startService(intent);
            // No service was started, so no acquire is made and nothing needs releasing.
            if (startService == null) {
                return null;
            }
            if (!isWakefulIntent) {
                wakeLock.acquire(wakeTimeoutMillis);
            }
            return startService;
        }
    }
}
