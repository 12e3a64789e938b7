/*
 * Runs on the worker thread when the app goes to the background, using the session tracker carried
 * in its task arguments. It marks the app backgrounded in persisted state and on the tracker, and
 * closes out engagement time unless engagement tracking is disabled. It then tells the remote
 * service client, and schedules an upload when batch upload is enabled. Worker-thread and
 * initialization checks run before the tracker, the service component and the client are used.
 */
package app.core;

public final class BackgroundTask implements Runnable {
    public final TaskArgs args;

    public BackgroundTask(TaskArgs args) {
        this.args = args;
    }

    @Override
    public final void run() {
        TaskArgs args = this.args;
        SessionTracker tracker = args.holder.tracker;
        long timestamp = args.timestamp;
        long elapsedRealtime = args.elapsedRealtime;
        tracker.checkOnWorkerThread();
        MeasurementService service = tracker.service;
        service.getLogger().verbose().log("Application going to the background");
        // The persisted flag is set before the tracker's in-memory flag, so both record the
        // background state before engagement is handled.
        service.getPersistedState().appBackgrounded.set(true);
        tracker.setInBackground(true);
        if (!service.getConfig().isEngagementTrackingDisabled()) {
            EngagementTracker engagementTracker = tracker.engagementTracker;
            // Engagement is recorded and the timer reset with the same elapsedRealtime, so the
            // next measured span starts at the backgrounding moment.
            engagementTracker.recordEngagement(false, false, elapsedRealtime);
            engagementTracker.resetTimer(elapsedRealtime);
        }
        service.getLogger().debug().logWithValue("Application backgrounded at: timestamp_millis", timestamp);
        MeasurementService trackerService = tracker.service;
        ServiceComponent component = trackerService.getServiceComponent();
        // The component and then the client are each checked for thread and initialization before
        // the client is asked whether a service is bound.
        component.checkOnWorkerThread();
        MeasurementService componentService = component.service;
        component.checkInitialized();
        RemoteServiceClient client = componentService.getServiceClient();
        client.checkOnWorkerThread();
        client.checkInitialized();
        // Older remote services are only notified when no service is bound
        if (!client.hasBoundService() || client.service.getUtils().getServiceVersion() >= 242600) {
            componentService.getServiceClient().notifyAppBackgrounded();
        }
        if (service.getConfig().isEnabled(null, MeasurementFlags.SGTM_BATCH_UPLOAD)) {
            long latency;
            if (service.getUtils().isSgtmPreviewEnabled(service.getContext().getPackageName(),
                    service.getConfig().getSgtmPreviewKey())) {
                // In preview mode the upload is scheduled after a fixed 1000 ms instead of the
                // latency configured for this package.
                latency = 1000L;
            } else {
                latency = service.getConfig().getLong(service.getContext().getPackageName(),
                        MeasurementFlags.SGTM_UPLOAD_LATENCY);
            }
            service.getLogger().trace().logWithValue("[sgtm] Scheduling batch upload with minimum latency in millis", latency);
            trackerService.getUploadScheduler().scheduleUpload(latency);
        }
    }
}
