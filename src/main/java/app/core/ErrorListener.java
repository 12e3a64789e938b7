/*
 * Callback interface whose single method receives a SendbirdException.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public interface ErrorListener {
    void onError(SendbirdException exception);
}
