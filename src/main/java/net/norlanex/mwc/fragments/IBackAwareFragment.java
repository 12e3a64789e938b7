/*
 * Lets a fragment answer a back press through a boolean result.
 */
package net.norlanex.mwc.fragments;

public interface IBackAwareFragment {
    public boolean onBackPressed();
}
