package app.core

import android.view.Gravity
import androidx.annotation.GravityInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * `Enum` for horizontal alignment, backed by [Gravity][android.view.Gravity] values.
 */
@Serializable
@SerialName("com.sendbird.message.template.consts.HorizontalAlign")
enum class HorizontalAlign(@GravityInt val value: Int) {
    /** Left aligned. */
    @SerialName("left") Left(Gravity.START),
    /** Right aligned. */
    @SerialName("right") Right(Gravity.END),
    /** Center aligned. */
    @SerialName("center") Center(Gravity.CENTER_HORIZONTAL);
}
