/*
 * Callback contract reporting completion, a SendbirdException failure, or a ResultHandler result.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public interface SendbirdCallback {
    void onComplete();

    void onError(SendbirdException sendbirdException);

    void onResult(ResultHandler handler);
}
