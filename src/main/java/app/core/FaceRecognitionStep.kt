package app.core

/** The steps of the face check's camera screen: scanning, the taken picture to confirm, analysis. */
enum class FaceRecognitionStep {
    SCANNING_USER_FACE,
    SELECT_USE_PICTURE,
    ANALYZING_USER_PICTURE
}
