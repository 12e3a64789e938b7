/*
 * Callback that receives a SendbirdResult together with a SendbirdException.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public interface ResultCallback5 {
    void onResult(SendbirdResult result, SendbirdException error);
}
