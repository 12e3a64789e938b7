/*
 * Custom Snackbar content view that inflates item_mwc_snackbar into itself and supplies the enter
 * and exit animations Material's ContentViewCallback asks for. On the way in it fades from
 * transparent to opaque; on the way out it fades to transparent. Both honour the delay and
 * duration the snackbar passes in.
 */
package com.garvivan.mwcapp.utils

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.garvivan.mwcapp.R

class MWCSnackbarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) :
    ConstraintLayout(context, attributeSet, defaultStyle), ContentViewCallback {
    init {
        inflate(context, R.layout.item_mwc_snackbar, this)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Alpha is reset to 0 first so that the fade always starts from fully transparent, even if
        // the view was left visible earlier.
        alpha = 0f
        animate()
            .alpha(1f)
            .setDuration(duration.toLong())
            .startDelay = delay.toLong()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        scaleY = 1f
        animate()
            .alpha(0f)
            .setDuration(duration.toLong())
            .startDelay = delay.toLong()
    }
}
