/*
 * Builds the header for a notification or chat screen. It always hides the description and shows
 * the profile view. When a ComponentStyle is supplied, it colors the background, divider, title
 * and left button from the style's header section for the current theme mode. bindChannel later
 * fills the profile image and, unless the params carry a title, the title text from a chat
 * channel.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * With a null themeProvider the header keeps the base component's styling.
 */
class NotificationHeaderComponent(private val themeProvider: ComponentStyle? = null) : BaseHeaderComponent(HeaderParams()) {

    override fun getParams(): HeaderParams {
        // Narrows the base return type to the HeaderParams given to the base constructor.
        return super.getParams() as HeaderParams
    }

    override fun onCreateView(context: Context, inflater: LayoutInflater, parent: ViewGroup, bundle: Bundle?): View {
        val view = super.onCreateView(context, inflater, parent, bundle)
        (view as? NotificationHeaderView)?.run {
            descriptionTextView.visibility = View.GONE
            profileView.visibility = View.VISIBLE

            themeProvider?.let {
                val themeMode = it.themeMode
                val headerStyle = it.theme.header
                
                view.setBackgroundColor(headerStyle.backgroundColor.getColor(themeMode))
                setDividerColor(headerStyle.lineColor.getColor(themeMode))
                titleTextView.run {
                    // The style's integer size is applied in scaled pixels.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, headerStyle.textSize.toFloat())
                    setTextColor(headerStyle.textColor.getColor(themeMode))
                    TextStyler.applyFontStyle(this, headerStyle.font.style)
                }
                leftButton.imageTintList = ColorStateList.valueOf(headerStyle.buttonIconTintColor.getColor(themeMode))
            }
        }
        return view
    }

    fun bindChannel(channel: ChatChannel) {
        (rootView as? NotificationHeaderView)?.run {
            profileView.loadImage(channel.coverUrl)
            // A title set through the params takes precedence over the channel name
            if (getParams().title == null) {
                titleTextView.text = channel.name
            }
        }
    }

    class HeaderParams : BaseHeaderComponent.Params()
}
