package app.core

/** Whether the user's pass lets them into the session's room; Hidden when the back end does not say. */
enum class AccessStatus { Allowed, Denied, Hidden }

/**
 * The text of the access card under the status: a title, a description and a footnote (set apart by
 * a dashed line); any of them may be missing, and with none the block is left out.
 */
data class AccessExplanation(
    val title: String?,
    val description: String?,
    val footnote: String?,
) {
    val isEmpty: Boolean
        get() = title.isNullOrBlank() && description.isNullOrBlank() && footnote.isNullOrBlank()
}

/** The virtual session's button: hidden, active, or shown disabled with a message saying why. */
sealed class VirtualSessionState {
    object HiddenState : VirtualSessionState()
    object ActiveState : VirtualSessionState()
    data class MessageState(val message: String?) : VirtualSessionState()
}

/**
 * What the session detail's access section shows once the access detail is loaded (the success
 * state of SessionAccessState): the physical access status and its explanation, the pre-registration's
 * highlighted result, the action button, the live transcript and the virtual session.
 */
data class SessionAccessInfo(
    val accessStatus: AccessStatus,
    val explanation: AccessExplanation,
    val highlightedMessage: ModerationResult?,
    val buttonLink: AccessButton?,
    val liveTranscript: ConnectionState,
    val virtualSession: VirtualSessionState,
)
