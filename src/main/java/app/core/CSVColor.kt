/*
 * Stores a color as a comma-separated string, picks one entry of it for a theme mode, and parses
 * that entry to an Android color int. resolveColor does the choosing and toColorInt parses its
 * result.
 */
package app.core

import android.graphics.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sendbird.uikit.internal.model.notifications.CSVColor")
data class CSVColor(val color: String) {

    /**
     * With no mode, the whole string is returned unsplit. A single entry serves every mode.
     * Otherwise Default becomes Light or Dark from the theme config, and that mode's index picks
     * the entry, untrimmed.
     */
    fun resolveColor(themeMode: ThemeMode2? = null): String {
        return themeMode?.let { mode ->
            val colorList = color.split(",")

            when {
                colorList.isEmpty() -> throw SerializationException("color value must have value")
                colorList.size == 1 -> colorList[0]
                else -> {
                    val safeMode = if (mode == ThemeMode2.Default) {
                        when (ConfigUtils.getThemeConfig()) {
                            ConfigUtils.ThemeConfig.Light -> ThemeMode2.Light
                            ConfigUtils.ThemeConfig.Dark -> ThemeMode2.Dark
                        }
                    } else {
                        mode
                    }
                    colorList[safeMode.index]
                }
            }
        } ?: color
    }

    /**
     * Color.parseColor throws IllegalArgumentException when the resolved entry is not a color it
     * recognizes.
     */
    fun toColorInt(themeMode: ThemeMode2): Int = Color.parseColor(resolveColor(themeMode))
}
