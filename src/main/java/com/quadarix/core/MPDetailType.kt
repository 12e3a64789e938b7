/*
 * Lists the kinds of location detail, and maps each one to a lowercase string. The same string is
 * used for the Gson names, toString and fromString, so all three mappings must be kept in step.
 */
package com.quadarix.core

import com.google.gson.annotations.SerializedName

enum class MPDetailType {
    @SerializedName("text")
    Text,

    @SerializedName("phone")
    Phone,
    @SerializedName("url")
    URL,
    @SerializedName("email")
    Email,
    @SerializedName("openinghours")
    OpeningHours;

    override fun toString(): String {
        return when (this) {
            Text -> "text"
            Phone -> "phone"
            URL -> "url"
            Email -> "email"
            OpeningHours -> "openinghours"
        }
    }

    companion object {
        /**
         * Returns null for a null string or any unknown string; matching is case-sensitive, so
         * "Text" gives null.
         */
        fun fromString(detailType: String?): MPDetailType? {
            return when (detailType) {
                "text" -> Text
                "phone" -> Phone
                "url" -> URL
                "email" -> Email
                "openinghours" -> OpeningHours
                else -> {
                    null
                }
            }
        }
    }
}
