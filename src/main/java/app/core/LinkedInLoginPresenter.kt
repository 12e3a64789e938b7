/*
 * Runs a two-step login: it trades an authorization code for an access token, then uses that token
 * to fetch the user's details, and reports the result to the view as a Resource. Control runs from
 * fetchAccessToken to handleTokenResponse, then to fetchUserDetails, then to buildUserSuccess.
 * Each request is enqueued, passed to registerCall, and passed to cancelCall once its callback
 * finishes. A successful token response never reaches the view; it only starts the second request.
 */
package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.LinkedInAccessTokenResponse
import com.garvivan.mwcapp.serveraccess.restobjects.LinkedInUserDetailsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LinkedInLoginPresenter(
    val linkedInApiService: LinkedInApi,
    val linkedInOauthService: CloudApi,
    val linkedinLoginView: LinkedInLoginView,
    val linkedinApiKey: String,
    val linkedinRedirectUri: String,
    val linkedinApiSecret: String
) : BasePresenter(), LinkedInLoginContract {

    override fun fetchAccessToken(linkedinAuthorizationToken: String) {
        val call = linkedInOauthService.requestAccessToken(
            linkedinAuthorizationToken, linkedinApiKey, linkedinRedirectUri, linkedinApiSecret
        )

        call.enqueue(object : Callback<LinkedInAccessTokenResponse> {
            override fun onResponse(call: Call<LinkedInAccessTokenResponse>, response: Response<LinkedInAccessTokenResponse>) {
                if (isResponseValid(response)) {
                    handleTokenResponse(response)
                } else {
                    // Only the HTTP status code is kept, so a 401 token response reaches the view
                    // as Failure(401).
                    val failure = buildFailure<LinkedInAccessTokenResponse>(response) as Resource.Failure<LinkedInAccessTokenResponse>
                    linkedinLoginView.showResult(Resource.Failure<LinkedInAccessTokenResponse>(failure.code))
                }
                cancelCall(call)
            }

            override fun onFailure(call: Call<LinkedInAccessTokenResponse>, throwable: Throwable) {
                linkedinLoginView.showResult(mapToFailure(throwable))
                cancelCall(call)
            }
        })

        registerCall(call)
    }

    fun fetchUserDetails(accessToken: String) {
        // The token is sent as a Bearer credential in the header value, for example "Bearer abc"
        // for the token abc.
        val call = linkedInApiService.getUserInfo("Bearer $accessToken")

        call.enqueue(object : Callback<LinkedInUserDetailsResponse> {
            override fun onResponse(call: Call<LinkedInUserDetailsResponse>, response: Response<LinkedInUserDetailsResponse>) {
                if (isResponseValid(response)) {
                    // The token from the first step is passed along so that the credentials pair
                    // the user's sub with that token.
                    linkedinLoginView.showResult(buildUserSuccess(response, accessToken))
                } else {
                    linkedinLoginView.showResult(buildFailure<LinkedinCredentials>(response))
                }
                cancelCall(call)
            }

            override fun onFailure(call: Call<LinkedInUserDetailsResponse>, throwable: Throwable) {
                linkedinLoginView.showResult(mapToFailure(throwable))
                cancelCall(call)
            }
        })

        registerCall(call)
    }

    fun handleTokenResponse(response: Response<LinkedInAccessTokenResponse>) {
        val body = response.body()
        body?.setSuccess(true)
        body?.let {
            fetchUserDetails(it.getAccessToken())
        }
    }

    /**
     * A 2xx response with an empty body counts as invalid, so it takes the failure branch.
     */
    private fun isResponseValid(response: Response<*>): Boolean {
        return response.isSuccessful && response.body() != null
    }

    fun buildUserSuccess(
        response: Response<LinkedInUserDetailsResponse>,
        accessToken: String
    ): Resource<LinkedinCredentials> {
        // The non-null assertion depends on isResponseValid having already confirmed the body
        // exists.
        val body = response.body()!!
        body.setSuccess(true)
        return Resource.Success(
            LinkedinCredentials(body.getSub(), accessToken)
        )
    }

    /**
     * The response body is ignored. The generic T lets one status-code failure serve both the
     * token request and the user-details request.
     */
    private fun <T> buildFailure(response: Response<*>): Resource<T> {
        return Resource.Failure(response.code())
    }
}
