/*
 * Runnable that uploads with the shared result reference and a code list built for the SGTM client
 * type.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class SgtmSendTask implements Runnable {
    public final AnalyticsLogger2 container;
    public final AtomicReference resultRef;

    public SgtmSendTask(AnalyticsLogger2 container, AtomicReference ref) {
        this.container = container;
        this.resultRef = ref;
    }

    @Override
    public final void run() {
        // The upload service is taken from the host when the task runs, not when it is
        // constructed.
        ChatService svc = container.host.getUploadService();
        IntListParcel list = IntListParcel.ofCodes(UploadClientType.SGTM_CLIENT);
        svc.upload(resultRef, list);
    }
}
