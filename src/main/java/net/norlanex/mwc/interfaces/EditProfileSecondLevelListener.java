package net.norlanex.mwc.interfaces;

public interface EditProfileSecondLevelListener {
    /**
     * Carries the interest's label and two flags, while the other callback passes only the
     * interest id.
     */
    public void onSecondLevelRadioButtonClick(Long interestId, String label, boolean isOne, boolean isFreeText);

    public void onSecondLevelRadioButtonDesClick(Long interestId);
}
