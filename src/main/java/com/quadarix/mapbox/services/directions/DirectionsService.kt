/*
 * Asks the Mapbox Directions API for a route between two points and reports either a parsed route
 * or a numeric MIError to an OnRouteResultListener. query resets the stored times, picks a profile
 * from the travel mode and builds the URL. executeRequest runs the HTTP call on a new thread and
 * passes the body and status to parseRouteResponse. The listener is therefore invoked on that
 * background thread. profile, arrivalTime and departureTime are instance fields that each query
 * rewrites.
 */
package com.quadarix.mapbox.services.directions

import com.quadarix.core.ServiceHosts
import androidx.annotation.VisibleForTesting
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonSyntaxException
import com.quadarix.core.MPDebugLog
import com.quadarix.core.MPDirectionsConfig
import com.quadarix.core.MPDirectionsServiceExternalInterface
import com.quadarix.core.MPJsonParser
import com.quadarix.core.MPPoint
import com.quadarix.core.MPTravelMode
import com.quadarix.core.MPUriTemplate
import com.quadarix.core.OnRouteResultListener
import com.quadarix.core.errors.MIError
import com.quadarix.mapbox.services.HttpClient
import com.quadarix.mapbox.services.HttpResultListener
import com.quadarix.mapbox.services.directions.data.RouteResponse
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DirectionsService(private val mApiKey: String) : MPDirectionsServiceExternalInterface {

    companion object {
        private val tag = DirectionsService::class.java.simpleName
        /**
         * One formatter shared by all instances, so each use is wrapped in synchronized. It
         * formats in UTC to minute precision, giving year-month-day, a literal T, then hour:minute
         * with no seconds.
         */
        private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    private var httpClient: OkHttpClient? = null
    private var profile = "mapbox/driving"
    private var arrivalTime = ""
    private var departureTime = ""

    private fun handleRouteCallback(callback: OnRouteResultListener, response: String?, responseCode: Int) {
        parseRouteResponse(response, responseCode, callback)
    }

    private fun parseRouteResponse(response: String?, responseCode: Int, callback: OnRouteResultListener) {
        // Any non-2xx status, or a null or empty body, gives MIError(3006) without parsing. This
        // also covers the 400 that executeRequest reports when the call itself fails.
        if (responseCode !in 200..299 || response.isNullOrEmpty()) {
            callback.onRouteResult(null, MIError(3006))
            return
        }

        val routeResponse = try {
            MPJsonParser.parse(response, RouteResponse::class.java)
        } catch (ex: JsonSyntaxException) {
            // If the exception has no message, the listener receives a null route together with a
            // null error.
            callback.onRouteResult(null, ex.message?.let { MIError(3009, it) })
            return
        }
        // If the parser returns null, the listener gets a null route and no error.
        callback.onRouteResult(routeResponse?.toMPRoute(), null)
    }

    private fun executeRequest(url: String, callback: HttpResultListener) {
        httpClient = HttpClient.getClient()
        // The resolved URL is asserted non-null, so a null result throws on the caller's thread
        // before any thread starts.
        val request = Request.Builder().url(ServiceHosts.resolve(url)!!).build()

        Thread {
            // An IOException during the call becomes a null response, which the code below turns
            // into callback.onResult(null, 400).
            val response: Response? = try {
                httpClient?.newCall(request)?.let { FirebasePerfOkHttpClient.execute(it) }
            } catch (e: IOException) {
                null
            }
            response?.use { res ->
                MPDebugLog.LogI(tag, "Response from: ${res.request.url} ResponseCode : ${res.code}")
                // If reading the body fails, the real status code is still passed on with a null
                // body.
                val body = try {
                    res.body?.string()
                } catch (e: IOException) {
                    null
                }
                callback.onResult(body, res.code)
            } ?: callback.onResult(null, 400)
        }.start()
    }

    /**
     * Expects at least one point, because positions[0] throws on an empty list. Points are joined
     * with ';', giving "lng,lat;lng,lat" for an origin and a destination.
     */
    private fun buildCoordinatesParam(positions: List<MPPoint>): String {
        val locations = StringBuilder()

        locations.append(formatCoordinate(positions[0].getLng(), positions[0].getLat()))

        positions.drop(1).forEach { pos ->
            locations.append(';')
            .append(formatCoordinate(pos.getLng(), pos.getLat()))
        }

        return locations.toString()
    }

    /**
     * Writes the two arguments in the order given, with eight decimals. Callers pass longitude
     * first, so (12.5, 55.7) gives "12.50000000,55.70000000".
     */
    private fun formatCoordinate(lat: Double, lng: Double): String {
        return String.format(Locale.ROOT, "%.8f,%.8f", lat, lng)
    }

    override fun query(origin: MPPoint, destination: MPPoint, mpDirectionsConfig: MPDirectionsConfig, listener: OnRouteResultListener) {
        val url = MPUriTemplate("https://api.mapbox.com/directions/v5/{profile}/{coordinates}?")
        val properties = mutableMapOf<String, String>()

        val waypoints = mutableListOf<MPPoint>()
        waypoints.addAll(listOf(origin))
        waypoints.addAll(listOf(destination))

        properties["coordinates"] = buildCoordinatesParam(waypoints)

        val vehicle = MPTravelMode.toVehicle(mpDirectionsConfig.getTravelMode())
        // Travel modes whose vehicle value is 3 are rejected with MIError(3012) before any request
        // is sent.
        if (vehicle == 3) {
            listener.onRouteResult(null, MIError(3012))
            return
        }

        // Clears the times so that a time from an earlier query on this instance is not sent
        // again.
        arrivalTime = ""
        departureTime = ""
        mpDirectionsConfig.getTime()?.let { date ->
            if (mpDirectionsConfig.getIsDeparture()) {
                setDepartureTime(date)
            } else {
                setArrivalTime(date)
            }
        }

        // Vehicle value 1 selects cycling, 2 selects driving, and any other value selects walking.
        profile = when (MPTravelMode.toVehicle(mpDirectionsConfig.getTravelMode())) {
            1 -> "mapbox/cycling"
            2 -> "mapbox/driving"
            else -> "mapbox/walking"
        }
        properties["profile"] = profile

        val requestBuilder = StringBuilder()

        // Requests GeoJSON geometry, a simplified overview and turn-by-turn steps, in the
        // configured language, authenticated with the stored key.
        requestBuilder.append(url.generate(properties))
            .append("&language=").append(mpDirectionsConfig.getLanguage())
            .append("&geometries=").append("geojson")
            .append("&overview=").append("simplified")
            .append("&steps=").append("true")
            .append("&access_token=").append(mApiKey)

        // Arrival and departure times are only added for the driving profile. Walking and cycling
        // queries ignore a configured time.
        if (profile == "mapbox/driving") {
            if (arrivalTime.isNotEmpty()) {
                requestBuilder.append("&arrive_by=").append(arrivalTime)
            }

            if (departureTime.isNotEmpty()) {
                requestBuilder.append("&depart_at=").append(departureTime)
            }
        } else if (profile == "mapbox/driving-traffic") {
            if (departureTime.isNotEmpty()) {
                requestBuilder.append("&depart_at=").append(departureTime)
            }
        }

        executeRequest(requestBuilder.toString()) { s, i ->
            handleRouteCallback(listener, s, i)
        }
    }

    /**
     * Stores the formatted date, for example "...T14:05" for 14:05:30 UTC. The lock is needed
     * because the formatter is shared.
     */
    fun setArrivalTime(arrival: Date) {
        arrivalTime = synchronized(dateFormatter) { dateFormatter.format(arrival) }
    }

    fun setDepartureTime(arrival: Date) {
        departureTime = synchronized(dateFormatter) { dateFormatter.format(arrival) }
    }

    @VisibleForTesting
    fun testHandleResponse(content: String?, status: Int, listener: OnRouteResultListener) {
        parseRouteResponse(content, status, listener)
    }
}
