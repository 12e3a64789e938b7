/*
 * Single callback asking the host to move to the next final confirmation fragment.
 */
package net.norlanex.mwc.interfaces;

public interface FinalconfPhotoIDFragmentListener {
    public void onSwitchToNextFinalConfFragment();
}
