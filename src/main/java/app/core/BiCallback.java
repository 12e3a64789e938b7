/*
 * Callback interface taking two untyped arguments and returning nothing.
 */
package app.core;

public interface BiCallback {
    public void accept(Object arg0, Object arg1);
}
