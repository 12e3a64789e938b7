package app.core

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.garvivan.mwcapp.R

/**
 * The look of the pass: its status animation and the background of its badge row. A blocked or
 * denied badge is shown, but as not valid for entry.
 */
enum class DigitalPassTheme(@RawRes val animationRes: Int, @DrawableRes val badgeBackgroundRes: Int) {
    VALID(R.raw.dap_status_valid_maps, R.drawable.dap_badges_valid_maps),
    NOT_VALID(R.raw.dap_status_not_valid_maps, R.drawable.dap_badges_not_valid_maps)
}
