/*
 * Callbacks receiving the whole VisitorRole object when its radio button is selected or
 * deselected.
 */
package net.norlanex.mwc.interfaces;

import net.norlanex.mwc.entityobjects.VisitorRole;

public interface FilterRoleListener {
    public void onRoleRadioButtonClick(VisitorRole role);

    public void onRoleRadioButtonDesClick(VisitorRole role);
}
