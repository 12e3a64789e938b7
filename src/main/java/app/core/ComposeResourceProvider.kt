package app.core

import android.text.Spanned
import androidx.compose.runtime.Composable

/**
 * The app's texts by key for Compose screens and view models; a key with no text gives the key
 * itself or the caller's fallback.
 */
interface ComposeResourceProvider {
    fun getString(id: String, vararg args: Any?): String

    fun getSpanned(id: String): Spanned

    /** The text of key, or fallback's when the key has none. */
    fun getStringOrElse(key: String, args: Array<Any?>, fallback: () -> String): String {
        val text = getString(key, *args)
        return if (text.isEmpty() || text == key) fallback() else text
    }

    fun resolveString(key: String, args: Array<Any?>, fallback: () -> String): String = getStringOrElse(key, args, fallback)

    fun getFormattedString(key: String, vararg args: Any?): String = getString(key, *args)

    fun format(key: String, vararg args: Any?): String = getString(key, *args)

    fun stringFormat(key: String, vararg args: Any?): String = getString(key, *args)

    fun getLocalizedString(key: String): String = getString(key)
}

/** The text of key id from the screen's provider (LocalResourceProvider), formatted with args. */
@Composable
fun getResString(id: String, vararg args: Any?): String = LocalResourceProvider.current.getString(id, *args)
