package app.core

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Represents the result of an API call, capturing key metadata for analytics tracking
 * and error monitoring.
 *
 * @property endpoint The API endpoint that was called
 * @property httpMethod The HTTP method used for the request
 * @property isSucceeded Whether the API call completed successfully
 * @property latency The time taken for the API call to complete
 * @property errorCode The error code of the call, if any
 * @property errorDescription The error description of the call, if any
 */
class ApiResultStat(
    @SerializedName("endpoint") private val endpoint: String,
    @SerializedName("httpMethod") private val httpMethod: String,
    @SerializedName("isSucceeded") private val isSucceeded: Boolean,
    @SerializedName("latency") private val latency: Long,
    @SerializedName("errorCode") private val errorCode: Int? = null,
    @SerializedName("errorDescription") private val errorDescription: String? = null,
) : BaseStat3(StatEventType.API_RESULT) {
    /**
     * Converts this API result stat to a JsonObject for analytics payloads,
     * with the result metadata nested under "data".
     *
     * @return A JsonObject containing the API result metadata
     */
    override fun toJson() = super.toJson().apply {
        // The keys written here ("success", "method", "error_code", "error_description") differ
        // from the @SerializedName names, so renaming those annotations does not change this
        // payload.
        add(
            "data",
            JsonObject().apply {
                addProperty("endpoint", endpoint)
                addProperty("success", isSucceeded)
                addProperty("latency", latency)
                addProperty("method", httpMethod)
                JsonUtils2.addNullableProperty(this, "error_code", errorCode)
                JsonUtils2.addNullableProperty(this, "error_description", errorDescription)
            }
        )
    }

    /**
     * All six fields take part, so two stats that differ only in latency are unequal; keep this
     * list in step with hashCode.
     */
    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is ApiResultStat -> false
            endpoint != other.endpoint -> false
            httpMethod != other.httpMethod -> false
            isSucceeded != other.isSucceeded -> false
            latency != other.latency -> false
            errorCode != other.errorCode -> false
            errorDescription != other.errorDescription -> false
            else -> true
        }

    /**
     * The same six fields are folded in the same order with multiplier 31; the boolean adds 1 or 0
     * and a null error field adds 0.
     */
    override fun hashCode() =
        ((((((endpoint.hashCode() * 31) + httpMethod.hashCode()) * 31) + (if (isSucceeded) 1 else 0)) * 31 +
            latency.hashCode()) * 31 +
            (errorCode?.hashCode() ?: 0)) * 31 +
            (errorDescription?.hashCode() ?: 0)

    override fun toString() =
        "ApiResultStat(endpoint=$endpoint, httpMethod=$httpMethod, isSucceeded=$isSucceeded, " +
            "latency=$latency, errorCode=$errorCode, errorDescription=$errorDescription)"
}
