/*
 * Declares a single nanoTime reading that implementations supply.
 */
package app.core;

public interface Clock6 {

    long nanoTime();
}
