/*
 * Callbacks receiving the whole Interest object when a second-level radio button is selected or
 * deselected.
 */
package net.norlanex.mwc.interfaces;

import net.norlanex.mwc.entityobjects.Interest;

public interface FilterSecondLevelListener {
    public void onSecondLevelRadioButtonClick(Interest interest);

    public void onSecondLevelRadioButtonDesClick(Interest interest);
}
