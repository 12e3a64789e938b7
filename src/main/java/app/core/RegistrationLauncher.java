package app.core;

import android.app.Activity;

public final class RegistrationLauncher {
    public final void launch(Activity context, String registrationUrl, String sessionRegistrationUrl) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(registrationUrl, "registrationUrl");
        NullChecks.checkParameter(sessionRegistrationUrl, "sessionRegistrationUrl");
        // Offline, only the dialog is shown and nothing is opened.
        if (NetworkChecker.isConnected()) {
            // The check is on registrationUrl, but sessionRegistrationUrl is what gets opened.
            if (!StringUtils.isNullOrEmpty(registrationUrl)) {
                UiHelpers.openInCustomTab(context, sessionRegistrationUrl);
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }
}
