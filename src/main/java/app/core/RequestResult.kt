package app.core

/**
 * Result of a session access (PAS) request, with the back end's error code and message of each
 * kind. ERROR carries the server's message once BonaRequester sets it (empty when it sent none);
 * CONFLICT is the back end's HTTP 409 answer (the request clashes with the attendee's agenda),
 * which ResponseConflictChecker recognises by code and message.
 */
enum class RequestResult(val code: Int, private val defaultMessage: String) {
    SUCCESS(200, ""),
    ERROR(0, ""),
    CONFLICT(409, "Conflict");

    private var text: String? = null

    val message: String
        get() = text ?: defaultMessage

    fun setMessage(message: String?) {
        text = message.orEmpty()
    }
}
