/*
 * Gson body for a photo-compare request, giving the photo as a URL or Base64 text, both empty by
 * default, with optional text coordinates.
 */
package app.core

import com.google.gson.annotations.SerializedName

data class FaceRecognitionPhotoCompareRestModel(
    @SerializedName("photoUrl")
    val photoUrl: String = "",
    @SerializedName("photoBase64")
    val photoBase64: String = "",
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
) : MiddlewareRequest()
