/*
 * Shows a pair of good and bad feedback toggles inflated from a view binding. The init block reads
 * four drawables from styled attributes, with light or dark defaults chosen by
 * ConfigUtils.isLightTheme(). It then wires both background views to onFeedbackRatingClickListener
 * and resets the visual state. updateFeedback turns a Feedback's rating into enabled and selected
 * flags on both background and icon views, so state-based drawables can reflect the choice.
 */
package com.sendbird.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import app.core.ConfigUtils
import app.core.Feedback
import app.core.FeedbackRating
import app.core.SbViewFeedbackRatingBinding
import com.garvivan.mwcapp.R

/**
 * Theme lookups go through defStyleAttr first, and R.style.Widget_Sendbird_Feedback supplies
 * values when the theme provides none.
 */
class FeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.sb_component_feedback,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: SbViewFeedbackRatingBinding
    /**
     * The owner sets this listener, and while it is null, clicks do nothing.
     */
    var onFeedbackRatingClickListener: ((FeedbackRating) -> Unit)? = null

    init {
        binding = SbViewFeedbackRatingBinding.inflate(LayoutInflater.from(context), this, true)
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SendbirdFeedbackView,
            defStyleAttr,
            R.style.Widget_Sendbird_Feedback
        )
        // The finally block recycles the TypedArray even if a lookup throws.
        try {
            val isLightTheme = ConfigUtils.isLightTheme()
            // Both backgrounds share the same default drawable, so only the icon defaults differ
            // between good and bad.
            val leftBackgroundResId = ta.getResourceId(
                R.styleable.SendbirdFeedbackView_sb_feedback_view_good_background,
                if (isLightTheme) R.drawable.sb_bg_feedback_enabled_selected_light else R.drawable.sb_bg_feedback_enabled_selected_dark
            )
            val rightBackgroundResId = ta.getResourceId(
                R.styleable.SendbirdFeedbackView_sb_feedback_view_bad_background,
                if (isLightTheme) R.drawable.sb_bg_feedback_enabled_selected_light else R.drawable.sb_bg_feedback_enabled_selected_dark
            )
            val leftIconBackgroundResId = ta.getResourceId(
                R.styleable.SendbirdFeedbackView_sb_feedback_view_good_icon,
                if (isLightTheme) R.drawable.sb_icon_thumbs_up_16_onlight_02 else R.drawable.sb_icon_thumbs_up_16_ondark_02
            )
            val rightIconBackgroundResId = ta.getResourceId(
                R.styleable.SendbirdFeedbackView_sb_feedback_view_bad_icon,
                if (isLightTheme) R.drawable.sb_icon_thumbs_down_16_onlight_02 else R.drawable.sb_icon_thumbs_down_16_ondark_02
            )
            binding.goodBackground.setBackgroundResource(leftBackgroundResId)
            binding.badBackground.setBackgroundResource(rightBackgroundResId)
            binding.goodIcon.setBackgroundResource(leftIconBackgroundResId)
            binding.badIcon.setBackgroundResource(rightIconBackgroundResId)
        } finally {
            ta.recycle()
        }
        // Disabled views do not deliver clicks, so once a rating is set, only the selected side
        // can still report a click.
        binding.goodBackground.setOnClickListener { onFeedbackRatingClickListener?.also { it(FeedbackRating.UP) } }
        binding.badBackground.setOnClickListener { onFeedbackRatingClickListener?.also { it(FeedbackRating.DOWN) } }
        // The initial state has both sides enabled and neither selected.
        updateFeedback(null)
    }

    fun updateFeedback(feedback: Feedback?) {
        // For example, rating UP makes the good side enabled and selected and the bad side
        // disabled, DOWN mirrors that, and null leaves both enabled and unselected.
        val (isLeftEnabled, isLeftSelected) = when (feedback?.rating) {
            FeedbackRating.UP -> true to true
            FeedbackRating.DOWN -> false to false
            null -> true to false
        }
        val (isRightEnabled, isRightSelected) = when (feedback?.rating) {
            FeedbackRating.UP -> false to false
            FeedbackRating.DOWN -> true to true
            null -> true to false
        }
        // Each icon gets the same flags as its background, so their selectors change together.
        binding.goodBackground.isEnabled = isLeftEnabled
        binding.goodBackground.isSelected = isLeftSelected
        binding.goodIcon.isEnabled = isLeftEnabled
        binding.goodIcon.isSelected = isLeftSelected
        binding.badBackground.isEnabled = isRightEnabled
        binding.badBackground.isSelected = isRightSelected
        binding.badIcon.isEnabled = isRightEnabled
        binding.badIcon.isSelected = isRightSelected
    }
}
