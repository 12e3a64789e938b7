/*
 * Holds an optional MPDailyOpeningHours for each weekday, filled by Gson from lowercase day keys.
 * Setters are private to the class, so other code can read but not assign them. toString joins the
 * seven days from Monday to Sunday, printing "null" for any day that is absent.
 */
package com.quadarix.core

import com.google.gson.annotations.SerializedName

class MPWeeklyOpeningHours {
    @SerializedName("monday")
    var monday: MPDailyOpeningHours? = null
        private set
    @SerializedName("tuesday")
    var tuesday: MPDailyOpeningHours? = null
        private set
    @SerializedName("wednesday")
    var wednesday: MPDailyOpeningHours? = null
        private set
    @SerializedName("thursday")
    var thursday: MPDailyOpeningHours? = null
        private set
    @SerializedName("friday")
    var friday: MPDailyOpeningHours? = null
        private set
    @SerializedName("saturday")
    var saturday: MPDailyOpeningHours? = null
        private set
    @SerializedName("sunday")
    var sunday: MPDailyOpeningHours? = null
        private set

    override fun toString(): String {
        var ret = "WeeklyOpeningHours: { "
        ret += "$monday, "
        ret += "$tuesday, "
        ret += "$wednesday, "
        ret += "$thursday, "
        ret += "$friday, "
        ret += "$saturday, "
        ret += "$sunday "
        ret += "}"

        return ret
    }
}
