/*
 * A Clock3 backed by Android's SystemClock. Schedulers are built from a Handler on the given
 * looper, and release has nothing to free.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AndroidClock implements Clock3 {
    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public Scheduler createScheduler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }

    @Override
    public void release() {
    }
}
