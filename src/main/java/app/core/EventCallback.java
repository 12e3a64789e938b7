/*
 * Binder interface callback that receives one EventData per call.
 */
package app.core;

import android.os.IInterface;

public interface EventCallback extends IInterface {
    void onEvent(EventData data);
}
