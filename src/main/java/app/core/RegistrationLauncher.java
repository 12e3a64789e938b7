/*
 * Opens the session registration page in a custom tab when the network is connected, and shows a
 * no-connection dialog otherwise.
 */
package app.core;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationLauncher {
    public final void launch(Activity context, String registrationUrl, String sessionRegistrationUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(registrationUrl, "registrationUrl");
        Intrinsics.checkNotNullParameter(sessionRegistrationUrl, "sessionRegistrationUrl");
        // When offline, the dialog shows regardless of the URLs; when online with an empty URL,
        // nothing happens.
        if (NetworkChecker.isConnected()) {
            // The check is on sessionRegistrationUrl, which is what gets opened.
            if (!UiHelpers.isNullOrEmpty(sessionRegistrationUrl)) {
                UiHelpers.openInCustomTab(context, sessionRegistrationUrl);
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }
}
