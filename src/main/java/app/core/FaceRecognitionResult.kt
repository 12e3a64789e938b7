package app.core

/** Where the device was when the face photo was taken; null when no fix was had. */
data class LocationCoordinates(
    val latitude: Double? = null,
    val longitude: Double? = null
)

/** The face photo taken for the digital pass (Base64) and where it was taken. */
data class FaceRecognitionResult(
    val imageBase64: String,
    val location: LocationCoordinates
)
