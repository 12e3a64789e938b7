/*
 * Callback with two outcomes: onCancelled with no data, or onResult with an untyped object.
 */
package app.core;

public interface MeetingCreationNavigator {
    void onCancelled();

    void onResult(Object obj);
}
