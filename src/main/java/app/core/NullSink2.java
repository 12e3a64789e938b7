/*
 * Implements DataSink without adding any member of its own.
 */
package app.core;

public final class NullSink2 implements DataSink {
}
