/*
 * Extends the platform ScrollView so each scroll position change is also passed to one optional
 * listener set from outside. Without a listener it behaves as a plain ScrollView.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import net.norlanex.mwc.utils.ScrollViewListener;

/**
 * A ScrollView that reports each scroll to its listener (the detail screens fade their toolbars
 * with it).
 */
public class CustomScrollView extends ScrollView {

    /**
     * There is a single slot, so a second setScrollViewListener call replaces the first, and
     * passing null turns forwarding off.
     */
    private ScrollViewListener scrollViewListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call runs first, so the platform's own scroll handling is done before the
        // listener sees the new position.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
