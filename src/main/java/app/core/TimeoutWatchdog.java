/*
 * Starts a thread on construction that calls the owner's onTimeout when timeoutMillis pass without
 * the latch being counted down. The owner is held weakly, so a collected owner gets no callback,
 * and fired becomes true only when the callback ran.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final WeakReference ownerRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean fired;

    public TimeoutWatchdog(TimeoutOwner owner, long timeoutMillis) {
        super();
        this.ownerRef = new WeakReference(owner);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.fired = false;
        this.start();
    }

    public final void onTimeout() {
        TimeoutOwner owner = (TimeoutOwner) this.ownerRef.get();
        if (owner != null) {
            owner.onTimeout();
            this.fired = true;
        }
    }

    // Fires the timeout unless the latch is released in time.
    @Override
    public final void run() {
        try {
            // With timeoutMillis zero or negative, await returns false at once unless already
            // released, so the timeout fires immediately.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                this.onTimeout();
            }
        } catch (InterruptedException e) {
            // An interrupt is treated the same as a timeout.
            this.onTimeout();
        }
    }
}
