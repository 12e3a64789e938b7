package app.core

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Base sealed class for view parameters.
 * Each subclass holds specific parameters for a particular view type.
 */
@Serializable
@SerialName("com.sendbird.message.template.model.ViewParams")
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
internal sealed class ViewParams {
    abstract val width: SizeSpec
    abstract val height: SizeSpec
    abstract val action: ViewAction

    /**
     * Calculates and returns the appropriate weight value based on the current orientation.
     */
    fun getWeight(orientation: Orientation): Float {
        // Weight applies along the parent's main axis, so a row takes the width weight and a
        // column the height weight.
        return when (orientation) {
            Orientation.Row -> width.weight
            Orientation.Column -> height.weight
        }
    }

    /**
     * Applies layout parameters (width, height, weight) to the given ViewGroup.LayoutParams.
     * Handles unit conversion from dp to px for [SizeSpec].
     *
     * @param context The context used for resource access/conversion.
     * @param layoutParams The layout parameters object to update.
     * @param orientation The current layout orientation (to determine weight).
     * @return The updated [ViewGroup.LayoutParams].
     */
    fun applyLayoutParams(context: Context, layoutParams: ViewGroup.LayoutParams, orientation: Orientation): ViewGroup.LayoutParams {
        // Only Fixed sizes are converted from dp to px; every other unit passes resolvedValue
        // through unchanged, so it must already be a layout value.
        layoutParams.width = if (width.type == SizeUnit.Fixed) context.resources.dpToPx(width.resolvedValue) else width.resolvedValue
        layoutParams.height = if (height.type == SizeUnit.Fixed) context.resources.dpToPx(height.resolvedValue) else height.resolvedValue
        // Weight exists only on LinearLayout params; other params get width and height alone, and
        // the same object is mutated and returned.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.weight = getWeight(orientation)
        }
        return layoutParams
    }
}
