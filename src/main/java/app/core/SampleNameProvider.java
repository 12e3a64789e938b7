/*
 * Turns the given format argument into a descriptive string.
 */
package app.core;

public interface SampleNameProvider {
    String describe(com.google.android.exoplayer2.m format);
}
