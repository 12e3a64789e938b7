// Stand-in for the Sendbird Chat SDK (not served by any registry): called once the user is disconnected.
package com.sendbird.android.handler;

public interface DisconnectHandler {
    void onDisconnected();
}
