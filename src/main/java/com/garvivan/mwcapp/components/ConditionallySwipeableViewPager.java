/*
 * A view pager whose swiping can be switched off. When pagingEnabled is false, the pager neither
 * intercepts nor handles touch events, so swipes never change pages.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ConditionallySwipeableViewPager extends RtlViewPager {

    public boolean pagingEnabled = true;

    public ConditionallySwipeableViewPager(Context context) {
        super(context);
    }

    public ConditionallySwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the page's child views instead of the pager.
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean b) {
        pagingEnabled = b;
    }
}
