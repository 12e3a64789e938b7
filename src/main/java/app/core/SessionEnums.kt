package app.core

/**
 * The back end's values for a session's access fields (the journey's session items and the
 * session detail's access answer). The preregister statuses are the ones the session detail reads
 * (PENDING, APPROVED, REJECTED, and NONE before any request); the preregister availabilities are
 * the open-request and open-redirect kinds that the detail's button actions name
 * (PREREGISTER-OPEN-REQUEST, PREREGISTER-OPEN-REDIRECT).
 */
class SessionEnums {
    enum class PhysicalAvailability(val value: String) {
        UpgradeRequired("UPGRADE-REQUIRED")
    }

    enum class PreregisterStatus(val value: String) {
        None("NONE"),
        Pending("PENDING"),
        Approved("APPROVED"),
        Rejected("REJECTED")
    }

    enum class PreregisterAvailability(val value: String) {
        OpenRequest("OPEN-REQUEST"),
        OpenRedirect("OPEN-REDIRECT")
    }
}
