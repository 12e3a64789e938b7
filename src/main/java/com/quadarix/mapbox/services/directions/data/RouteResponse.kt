/*
 * Gson-mapped types for a directions answer, plus a conversion of its first route into an MPRoute.
 * firstRouteOf walks route → legs → steps and builds a JSON tree in which every step and leg
 * carries start and end lat/lng objects, distance and duration as value-and-text pairs, and the
 * step's instruction, maneuver, way name, mode and geometry. The tree is then serialized and
 * handed to MPJsonParser. Only routes[0] is converted; any later routes are ignored.
 */
package com.quadarix.mapbox.services.directions.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.quadarix.core.MPJsonParser
import com.quadarix.core.MPRoute

/**
 * A Mapbox Directions API (v5) answer, with geojson geometries and steps: the routes found, best
 * first.
 */
class RouteResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("routes") val routes: List<Route>?
) {
    /**
     * Only the first route is converted; alternatives after it are dropped.
     */
    fun toMPRoute(): MPRoute? = firstRouteOf(this)
}

class Route(
    @SerializedName("distance") val distance: Double,
    @SerializedName("duration") val duration: Double,
    @SerializedName("legs") val legs: List<Leg>?
)

class Leg(
    @SerializedName("distance") val distance: Double,
    @SerializedName("duration") val duration: Double,
    @SerializedName("summary") val summary: String?,
    @SerializedName("steps") val steps: List<Step>?
)

class Step(
    @SerializedName("distance") val distance: Double,
    @SerializedName("duration") val duration: Double,
    @SerializedName("name") val name: String?,
    @SerializedName("mode") val mode: String?,
    @SerializedName("geometry") val geometry: Geometry?,
    @SerializedName("maneuver") val maneuver: Maneuver?
)

/**
 * Each point is a GeoJSON position, longitude first: coordinate reads index 0 as lng and index 1
 * as lat.
 */
class Geometry(@SerializedName("coordinates") val coordinates: List<List<Double>>?)

class Maneuver(
    @SerializedName("location") val location: List<Double>?,
    @SerializedName("instruction") val instruction: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("modifier") val modifier: String?
)

/**
 * The first route as an MPRoute (outdoors, so every point is on floor 0), or null when the answer
 * holds none. A step's maneuver is its type and modifier, e.g. "turn-left"; its start and end are
 * the ends of its geometry.
 */
private fun firstRouteOf(response: RouteResponse): MPRoute? {
    /**
     * A null routes list and an empty one both end here with null.
     */
    val route = response.routes?.firstOrNull() ?: return null
    val legs = JsonArray()
    for (leg in route.legs.orEmpty()) {
        val steps = JsonArray()
        for (step in leg.steps.orEmpty()) {
            // Points with fewer than two numbers are dropped so coordinate's index 1 stays in
            // range. A step without geometry gets no start or end and an empty geometry array.
            val points = step.geometry?.coordinates.orEmpty().filter { it.size >= 2 }
            val json = JsonObject()
            points.firstOrNull()?.let { json.add("start_location", coordinate(it)) }
            points.lastOrNull()?.let { json.add("end_location", coordinate(it)) }
            json.add("distance", property(step.distance, "%.0f m"))
            json.add("duration", property(step.duration, "%.0f s"))
            json.addProperty("html_instructions", step.maneuver?.instruction ?: "")
            // listOfNotNull skips missing parts: type "turn" with no modifier gives "turn", and
            // neither gives "".
            json.addProperty("maneuver", listOfNotNull(step.maneuver?.type, step.maneuver?.modifier).joinToString("-"))
            json.addProperty("highway", step.name ?: "")
            json.addProperty("travel_mode", step.mode ?: "")
            json.add("geometry", JsonArray().apply { points.forEach { add(coordinate(it)) } })
            steps.add(json)
        }
        val json = JsonObject()
        // A leg spans its first step's start to its last step's end. If such a step had no points,
        // the lookup is null and Gson stores JsonNull for it.
        if (steps.size() > 0) {
            json.add("start_location", steps[0].asJsonObject["start_location"])
            json.add("end_location", steps[steps.size() - 1].asJsonObject["end_location"])
        }
        json.add("distance", property(leg.distance, "%.0f m"))
        json.add("duration", property(leg.duration, "%.0f s"))
        json.add("steps", steps)
        legs.add(json)
    }
    val json = JsonObject()
    json.add("legs", legs)
    /**
     * The summary comes from the first leg only.
     */
    json.addProperty("summary", route.legs?.firstOrNull()?.summary ?: "")
    /**
     * The tree goes through a string so that MPJsonParser builds the MPRoute from it.
     */
    return MPJsonParser.parse(json.toString(), MPRoute::class.java)
}

/**
 * Swaps the longitude-first order: [2.17, 41.38] gives lat 41.38, lng 2.17, always on floor 0.
 */
private fun coordinate(lngLat: List<Double>) = JsonObject().apply {
    addProperty("lat", lngLat[1])
    addProperty("lng", lngLat[0])
    addProperty("floor_index", 0)
}

/**
 * The text uses Locale.ROOT, so the decimal mark never follows the device. For example, 1234.6
 * with "%.0f m" gives "1235 m".
 */
private fun property(value: Double, text: String) = JsonObject().apply {
    addProperty("value", value)
    addProperty("text", String.format(java.util.Locale.ROOT, text, value))
}
