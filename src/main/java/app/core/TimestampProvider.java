/*
 * Supplies a time value in milliseconds through a single call.
 */
package app.core;

public interface TimestampProvider {

    long getTimeMillis();
}
