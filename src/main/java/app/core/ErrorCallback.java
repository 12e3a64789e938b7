/*
 * Callback that reports a SendbirdException raised for the given FileMessage2.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public interface ErrorCallback {
    void onError(FileMessage2 fileMessage, SendbirdException e);
}
