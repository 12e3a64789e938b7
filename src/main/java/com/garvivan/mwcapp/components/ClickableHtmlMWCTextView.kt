/*
 * Text view that reads a string key from its XML attributes, looks up the matching HTML text and
 * makes its links clickable. Each constructor funnels into initAttributes, which hands the key to
 * setStringLocale, and callers can also use setStringLocale later to swap the text and link
 * handling.
 */
package com.garvivan.mwcapp.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.IntentHelper
import app.core.LinkUtils
import app.core.StringResources
import app.core.StyleableIds

/**
 * Custom Style of MWC Text View that supports html string
 */
class ClickableHtmlMWCTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initAttributes(null, context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs, context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(attrs, context)
    }

    private fun initAttributes(attrs: AttributeSet?, context: Context) {
        val styledAttrs =
            this.context.obtainStyledAttributes(attrs, StyleableIds.ClickableHtmlMWCTextView)
        // Index 0 is the first entry of the styleable array; an absent attribute yields null,
        // which setStringLocale ignores.
        val stringLocale = styledAttrs.getString(0)
        setStringLocale(stringLocale)
        // The typed array is returned to the pool once read and must not be touched afterwards.
        styledAttrs.recycle()
    }

    fun setStringLocale(stringId: String?) {
        // A null or empty key leaves the current text and link handling unchanged.
        if (!TextUtils.isEmpty(stringId)) {
            // The PDF test matches ".pdf" anywhere in the URL, so a link like /doc.pdf?v=2 also
            // goes to the download helper, which receives the URL as both its second and third
            // argument.
            text = StringResources.getHtmlString(stringId)
            // PDF links go through the download helper, other links open in an external viewer
            LinkUtils.makeLinksClickable(this) { url ->
                if (url.contains(".pdf")) IntentHelper.downloadFile(
                    context,
                    url,
                    url,
                    false
                ) else Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ).also { context.startActivity(it) }
            }
        }
    }
}
