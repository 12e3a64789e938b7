package common

/**
 * The screens of the digital pass, and the badge and face statuses the middleware reports
 * (accessState is the status code it sends). The tag names the fragment shown for the state.
 */
sealed class DigitalAccessPassState(val tag: String, val accessState: String = tag) {
    data object Idle : DigitalAccessPassState("IDLE")
    data object Loading : DigitalAccessPassState("LOADING")
    data object Sponsor : DigitalAccessPassState("SPONSOR")
    data object FaceRecognition : DigitalAccessPassState("FACE_RECOGNITION")
    data object NotAvailable : DigitalAccessPassState("NOT_AVAILABLE")
    data object Pass : DigitalAccessPassState("PASS")
    data object CachedPass : DigitalAccessPassState("CACHED_PASS")
    data object Unknown : DigitalAccessPassState("UNKNOWN")
    data object Expired : DigitalAccessPassState("EXPIRED")
    data object Match : DigitalAccessPassState("MATCH")
    data object FaceMatch : DigitalAccessPassState("FACE_MATCH")
    data object Blocked : DigitalAccessPassState("BLOCKED")
    data object Denied : DigitalAccessPassState("DENIED")
    data class FaceRecognitionError(val errorType: ErrorState) : DigitalAccessPassState("FACE_RECOGNITION_ERROR")
}
