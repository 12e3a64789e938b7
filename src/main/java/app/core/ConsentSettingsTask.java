/*
 * Sends the stored ActionRequest to the measurement service of a ChatService when run, then calls
 * ChatService.onConsentSent. Both failure paths only log a warning: a null service returns before
 * any call, and a RemoteException from setConsentSettings skips onConsentSent.
 */
package app.core;

import android.os.RemoteException;

public final class ConsentSettingsTask implements Runnable {
    public final ActionRequest consentSettings;
    public final ChatService service;

    public ConsentSettingsTask(ChatService chatService, ActionRequest consentSettings) {
        this.consentSettings = consentSettings;
        this.service = chatService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatService chatService = this.service;
        // The service is fetched on each run rather than in the constructor, so null here reflects
        // the state when the task executes.
        MeasurementService measurementService = ChatService.getMeasurementService(chatService);
        if (measurementService == null) {
            chatService.host.getLogger().warn().log("Failed to send consent settings to service");
            return;
        }
        try {
            ActionRequest actionRequest = this.consentSettings;
            Preconditions4.checkNotNull(actionRequest);
            measurementService.setConsentSettings(actionRequest);
            ChatService.onConsentSent(chatService);
        } catch (RemoteException e) {
            this.service.host.getLogger().warn().log("Failed to send consent settings to the service", e);
        }
    }
}
