package app.core

/**
 * Detail screens the journey list opens for a result (requestCode): an attendee's profile (with
 * whether it can be shown), an exhibitor, a session.
 */
sealed class DetailCommand(val requestCode: Int) {
    class UserCommand(requestCode: Int, val userId: String, val isAvailable: Boolean) : DetailCommand(requestCode)

    class TimeCommand(requestCode: Int, val exhibitorId: Long) : DetailCommand(requestCode)

    class FlagCommand(requestCode: Int, val sessionId: Long) : DetailCommand(requestCode)
}
