/*
 * Callback for a host to react when a badge reload is clicked.
 */
package net.norlanex.mwc.interfaces;

public interface BadgeReloadListener {

    public void onReloadClick();
}
