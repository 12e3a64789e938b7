/*
 * Builds a styled notification view and displays it inside a Material Snackbar. The constructor
 * inflates the layout and applies the background, icon, tint and text style from the
 * CustomSnackbar attributes of the theme. attachTo must run before show, dismiss and isShown have
 * any effect. Until then the inner snackbar is null, so show and dismiss do nothing and isShown
 * returns false. Once attached, the Snackbar's own content is removed and made transparent, so
 * only this view is visible.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

class SnackbarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = R.attr.customSnackbarStyle) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var snackbar: Snackbar? = null

    private val binding: SnackbarBinding

    init {
        // With a null attribute set, the values come only from the defStyleAttr theme attribute;
        // the finally block always recycles the TypedArray.
        val a = context.getTheme().obtainStyledAttributes(null, R.styleable.CustomSnackbar, defStyleAttr, 0)
        try {
            binding = SnackbarBinding.inflate(LayoutInflater.from(context))
            val snackbarView =
                binding.root

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            addView(snackbarView, -1, -2)
            val backgroundResId = a.getResourceId(R.styleable.CustomSnackbar_android_background, R.color.snackbar_default_background)

            val iconBackground = a.getResourceId(R.styleable.CustomSnackbar_iconBackground, R.color.snackbar_default_icon_background)
            val textStyle = a.getResourceId(R.styleable.CustomSnackbar_android_textAppearance, R.style.BodyLight_1)
            val iconDrawable = a.getResourceId(R.styleable.CustomSnackbar_android_src, R.drawable.ic_notification_default)
            // When no tint is given, the untinted drawable set on the next line stays in place.
            val iconTint: ColorStateList? = a.getColorStateList(R.styleable.CustomSnackbar_snackbar_tint)
            binding.ivIcon.setImageResource(iconDrawable)
            iconTint?.let {
                binding.ivIcon.setImageDrawable(
                    createTintedDrawable(binding.ivIcon.context, iconDrawable, it)
                )
            }
            binding.tvText.apply {
                applyTextAppearance(context, textStyle)
            }
            binding.iconContainer.setBackgroundResource(iconBackground)
            binding.root.setBackgroundResource(backgroundResId)
        } finally {
            a.recycle()
        }
    }

    fun attachTo(anchorView: View) {
        // A view can have only one parent, so it is detached before being added to a new snackbar;
        // this clears every child of the old parent, not just this view.
        if (parent != null) {
            (parent as ViewGroup).removeAllViews()
        }

        // LENGTH_INDEFINITE keeps the snackbar on screen until dismiss is called.
        val snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_INDEFINITE)

        snackbar.view.setBackgroundColor(Color.TRANSPARENT)

        snackbar.animationMode = Snackbar.ANIMATION_MODE_FADE
        snackbar.anchorView = anchorView
        (snackbar.view as Snackbar.SnackbarLayout).apply {
            removeAllViews()
            setPaddingRelative(0, 0, 0, 0)
            addView(this@SnackbarView)
        }

        this.snackbar = snackbar
    }

    fun dismiss() {
        // Both this and show check isShown first, so repeated calls do nothing.
        snackbar?.takeIf { it.isShown }?.dismiss()
    }

    fun show() {
        snackbar?.takeIf { !it.isShown }?.show()
    }

    override fun isShown(): Boolean = snackbar?.isShown ?: false

    fun setMaxMentionCount(maxMentions: Int) {
        // Locale.US keeps the number formatting the same whatever the device locale.
        binding.tvText.text =
            String.format(Locale.US, context.getString(R.string.exceed_mention_limit_count), maxMentions)
    }
}
