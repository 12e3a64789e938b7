/*
 * Contract for recording one analytics event: origin, event name, parameter bundle, timestamp.
 */
package app.core;

import android.os.Bundle;

public interface AnalyticsEventLogger2 {
  void logEvent(String origin, String event, Bundle params, long timestamp);
}
