/*
 * Sends an action name and optional parameter map to Analytics.logEvent after rejecting a null
 * action; track$default passes null params when the mask marks them omitted.
 */
package app.core;

import java.util.HashMap;

public final class ActionTracker {
    public final void track(String action, HashMap<String, Object> params) {
        NullChecks.checkNotNullParameter(action, "action");
        Analytics.logEvent(action, params);
    }

    // Bit 2 of the mask means the params argument was omitted
    public static void track$default(ActionTracker actionTracker, String action, HashMap params, int mask, Object unused) {
        if ((mask & 2) != 0) {
            params = null;
        }
        actionTracker.track(action, params);
    }
}
