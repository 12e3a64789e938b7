/*
 * Builds a ViewState from amount, denial and validation flags.
 */
package app.core;

public interface StateFactory2 {
    ViewState createState(boolean hasAmount, boolean isDenied, boolean isValidated);
}
