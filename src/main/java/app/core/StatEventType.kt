/*
 * Enumerates statistics event types, pairing each wire string with a StatConfigType and an
 * external flag. Gson's SerializedName uses the same strings, and fromValue finds an entry by
 * case-insensitive match.
 */
package app.core

import com.google.gson.annotations.SerializedName

internal enum class StatEventType(
    val value: String,
    val statConfigType: StatConfigType = StatConfigType.DEFAULT,
    val isExternal: Boolean = false
) {
    @SerializedName("api:result")
    API_RESULT("api:result"),

    @SerializedName("ws:connect")
    WS_CONNECT("ws:connect"),

    @SerializedName("ws:disconnect")
    WS_DISCONNECT("ws:disconnect"),

    @SerializedName("feature:local_cache")
    FEATURE_LOCAL_CACHE("feature:local_cache", StatConfigType.DAILY),

    @SerializedName("feature:local_cache_event")
    FEATURE_LOCAL_CACHE_EVENT("feature:local_cache_event"),

    @SerializedName("noti:stats")
    NOTIFICATION_STATS("noti:stats", StatConfigType.NOTIFICATION, true)

    ;

    companion object {
        /**
         * Returns the first entry whose value equals the input ignoring case, or null for null or
         * unknown input; for example "WS:CONNECT" gives WS_CONNECT.
         */
        fun fromValue(value: String?): StatEventType? {
            for (enumValue in values()) {
                if (enumValue.value.equals(value, ignoreCase = true)) {
                    return enumValue
                }
            }
            return null
        }
    }
}
