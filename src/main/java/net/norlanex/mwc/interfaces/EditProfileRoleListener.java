/*
 * Callbacks receiving a role id when its radio button is selected or deselected.
 */
package net.norlanex.mwc.interfaces;

public interface EditProfileRoleListener {
    public void onRoleRadioButtonClick(Long roleId);

    public void onRoleRadioButtonDesClick(Long roleId);
}
