package app.core;

import android.util.Log;

import java.util.Map;

/**
 * The data source every AnalyticsLogger starts with: events and screens go to the app's analytics
 * log (Analytics), descriptions to the system log.
 */
public final class DefaultDataSource implements AnalyticsDataSource {
    @Override
    public void onDataReceived(DataPayload data) {
        Analytics.logEvent(data.getName(), data.getParams());
    }

    @Override
    public void onStatusReceived(AnalyticsScreenData status) {
        Analytics.trackScreen(status.getScreenName(), null, (Map<?, ?>) status.getParams());
    }

    @Override
    public void onTextReceived(String text) {
        Log.i("Analytics", text);
    }
}
