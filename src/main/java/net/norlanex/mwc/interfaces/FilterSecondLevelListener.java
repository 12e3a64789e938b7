package net.norlanex.mwc.interfaces;

import net.norlanex.mwc.entityobjects.Interest;

public interface FilterSecondLevelListener {
    /**
     * The parameter named filterName is an Interest object, not a string.
     */
    public void onSecondLevelRadioButtonClick(Interest filterName);

    public void onSecondLevelRadioButtonDesClick(Interest filterName);
}
