/*
 * Holds one day's opening hours as Gson reads them from JSON; the setters are private, so outside
 * code can read the values but cannot assign them.
 */
package com.quadarix.core

import com.google.gson.annotations.SerializedName

/**
 * MPDailyOpeningHours.

 * POJO for OpeningHours JSON structure.
 *
 *
 */
class MPDailyOpeningHours {

    @SerializedName("closedAllDay")
    var closedAllDay: Boolean? = null
        private set

    @SerializedName("startTime")
    var startTime: String? = null
        private set

    @SerializedName("endTime")
    var endTime: String? = null
        private set

    override fun toString() : String {
        // A null closedAllDay counts as open, so the result is built from whatever the start and
        // end times hold.
        return if (closedAllDay == true) {
            "Closed all day"
        }
        else {
            "Open from $startTime to $endTime"
        }
    }
}
