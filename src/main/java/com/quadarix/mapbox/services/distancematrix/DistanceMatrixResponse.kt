/*
 * Holds a Mapbox matrix reply and converts it to the core MPDistanceMatrixResponse. Gson can fill
 * the fields by their serialized names or through the nested deserializer, which copies durations
 * and distances row by row and keeps JSON nulls as null cells. toMPDistanceMatrixResponse then
 * treats each source as a row and drops the leading destination columns that repeat the sources.
 * Cell indices therefore must match the order in which DistanceMatrixService sends its points:
 * origins first, then destinations.
 */
package com.quadarix.mapbox.services.distancematrix

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.quadarix.core.MPDistanceMatrixResponse
import com.quadarix.mapbox.services.Utils
import java.lang.reflect.Type

class DistanceMatrixResponse(
        @SerializedName("code")         var code: String = "",
        @SerializedName("durations")    var durations: ArrayList<ArrayList<Double?>> = arrayListOf(),
        @SerializedName("distances")    var distances: ArrayList<ArrayList<Double?>> = arrayListOf(),
        @SerializedName("destinations") var destinations: ArrayList<Destinations?> = arrayListOf(),
        @SerializedName("sources")      var sources: ArrayList<Sources?> = arrayListOf()
) {

    /**
     * Builds the response by hand so that null matrix cells survive as nulls instead of failing
     * numeric conversion.
     */
    class DistanceMatrixResponseDeserializer : JsonDeserializer<DistanceMatrixResponse> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DistanceMatrixResponse? {
            if (json != null && json.isJsonObject) {
                val jsonObject  = json.asJsonObject
                // A missing code becomes the empty string, which is later copied into every found
                // element's status.
                val code        = if (jsonObject.has("code")) jsonObject.get("code").asString else ""
                val durations   = arrayListOf<ArrayList<Double?>>()
                val distances   = arrayListOf<ArrayList<Double?>>()
                val destinations= arrayListOf<Destinations?>()
                val sources     = arrayListOf<Sources?>()

                if(jsonObject.has("durations")){
                    jsonObject.getAsJsonArray("durations").forEach { duration ->
                        val row = arrayListOf<Double?>()
                        duration.asJsonArray.forEach { elem ->
                            if (elem.isJsonNull) {
                                // A null cell is kept as an entry so later columns keep their
                                // index; the conversion turns it into a NOT_FOUND element.
                                row.add(null)
                            } else {
                                row.add(elem.asDouble)
                            }
                        }
                        durations.add(row)
                    }
                }

                if(jsonObject.has("distances")){
                    jsonObject.getAsJsonArray("distances").forEach { distance ->
                        val row = arrayListOf<Double?>()
                        distance.asJsonArray.forEach { elem ->
                            if (elem.isJsonNull) {
                                row.add(null)
                            } else {
                                row.add(elem.asDouble)
                            }
                        }
                        distances.add(row)
                    }
                }

                // With a null context the safe call adds null entries, so the list length still
                // matches the matrix columns.
                if(jsonObject.has("destinations")){
                    jsonObject.getAsJsonArray("destinations").forEach { destElem ->
                        destinations.add(context?.deserialize(destElem, Destinations::class.java))
                    }
                }

                if(jsonObject.has("sources")){
                    jsonObject.getAsJsonArray("sources").forEach { sourcesElem ->
                        sources.add(context?.deserialize(sourcesElem, Sources::class.java))
                    }
                }

                return DistanceMatrixResponse(code, durations, distances, destinations, sources)
            }
            // Any input that is not a JSON object gives null rather than an empty response.
            return null
        }
    }

    fun toMPDistanceMatrixResponse() : MPDistanceMatrixResponse{
        val reqSources = arrayListOf<String>()
        sources.forEach {
            it?.let { source ->
                reqSources.add(source.name)
            }
        }

        val reqDestinations = arrayListOf<String>()
        // Destination names skip the first sources.size entries so they line up with the columns
        // kept in the loop below.
        destinations.drop(sources.size).forEach {
            it?.let { dest ->
                reqDestinations.add(dest.name)
            }
        }

        val mpResponse = MPDistanceMatrixResponse(reqDestinations, reqSources, code, null)

        // The request lists the sources first and takes every point as a destination, so the
        // first sources.size columns are left out. For example, 2 sources and 1 point asked for
        // give 3 destinations, and each row holds 1 element.
        for (sourceIndex in sources.indices){
            val row = arrayListOf<MPDistanceMatrixResponse.DistanceMatrixElement>()

            for(destIndex in 0 until destinations.size){
                if(destIndex < sources.size){
                    continue
                }

                // A null source still ends with an empty row being added, since every column is
                // skipped.
                if(sources[sourceIndex] == null || destinations[destIndex] == null){
                    continue
                }

                // Rows are indexed by source and columns by the full destination list, including
                // the skipped source columns.
                val distance = distances[sourceIndex][destIndex]
                val duration = durations[sourceIndex][destIndex]

                if(distance != null && duration != null){
                    // Each text pair holds a formatted string and the raw number; a distance of
                    // 1234.5 gives the raw text "1234.5".
                    val mpElement = mpResponse.createElement(
                        MPDistanceMatrixResponse.TextPair(Utils.distanceToString(distance), distance.toString()),
                        MPDistanceMatrixResponse.TextPair(Utils.timeToString(duration), duration.toString()), code, null)
                    row.add(mpElement)
                }else{
                    //Unable to find route.
                    val mpElement = mpResponse.createElement(null, null, "NOT_FOUND", null)
                    row.add(mpElement)
                }
            }

            mpResponse.addElementRow(row)
        }

        return mpResponse
    }
}
