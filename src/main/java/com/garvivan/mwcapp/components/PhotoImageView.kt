/*
 * An image view that acts as its own gesture listener. Each constructor builds a
 * GestureDetectorCompat bound to this view, and touches reach that detector through onTouchEvent,
 * or through onTouch when the view is registered as an OnTouchListener. Only the double-tap and
 * confirmed single-tap callbacks report an event as handled; every other callback returns false or
 * does nothing.
 */
package com.garvivan.mwcapp.components

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.core.BaseImageView
import app.core.UiHelpers.ImageCallback

class PhotoImageView :
        BaseImageView,
        View.OnTouchListener,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

    constructor(context: Context) : super(context) {
        initGestureDetector(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initGestureDetector(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initGestureDetector(context)
    }

    companion object {
        private val TAG = PhotoImageView::class.java.simpleName + "my"
    }

    /**
     * Null only until initGestureDetector runs. Every constructor calls it, so the non-null
     * assertions below hold once construction has finished.
     */
    var mGestureDetector: GestureDetectorCompat? = null

    private fun initGestureDetector(context: Context) {
        mGestureDetector = GestureDetectorCompat(context, this)
    }

    override fun onDown(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent?,
                         e2: MotionEvent,
                         velocityX: Float,
                         velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(motionEvent: MotionEvent) {
    }

    override fun onScroll(e1: MotionEvent?,
                          e2: MotionEvent,
                          distanceX: Float,
                          distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(motionEvent: MotionEvent) {
    }

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return true
    }

    /*
     * View.OnTouchListener
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Returns whatever the detector reports, so the caller sees true only when one of the
        // callbacks above claimed the event, for example a double tap.
        return mGestureDetector!!.onTouchEvent(motionEvent)
    }


    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // The detector's result is ignored here, so the base class alone decides whether the event
        // is consumed.
        mGestureDetector!!.onTouchEvent(motionEvent)
        return super.onTouchEvent(motionEvent)
    }

    /**
     * Reads always give null and writes are dropped, so a callback set on this view is never kept.
     */
    override var callback: ImageCallback?
        get() = null
        set(value) {
        }
}
