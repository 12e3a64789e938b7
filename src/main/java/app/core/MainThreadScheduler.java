/*
 * Tells whether the caller runs on the main looper and creates event posters bound to that looper.
 */
package app.core;

import android.os.Looper;

public class MainThreadScheduler implements SchedulerFactory {
    @Override
    public boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public ResultListener4 createScheduler(EventBus eventBus) {
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }
}
