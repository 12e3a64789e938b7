package app.core

import com.google.gson.Gson

/**
 * The offline copy of the digital pass: the last pass shown, kept in the preferences with the
 * time it was stored (DigitalPassTimestamp, which DigitalPassViewModel reads).
 */
object PassStorage {
    private const val KEY = "DigitalPassModel"
    private val gson = Gson()

    @JvmStatic
    fun store(model: DigitalBadgeModel) {
        Preferences.putString(KEY, gson.toJson(model))
        Preferences.putLong("DigitalPassTimestamp", System.currentTimeMillis())
    }

    @JvmStatic
    fun load(): DigitalBadgeModel? =
        Preferences.getString(KEY, null)?.let { gson.fromJson(it, DigitalBadgeModel::class.java) }
}
