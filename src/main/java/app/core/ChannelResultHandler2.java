/*
 * Callback receiving a raw list and a Sendbird exception on result or failure.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

public interface ChannelResultHandler2 {
    void onResult(List list, SendbirdException e);
    void onFailure(List list, SendbirdException e);
}
