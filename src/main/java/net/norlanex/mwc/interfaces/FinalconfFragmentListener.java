/*
 * Single callback fired when the info action is clicked.
 */
package net.norlanex.mwc.interfaces;

public interface FinalconfFragmentListener {
    public void onInfoClick();
}
