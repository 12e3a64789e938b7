package app.core

import com.garvivan.mwcapp.beans.UserProfile

class InterestsRepository(private val commonState: CacheService) : InterestRepository {

    override suspend fun updateInterests(userInterests: Set<*>): Any =

        CoroutineflowHelper.collectValue(CoroutineDispatchers.getMainDispatcher()) {

            // A thrown exception, including a failed cast of the response, comes back as a
            // FailureResult instead of propagating.
            try {
                val interestLsit = userInterests.toList()
                val result = BonaClient.addIds(interestLsit)

                if (result.isSuccess()) {
                    // The profile is updated only after a successful call, from the list the
                    // server returns.
                    val response = result.getResponseData() as List<Long?>

                    // Update the local profile with the interests returned by the server
                    UserProfile.getInstance().updateInterestsFromServer(response)

                    // Return intrest value
                    SuccessResult(response)
                } else {
                    // A server error keeps only its message, while a thrown exception is passed
                    // whole.
                    val errorSource = result.getErrorData().getMessage()
                    FailureResult(errorSource)
                }
            } catch (error: Exception) {
                FailureResult(error)
            }
        }

    override suspend fun replaceInterests(userInterests: Set<*>): Any =

        CoroutineflowHelper.collectValue(CoroutineDispatchers.getMainDispatcher()) {

            try {
                val interestLsit = userInterests.toList()
                // Same flow as updateInterests, but sends the ids through removeIds; the profile
                // still takes the server's returned list.
                val result = BonaClient.removeIds(interestLsit)

                if (result.isSuccess()) {

                    // Update the local profile with the interests returned by the server
                    UserProfile.getInstance().updateInterestsFromServer(result.getResponseData() as List<Long?>)
                    // Return intrest value
                    SuccessResult(result.getResponseData())
                } else {
                    val errorSource = result.getErrorData().getMessage()
                    FailureResult(errorSource)
                }
            } catch (error: Exception) {
                FailureResult(error)
            }
        }

    override fun isLoggedIn(): Boolean = UserProfile.isLoggedIn()
}
