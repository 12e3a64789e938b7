/*
 * Callback interface receiving a single primitive double and returning nothing.
 */
package app.core;

public interface DoubleCallback {
    public void onValue(double arg0);
}
