/*
 * Callback contract whose single method takes no arguments and returns nothing.
 */
package app.core;

public interface VoidCallback {

    void call();

}
