/*
 * Linear layout that inflates its fixed button layout into itself at construction, so the inflated
 * views become its direct children.
 */
package com.garvivan.mwcapp.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garvivan.mwcapp.R

class DABView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr){
    init {
        LayoutInflater.from(context).inflate(R.layout.dab_button_design, this, true)
    }
}
