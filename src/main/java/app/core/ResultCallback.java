/*
 * Single-method callback that hands a SourceDataLoadedEvent to its implementer.
 */
package app.core;

public interface ResultCallback {
    void onResult(SourceDataLoadedEvent sourceDataLoadedEvent);
}
