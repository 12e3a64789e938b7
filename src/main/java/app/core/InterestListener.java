package app.core;

/**
 * Told when the user picks an interest, or edits the free text of the "other" interest.
 */
public interface InterestListener {
    void onInterestChanged(long interestId, String text, boolean singleSelect, boolean freeText);

    void onInterestRemoved(long interestId);
}
