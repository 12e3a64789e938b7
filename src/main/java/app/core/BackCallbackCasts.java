/*
 * Casts an untyped callback to the platform back-invocation callback type; any other object type
 * throws ClassCastException.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbackCasts {
    public static OnBackInvokedCallback asBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
