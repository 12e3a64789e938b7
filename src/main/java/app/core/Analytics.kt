package app.core

import android.util.Log

/**
 * The app's analytics log: screens shown and events with their parameters. It keeps the records on
 * the device (log and an in-memory list that flush clears); no analytics service is called, so runs
 * under Robolectric stay local.
 */
object Analytics {
    data class Record(val name: String, val screen: String?, val params: Map<String, Any?>)

    private val records = mutableListOf<Record>()

    @JvmStatic
    fun recorded(): List<Record> = synchronized(records) { records.toList() }

    private fun record(name: String, screen: String?, params: Map<*, *>?) {
        val values = params?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()
        synchronized(records) { records.add(Record(name, screen, values)) }
        Log.d("Analytics", "$name ${screen ?: ""} $values")
    }

    /** Marks where the user's properties are set (on start and on each foreground). */
    @JvmStatic
    fun setUserProperties() = record("user_properties", null, null)

    @JvmStatic
    fun screenName(name: String): String = name

    @JvmStatic
    @JvmOverloads
    fun trackScreen(screenName: String, cls: Class<*>? = null, params: Map<*, *>? = null) {
        record("screen_view", screenName + (cls?.let { " (${it.simpleName})" } ?: ""), params)
    }

    @JvmStatic
    @JvmOverloads
    fun logScreen(screenName: String, cls: Class<*>? = null, params: Map<*, *>? = null) = trackScreen(screenName, cls, params)

    @JvmStatic
    @JvmOverloads
    fun logScreenView(screenName: String, cls: Class<*>? = null, params: Map<*, *>? = null) = trackScreen(screenName, cls, params)

    @JvmStatic
    fun trackScreenWithParams(screenName: String, cls: Class<*>?, params: Map<*, *>?) = trackScreen(screenName, cls, params)

    @JvmStatic
    fun logScreenWithParams(screenName: String, cls: Class<*>?, params: Map<*, *>?) = trackScreen(screenName, cls, params)

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Map<*, *>? = null) = record(name, null, params)

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, cls: Class<*>?, params: Map<*, *>? = null) = record(name, cls?.simpleName, params)

    @JvmStatic
    fun logEventWithParams(name: String, params: Map<*, *>?) = record(name, null, params)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(name: String, params: Map<*, *>? = null) = record(name, null, params)

    @JvmStatic
    @JvmOverloads
    fun track(name: String, params: Map<*, *>? = null) = record(name, null, params)

    @JvmStatic
    fun track(name: String, cls: Class<*>?, params: Map<*, *>?) = record(name, cls?.simpleName, params)

    @JvmStatic
    fun logSimpleEvent(name: String) = record(name, null, null)

    /** Hands the kept records on (to the log) and clears them. */
    @JvmStatic
    fun flush() {
        synchronized(records) { records.clear() }
    }
}
