package app.core;

import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Passes an event to the service connector of the measurement service.
 */
public final class ServiceEventRunnable2 implements Runnable {

    /** The event. */
    public final zzcy event;

    /** The service. */
    public final AppMeasurementDynamiteService service;

    /**
     * Creates a new instance of this class.
     *
     * @param dynamiteService The service.
     * @param event           The event.
     */
    public ServiceEventRunnable2(AppMeasurementDynamiteService dynamiteService, zzcy event) {
        this.event = event;
        service = dynamiteService;
    }

    @Override
    public final void run() {
        // The connector is looked up when the task runs, not when it is created.
        this.service.a.getServiceConnector().send(event);
    }
}
