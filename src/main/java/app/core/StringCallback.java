/*
 * Declares a single-method callback that receives one String result.
 */
package app.core;

public interface StringCallback {
    void onResult(String str);
}
