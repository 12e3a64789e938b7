/*
 * Edit text whose touch events can be taken by an external listener before the normal handling
 * runs.
 */
package com.torvefen.persistentsearchview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import android.support.v7.widget.AppCompatEditText;

public class AdvancedEditText extends AppCompatEditText {

    public View.OnTouchListener touchEventInterceptor;

    public AdvancedEditText(Context context) {
        super(context);
    }

    public AdvancedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the interceptor on detach releases the listener, so after reattaching the view
        // handles touches normally until a new one is set.
        touchEventInterceptor = null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The interceptor sees each event first; returning true consumes it and skips the default
        // handling, while false or a null interceptor falls through to it.
        if ((touchEventInterceptor == null) || (!touchEventInterceptor.onTouch(this, event))) {
            return super.onTouchEvent(event);
        }

        return true;
    }


    public final void setTouchEventInterceptor(View.OnTouchListener touchEventInterceptor) {
        this.touchEventInterceptor = touchEventInterceptor;
    }

}
