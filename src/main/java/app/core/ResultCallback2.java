/*
 * Declares a single-method callback that receives one untyped result object.
 */
package app.core;

public interface ResultCallback2 {

    void onResult(Object result);
}
