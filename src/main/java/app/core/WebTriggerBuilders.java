/*
 * Returns a new WebTriggerParams.Builder for the given URI, wrapping its constructor.
 */
package app.core;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public abstract class WebTriggerBuilders {
    public static WebTriggerParams.Builder createBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }
}
