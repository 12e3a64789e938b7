/*
 * An image view that applies pinch zoom through an image matrix. The scale gesture detector
 * reports each change as a factor, onScale clamps the running total and adds only the part that is
 * still allowed to the matrix, and onTouchEvent passes touches on only while the view is enabled.
 */
package net.norlanex.mwc.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image the user can zoom with two fingers (1x to 4x) while the view is enabled.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    /**
     * The total zoom the matrix currently holds, kept between MIN_SCALE and MAX_SCALE.
     */
    private float scale = MIN_SCALE;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The image matrix takes effect only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Only the allowed part of the step is applied. For example, at scale 3 a gesture
                // factor of 1.5 gives 4.5, which is clamped to 4, so the matrix is scaled by 4/3
                // around the fingers' focus.
                float factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view does not consume the touch, so the event goes on to the views behind
            // it.
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
