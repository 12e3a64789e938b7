/*
 * A one-method callback that receives a single String result.
 */
package app.core;

public interface StringCallback2 {
    void onResult(String value);
}
