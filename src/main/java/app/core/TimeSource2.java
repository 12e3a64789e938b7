/*
 * Single-method contract for reading a time value as a long.
 */
package app.core;

public interface TimeSource2 {
    long getMillis();
}
