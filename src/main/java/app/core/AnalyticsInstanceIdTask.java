/*
 * Returns an app instance id only when analytics storage consent is granted twice: once by the
 * service's stored consent for the request key, and once by the consent string carried in the
 * request. If either check fails, it logs the denial and returns null.
 */
package app.core;

import java.util.concurrent.Callable;

public final class AnalyticsInstanceIdTask implements Callable {
    public final Callback2 request;
    public final ServiceSession service;

    public AnalyticsInstanceIdTask(ServiceSession service, Callback2 request) {
        this.request = request;
        this.service = service;
    }

    @Override
    public final Object call() {
        Object appInstanceIdTask;
        // A null key fails here, before any consent lookup is made.
        String appId = (String) ErrorReporter.requireNonNull(this.request.key);
        if (this.service.getConsent(appId).isGranted(ConsentType.ANALYTICS_STORAGE) && ConsentState.fromString(this.request.sampleKey, 100).isGranted(ConsentType.ANALYTICS_STORAGE)) {
            appInstanceIdTask = this.service.getAppInstanceId(this.request).getResult();
            return appInstanceIdTask;
        }
        this.service.getLogger().verbose().log("Analytics storage consent denied. Returning null app instance id");
        appInstanceIdTask = null;
        return appInstanceIdTask;
    }
}
