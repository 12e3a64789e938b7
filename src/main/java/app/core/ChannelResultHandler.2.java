package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

/**
 * Both callbacks receive a list and an exception.
 */
public interface ChannelResultHandler {
    void onResult(List list, SendbirdException e);
    void onFailure(List list, SendbirdException e);
}
