/*
 * Single callback asking the host to move to the next badge fragment.
 */
package net.norlanex.mwc.interfaces;

public interface MyBadgeFragmentListener {
    public void onSwitchToNextMyBadgeFragment();
}
