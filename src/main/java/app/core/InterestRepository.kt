package app.core

/**
 * Results are typed Any; InterestsRepository returns a ResultSource (Success or Failure).
 */
interface InterestRepository {
    suspend fun updateInterests(userInterests: Set<*>): Any
    suspend fun replaceInterests(userInterests: Set<*>): Any
    fun isLoggedIn(): Boolean
}
