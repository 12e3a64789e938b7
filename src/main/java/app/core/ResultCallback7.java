/*
 * Receives one Ld3 result through its only method, onResult.
 */
package app.core;

public interface ResultCallback7 {
    void onResult(Ld3 data);
}
