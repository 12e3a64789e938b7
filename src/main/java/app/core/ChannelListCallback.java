/*
 * Callback that receives a list of channels together with a possible Sendbird error.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

public interface ChannelListCallback {

    void onResult(List channels, SendbirdException error);

}
