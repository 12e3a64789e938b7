/*
 * Forwards every event received through EventListener to the Firebase AnalyticsConnector supplied
 * at construction.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class AnalyticsEventLogger implements EventListener {

    public final AnalyticsConnector analytics;

    public AnalyticsEventLogger(@NonNull AnalyticsConnector analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onEvent(String action, Bundle data) {
        // Each event is logged under the fixed origin "clx", with the action as the event name and
        // the bundle as its parameters.
        analytics.logEvent("clx", action, data);
    }
}
