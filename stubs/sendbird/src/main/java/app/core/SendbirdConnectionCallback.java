// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of starting the SDK.
package app.core;

import com.sendbird.android.exception.SendbirdException;

public interface SendbirdConnectionCallback {
    void onInitSuccess();

    void onInitError(SendbirdException e);

    /** The service's data changed while the SDK started; the stand-in never reports it. */
    void onServerUpdate();
}
