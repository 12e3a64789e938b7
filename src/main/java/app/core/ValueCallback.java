/*
 * Declares a callback with one method that receives a single result object.
 */
package app.core;

public interface ValueCallback {
    void onResult(Object obj);
}
