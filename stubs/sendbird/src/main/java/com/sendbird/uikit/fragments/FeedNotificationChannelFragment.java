// Stand-in for the Sendbird UIKit (not served by any registry): a feed-style notification channel.
package com.sendbird.uikit.fragments;

import android.os.Bundle;

public class FeedNotificationChannelFragment extends NotificationChannelFragment {
    public static FeedNotificationChannelFragment newInstance(String channelUrl, Bundle args) {
        return withArgs(new FeedNotificationChannelFragment(), channelUrl, args);
    }
}
