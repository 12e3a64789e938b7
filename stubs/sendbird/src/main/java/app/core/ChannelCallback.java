// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of a channel lookup or
// creation.
package app.core;

import com.sendbird.android.exception.SendbirdException;

public interface ChannelCallback {
    void onResult(GroupChannel channel, SendbirdException e);
}
