/*
 * Keeps one process-wide PushRefreshable registered by the current screen and forwards push
 * refresh requests to it. It returns false when none is registered and otherwise returns that
 * screen's answer.
 */
package net.norlanex.mwc.utils;

import net.norlanex.mwc.interfaces.PushRefreshable;

public class PushUtils {

    private static PushRefreshable pushRefreshableActivity;

    public static void setPushRefreshableActivity(PushRefreshable activity) {
        pushRefreshableActivity = activity;
    }

    public static boolean refreshCurrentActivity(Long fromUserVId, Long fromUserWId, Long visitorId, Long exhibitorId) {
        return pushRefreshableActivity != null && pushRefreshableActivity.refreshFromPush(fromUserVId, fromUserWId, visitorId, exhibitorId);
    }
}
