/*
 * Requests a driving distance and duration matrix from the Mapbox Matrix API and reports it
 * through OnDistanceMatrixResultListener. getMatrix joins origins and destinations into one
 * coordinate list, marks the origin positions as sources and passes the URL to enqueueRequest,
 * which runs the call on a new thread. The body and status then go to parseResponse, which maps
 * failures to MIError codes and successes to MPDistanceMatrixResponse through
 * DistanceMatrixResponse. Apart from the empty-input error, results arrive on that background
 * thread.
 */
package com.quadarix.mapbox.services.distancematrix

import com.quadarix.core.ServiceHosts
import androidx.annotation.VisibleForTesting
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonSyntaxException
import com.quadarix.core.MPDebugLog
import com.quadarix.core.MPDistanceMatrixServiceInterface
import com.quadarix.core.MPJsonParser
import com.quadarix.core.MPPoint
import com.quadarix.core.MPUriTemplate
import com.quadarix.core.OnDistanceMatrixResultListener
import com.quadarix.core.errors.MIError
import com.quadarix.mapbox.services.HttpClient
import com.quadarix.mapbox.services.HttpResultListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class DistanceMatrixService(mApiKey : String) : MPDistanceMatrixServiceInterface {
    /**
     * Replaced on every request by HttpClient.getClient(); read only inside the request thread.
     */
    private var client  : OkHttpClient? = null
    private val apiKey  : String = mApiKey
    /**
     * Asks for both the distance and the duration matrix, which DistanceMatrixResponse needs
     * together.
     */
    private val urlTemplate = "https://api.mapbox.com/directions-matrix/v1/mapbox/driving/{coordinates}" +
                              "?annotations=distance,duration"

    companion object {
        private val TAG = DistanceMatrixService::class.java.simpleName
    }

    override fun getMatrix(origins: MutableList<MPPoint>,
                           destinations: MutableList<MPPoint>,
                           avoids: MutableList<String>,
                           excludes: MutableList<String>,
                           insideOut: Boolean,
                           listener: OnDistanceMatrixResultListener
    ) {

        // Also guards buildCoordinates, which reads index 0 without checking.
        if(origins.isEmpty() || destinations.isEmpty()){
            listener.onDistanceMatrixResult(null, MIError(3008, "Origins or destinations lists for distance matrix query was empty!"))
            return
        }

        val mUrlTemplate = MPUriTemplate(urlTemplate)
        val vars = hashMapOf<String, String>()
        // Origins come first, so origin i is coordinate i; destinations follow and every point is
        // a destination.
        val mPoints = mutableListOf<MPPoint>().apply {
            addAll(origins)
            addAll(destinations)
        }

        vars["coordinates"] = buildCoordinates(mPoints)
        val url = mUrlTemplate.generate(vars)

        // With 2 origins and 1 destination this gives "0;1", and the reply is a 2 by 3 matrix.
        val sourceIndices = origins.indices.joinToString(";")
        val urlWithAuth = "$url&sources=$sourceIndices&access_token=$apiKey"
        enqueueRequest(urlWithAuth) { content, status ->
            parseResponse(content, status, listener)
        }
    }

    /**
     * Joins points as "lng,lat" pairs separated by ";"; one point gives a single pair with no
     * separator.
     */
    private fun buildCoordinates(coordinates: List<MPPoint>) : String {
        val coordsStringBuilder = StringBuilder()
        var coord = coordinates[0]
        coordsStringBuilder.append(formatCoordinate(coord.lng, coord.lat))

        for (i in 1..coordinates.lastIndex) {
            coord = coordinates[i]
            coordsStringBuilder.append(';') // add the delimiter
                                            // that Mapbox Matrix API uses: ";"
                    .append(formatCoordinate(coord.lng, coord.lat))
        }
        return coordsStringBuilder.toString()
    }

    /**
     * Prints both values in call order with eight decimals and a dot separator whatever the device
     * locale, so 12.5 and 55.7 give "12.50000000,55.70000000".
     */
    private fun formatCoordinate(lat: Double, lng : Double) = String.format(Locale.ROOT, "%.8f,%.8f", lat, lng)

    private fun enqueueRequest(urlPlusKey: String, listener: HttpResultListener) {
        client = HttpClient.getClient()
        // The !! throws a NullPointerException on the calling thread if resolve returns null.
        val builder: Request.Builder = Request.Builder().url(ServiceHosts.resolve(urlPlusKey)!!)
        val request = builder.build()
        // One plain thread per request; the listener is called from it.
        Thread {
            val response: Response? = try {
                client?.newCall(request)?.let {
                    FirebasePerfOkHttpClient.execute(it)
                }
            } catch (e: IOException) { null }

            when (response) {
                // A network IOException or null call is reported as status 400 so parseResponse
                // treats it as an error.
                null -> listener.onResult(null, 400)
                else -> response.use {
                    val requestUrl = response.request.url.toString()
                    val code = response.code
                    MPDebugLog.LogI(TAG, "Response from: $requestUrl " +
                            "ResponseCode : $code")
                    // A body read failure passes null with the real status code, which
                    // parseResponse rejects.
                    val body = try {
                        response.body?.string()
                    } catch (e: IOException) {
                        null
                    }
                    listener.onResult(body, response.code)
                }
            }
        }.start()
    }

    private fun parseResponse(response: String?, response_code: Int, listener: OnDistanceMatrixResultListener) {
        // Non-2xx codes, a null body and an empty body all give error 3008 carrying the status.
        if (response_code < 200 || response_code >= 300 || response == null || response.isEmpty()) {
            listener.onDistanceMatrixResult(null, MIError(3008, "Response status code: $response_code"))
            return
        }

        var mResponse : DistanceMatrixResponse ? = null
        try {
            mResponse   = MPJsonParser.parse(response, DistanceMatrixResponse::class.java)
        }catch (e : JsonSyntaxException){
            // The error is built only when the exception has a message; otherwise both result and
            // error are null.
            listener.onDistanceMatrixResult(null, e.message?.let { MIError(3010, it) })
            return
        }

        // If the parser returns null, the listener gets a null result with no error.
        listener.onDistanceMatrixResult(mResponse?.toMPDistanceMatrixResponse(), null)
    }

    /**
     * This method is here for completeness of testing
     * @param content String
     * @param status Int
     * @param listener OnDistanceMatrixResultListener
     */
    @VisibleForTesting
    fun testHandleResponse(content: String?, status: Int, listener: OnDistanceMatrixResultListener){
        parseResponse(content, status, listener)
    }
}
