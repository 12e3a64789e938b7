/*
 * Reports each error callback to the analytics logger as an "_err" event with origin "auto",
 * attaching the name as an extra argument only when the name is non-empty.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

public final class ErrorEventLogger implements EventListener2 {
    public final AnalyticsLogger2 measurement;

    public ErrorEventLogger(AnalyticsLogger2 measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void onError(String name, String tag, Bundle bundle) {
        // TextUtils.isEmpty treats null and the empty string alike, so both take the plain
        // logEvent path.
        if (!TextUtils.isEmpty(name)) {
            measurement.logEventWithOrigin("auto", "_err", bundle, name);
        } else {
            measurement.logEvent("auto", "_err", bundle);
        }
    }
}
