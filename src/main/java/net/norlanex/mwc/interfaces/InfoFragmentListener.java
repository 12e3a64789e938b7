/*
 * Single callback fired when the final confirmation action is clicked.
 */
package net.norlanex.mwc.interfaces;

public interface InfoFragmentListener {
    public void onFinalConfClick();
}
