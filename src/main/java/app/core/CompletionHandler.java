/*
 * Callback that receives a result or a Sendbird exception when an operation completes.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public interface CompletionHandler {
    void onResult(BaseResult baseResult, SendbirdException e);
}
