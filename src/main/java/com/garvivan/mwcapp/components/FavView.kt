/*
 * Favorite toggle that inflates an icon and a text into itself and flips its container's selected
 * state on tap. The flip happens only when the registered listener, given the proposed new state,
 * returns true, so the listener can veto the change. Taps made before any listener is set do
 * nothing.
 */
package com.garvivan.mwcapp.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.garvivan.mwcapp.R

class FavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var favIcon: ImageView
    lateinit var favText: CustomMWCTextView

    private lateinit var onSelectedListener: OnSelectedListener

    init {
        initViews()
        setupClickListener()
    }

    fun initViews() {
        try {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.item_generic_fav, this, true)

            favIcon = findViewById(R.id.favIcon)
            favText = findViewById(R.id.favText)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setupClickListener() {
        try {
            val favContainer = findViewById<LinearLayout>(R.id.favLayoutContainer)

            favContainer.isClickable = true
            favContainer.isFocusable = true

            favContainer.setOnClickListener { view ->
                if (::onSelectedListener.isInitialized) {
                    // Example: with the container unselected, the listener receives true, and the
                    // container becomes selected only if the listener returns true.
                    if (onSelectedListener.onSelected(!favContainer.isSelected)) {
                        favContainer.isSelected = !favContainer.isSelected
                    }
                }

            }
        } catch (e: Exception) {
            // If the container is not found, the exception is logged and the view gets no click
            // handling.
            e.printStackTrace()
        }
    }

    fun setOnSelectedListener(onSelectedListener: OnSelectedListener) {
        this.onSelectedListener = onSelectedListener
    }

    fun setText(string: String) {
        favText.setText(string)
    }

    interface OnSelectedListener {
        fun onSelected(selected: Boolean): Boolean
    }
}
