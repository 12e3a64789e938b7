/*
 * Looks up a settings flag for the host app's id, stores it in a shared AtomicReference and
 * notifies a thread waiting on that reference.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class FutureResultSetter implements Runnable {
    public final AtomicReference result;
    public final AnalyticsLogger service;

    public FutureResultSetter(AnalyticsLogger analyticsLogger, AtomicReference atomicReference) {
        this.result = atomicReference;
        this.service = analyticsLogger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // notify needs this reference's monitor. If the lookup throws, the stored value stays
        // unchanged but the waiter is still woken.
        synchronized (this.result) {
            try {
                AnalyticsComponent component = this.service;
                this.result.set(component.host.getSettings().lookup(component.host.getAppMetadata().getAppId(), ConfigFlags.RESULT_FLAG));
            } finally {
                // wakes the thread waiting on the result
                this.result.notify();
            }
        }
    }
}
