package app.core

/**
 * Access state of a session on the journey list (the pre-registration and pass checks of
 * JourneyRepositoryImpl.getPassStatus).
 */
enum class PassStatus {
    ReviewYourPass,
    RequestAccepted,
    RequestPending,
    RequestRejected,
    RequestAccess,
    RequestAccessUrl,
    PassWithAccess
}
