package com.garvivan.mwcapp.features.digitalAccess.ui.faceRecognition.camera

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextureView(context, attrs, defStyle) {
    private var ratioWidth = 0
    private var ratioHeight = 0
    var appliedMargin: Int = 0

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. A new layout pass is requested to recalculate.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */

    fun setAspectRatio(width: Int, height: Int) {
        // Zero is allowed and means no ratio is applied; onMeasure then uses the full spec sizes.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Without a ratio the view takes exactly the sizes offered by the measure specs.
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // Fits the largest ratio-shaped box inside the offered space, with integer division
            // truncating. Example: 1080x1920 offered at 3:4 gives 1920*3/4 = 1440 > 1080, so the
            // view is 1080x1440.
            if (width < height * ratioWidth / ratioHeight) setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            else setMeasuredDimension(height * ratioWidth / ratioHeight, height)
        }
    }
}
