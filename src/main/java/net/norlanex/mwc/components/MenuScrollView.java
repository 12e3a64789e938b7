package net.norlanex.mwc.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.events.UIThreadOnBottomManagerEventEvent;

/**
 * The scroll view of the side menu. It tells (UIThreadOnBottomManagerEventEvent) whether its end
 * is in sight, so the menu can hide the "more below" arrow.
 */
public class MenuScrollView extends ScrollView {

    public MenuScrollView(Context context) {
        super(context);
    }

    public MenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Posts whether the content is scrolled to its end (or fits without scrolling).
     */
    public void checkScroll() {
        View content = getChildAt(getChildCount() - 1);
        boolean onBottom = content == null || content.getBottom() - (getHeight() + getScrollY()) <= 0;
        EventBus.getDefault().post(new UIThreadOnBottomManagerEventEvent(onBottom));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkScroll();
    }
}
