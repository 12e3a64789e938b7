package app.core;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes the default event parameters to a reference.
 */
public final class BundleCallbackRunnable implements Runnable {

    /** The reference that receives the result. */
    public final AtomicReference reference;

    /** The owner. */
    public final AnalyticsLogger2 owner;

    /**
     * Creates a new instance of this class.
     *
     * @param service   The owner.
     * @param reference The reference that receives the result.
     */
    public BundleCallbackRunnable(AnalyticsLogger2 service, AtomicReference reference) {
        this.owner = service;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // The parameters are read when the task runs, so changes made after scheduling are
        // included.
        Bundle sessionConfig = this.owner.host.getSettings().defaultEventParameters.get();
        // The connector, not this task, fills the reference.
        this.owner.host.getServiceConnector().sendDefaultEventParameters(reference, sessionConfig);
    }
}
