// Stand-in for the Sendbird UIKit (not served by any registry): a chat-style notification channel.
package com.sendbird.uikit.fragments;

import android.os.Bundle;

public class ChatNotificationChannelFragment extends NotificationChannelFragment {
    public static ChatNotificationChannelFragment newInstance(String channelUrl, Bundle args) {
        return withArgs(new ChatNotificationChannelFragment(), channelUrl, args);
    }
}
