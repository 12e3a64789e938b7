/*
 * A callback with a single method that receives an untyped result.
 */
package app.core;

public interface ResultListener3 {
    void onResult(Object result);
}
