/*
 * Callback that gets the custom scroll view with its new and previous scroll offsets.
 */
package net.norlanex.mwc.utils;

import net.norlanex.mwc.components.CustomScrollView;

public interface ScrollViewListener {

	void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);

}
