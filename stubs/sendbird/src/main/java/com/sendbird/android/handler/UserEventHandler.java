// Stand-in for the Sendbird Chat SDK (not served by any registry): user events of the connected user, called on the main thread.
package com.sendbird.android.handler;

public abstract class UserEventHandler {
    public abstract void onTotalUnreadMessageCountChanged(int totalCount);
}
