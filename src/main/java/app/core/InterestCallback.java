package app.core;

/**
 * Told when a tap on an interest chip has changed the user's interest selection.
 */
public interface InterestCallback {
    void onInterestsChanged();
}
