package net.norlanex.mwc.interfaces;

public interface EditProfileSecondLevelListener {
    /**
     * Carries the filter name and two flags, while the other callback passes only the role id.
     */
    public void onSecondLevelRadioButtonClick(Long roleId, String filterName, boolean isSecondLevelOrTag, boolean isTag);

    public void onSecondLevelRadioButtonDesClick(Long roleId);
}
