package app.core

/**
 * Results are typed Any; the shown implementation returns SuccessResult or FailureResult.
 */
interface InterestRepository {
    suspend fun updateInterests(userInterests: Set<*>): Any
    suspend fun replaceInterests(userInterests: Set<*>): Any
    fun isLoggedIn(): Boolean
}
