/*
 * Captures a measurement service, a callback, a payload and an origin so that a later run, on
 * whatever thread executes it, can pass the last three to the service's result-sending utility.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventRunnable implements Runnable {

    public final zzcy callback;
    public final ParcelPayload listener;
    public final String origin;
    public final AppMeasurementDynamiteService service;


    public ServiceEventRunnable(AppMeasurementDynamiteService service, zzcy callback, ParcelPayload listener, String origin) {

        this.callback = callback;
        this.listener = listener;
        this.origin = origin;
        this.service = service;
    }

    @Override
    public final void run() {
        // All fields are final and set in the constructor, so run sends exactly the values
        // captured when it was created.
        service.a.getUtils().sendResult(callback, listener, origin);
    }
}
