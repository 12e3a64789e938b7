/*
 * Holds an event id and three status flags, converts lists of them to and from JSON with one
 * shared Gson and list type, and maps each to a BonaEvent.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garvivan.mwcapp.domainentities.entities.BonaEvent
import java.lang.reflect.Type

data class DownloadableEvent (val id : Long, val current : Boolean, val downloadable : Boolean, val upcoming : Boolean){

    companion object {
        private val gson: Gson = GsonBuilder().create()

        /**
         * Captures the generic List type, which Gson cannot infer from a class because of erasure.
         */
        val type: Type = object : TypeToken<List<DownloadableEvent>>() {}.type

        @JvmStatic
        fun empty(): DownloadableEvent {
            return DownloadableEvent( 0, false, false, false)
        }

        @JvmStatic
        fun parseToJson(data: List<DownloadableEvent>): String {
            return gson.toJson(data, type)
        }

        @JvmStatic
        fun parteFromJson(json: String?): List<DownloadableEvent> {
            // Gson returns null for null or empty input, so that case yields an empty list.
            return gson.fromJson<List<DownloadableEvent>>(json, type) ?: emptyList()
        }

        @JvmStatic
        fun DownloadableEvent.toBonaEvent(): BonaEvent {
            return BonaEvent(
                this.id,
                this.current,
                this.downloadable,
                this.upcoming
            )
        }
    }
}
