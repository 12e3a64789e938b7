/*
 * Plain Gson model for one source entry of a Mapbox matrix reply; missing keys keep these
 * defaults.
 */
package com.quadarix.mapbox.services.distancematrix

import com.google.gson.annotations.SerializedName

data class Sources(@SerializedName("distance") var distance: Double = 0.0,
                   @SerializedName("name")     var name: String = "",
                   @SerializedName("location") var location: ArrayList<Double> = arrayListOf()
)
