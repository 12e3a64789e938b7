package app.core;

import android.os.RemoteException;

/**
 * A task to notify that an app was backgrounded.
 */
public final class AppBackgroundedRunnable implements Runnable {

    /** The request. */
    public final ActionRequest request;

    /** The service. */
    public final ChatService service;

    /**
     * Creates a new instance of this class.
     *
     * @param measurementService The service.
     * @param request            The request.
     */
    public AppBackgroundedRunnable(ChatService measurementService, ActionRequest request) {
        this.request = request;
        this.service = measurementService;
    }

    @Override
    public final void run() {
        ChatService measurementService = this.service;
        MeasurementService service = ChatService.getConnectedService(measurementService);
        // Without a connected service the request is logged and dropped; it is not retried here.
        if (service == null) {
            measurementService.host.getLogger().warning().log("Failed to send app backgrounded");
            return;
        }

        try {
            ActionRequest request = this.request;
            Preconditions4.checkNotNull(request);
            service.sendAppBackgrounded(request);
            // Reached only after a successful send. A RemoteException skips it and is logged as an
            // error instead.
            ChatService.onRequestSent(measurementService);
        } catch (RemoteException e) {
            this.service.host.getLogger().error().log("Failed to send app backgrounded to the service", e);
        }
    }
}
