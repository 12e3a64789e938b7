/*
 * A compound view that inflates its own layout into itself, starts out invisible, and loads a URL
 * into its profile ImageView through ImageLoader.
 */
package com.garvivan.mwcapp.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.garvivan.mwcapp.R
import app.core.ImageLoader

class RoundedCornersImageView @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        val defStyleAttr: Int = 0
                                                       ) :
        LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rounded_corners_image, this, true)

        // INVISIBLE keeps the view's space in the layout while drawing nothing.
        visibility = View.INVISIBLE
    }

    fun loadImage(imageUrl: String, withCache: Boolean, networkImageListener: ImageLoader.LoadCallback?) {
        // Loading is skipped for a destroyed Activity; a context that is not an Activity skips
        // this check entirely.
        if (context is Activity) {
            if ((context as Activity).isDestroyed) return
        }

        val v: ImageView = findViewById(R.id.profile)
        ImageLoader.loadUri(imageUrl, v, withCache, networkImageListener)
    }
}
