package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest
import com.garvivan.mwcapp.beans.UserProfile
import core.BonaClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterestsRepository(private val commonState: CacheService) : InterestRepository {

    override suspend fun updateInterests(userInterests: Set<*>): Any =

        withContext(Dispatchers.Unconfined) {

            // A thrown exception, including a failed cast of the response, comes back as a
            // Failure instead of propagating.
            try {
                val interestLsit = userInterests.toList()
                val result = BonaClient.addIds(interestLsit)

                if (result.isSuccess()) {
                    // The profile is updated only after a successful call, from the list the
                    // server returns.
                    val response = result.getResponseData() as List<RestProfileInterest>

                    // Update the local profile with the interests returned by the server
                    UserProfile.getInstance().updateInterestsFromServer(response)

                    // Return intrest value
                    Success(response)
                } else {
                    // A server error keeps only its message, while a thrown exception is passed
                    // whole.
                    val errorSource = result.getErrorData().getMessage()
                    Failure(ApiError.Message(errorSource))
                }
            } catch (error: Exception) {
                Failure(ApiError.UnexpectedError(error))
            }
        }

    override suspend fun replaceInterests(userInterests: Set<*>): Any =

        withContext(Dispatchers.Unconfined) {

            try {
                val interestLsit = userInterests.toList()
                // Same flow as updateInterests, but sends the ids through removeIds; the profile
                // still takes the server's returned list.
                val result = BonaClient.removeIds(interestLsit)

                if (result.isSuccess()) {

                    // Update the local profile with the interests returned by the server
                    UserProfile.getInstance().updateInterestsFromServer(result.getResponseData() as List<RestProfileInterest>)
                    // Return intrest value
                    Success(result.getResponseData())
                } else {
                    val errorSource = result.getErrorData().getMessage()
                    Failure(ApiError.Message(errorSource))
                }
            } catch (error: Exception) {
                Failure(ApiError.UnexpectedError(error))
            }
        }

    override fun isLoggedIn(): Boolean = UserProfile.isLoggedIn()
}
