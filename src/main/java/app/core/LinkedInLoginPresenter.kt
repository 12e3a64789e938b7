package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.LinkedInAccessTokenResponse
import com.garvivan.mwcapp.serveraccess.restobjects.LinkedInUserDetailsResponse

class LinkedInLoginPresenter(
    val linkedInApiService: LinkedInApi,
    val linkedInOauthService: CloudApi,
    val linkedinLoginView: LinkedInLoginView,
    val linkedinApiKey: String,
    val linkedinRedirectUri: String,
    val linkedinApiSecret: String
) : BasePresenter(), LinkedInLoginContract {

    /**
     * This fetch chains into fetchUserDetails on success, so the view gets one final result:
     * credentials or a failure.
     */
    override fun fetchAccessToken(linkedinAuthorizationToken: String) {
        val call = linkedInOauthService.requestAccessToken(
            linkedinAuthorizationToken, linkedinApiKey, linkedinRedirectUri, linkedinApiSecret
        )

        call.enqueue(object : ApiCallback<LinkedInAccessTokenResponse> {
            override fun onResponse(call: ApiCall<LinkedInAccessTokenResponse>, response: ApiCallResult<LinkedInAccessTokenResponse>) {
                if (isResponseValid(response)) {
                    handleTokenResponse(response)
                } else {
                    // This cast holds because buildFailure always returns Resource.Failure.
                    val failure = buildFailure<LinkedInAccessTokenResponse>(response) as Resource.Failure<LinkedInAccessTokenResponse>
                    linkedinLoginView.showResult(Resource.Failure<LinkedInAccessTokenResponse>(failure.error))
                }
                finishCall(call)
            }

            override fun onFailure(call: ApiCall<LinkedInAccessTokenResponse>, throwable: Throwable) {
                linkedinLoginView.showResult(toFailure(throwable))
                finishCall(call)
            }
        })

        addCall(call)
    }

    fun fetchUserDetails(accessToken: String) {
        // The access token is sent with the standard "Bearer" authorization scheme.
        val call = linkedInApiService.getUserInfo("Bearer $accessToken")

        call.enqueue(object : ApiCallback<LinkedInUserDetailsResponse> {
            override fun onResponse(call: ApiCall<LinkedInUserDetailsResponse>, response: ApiCallResult<LinkedInUserDetailsResponse>) {
                if (isResponseValid(response)) {
                    linkedinLoginView.showResult(buildUserSuccess(response, accessToken))
                } else {
                    linkedinLoginView.showResult(buildFailure<LinkedinCredentials>(response))
                }
                finishCall(call)
            }

            override fun onFailure(call: ApiCall<LinkedInUserDetailsResponse>, throwable: Throwable) {
                linkedinLoginView.showResult(toFailure(throwable))
                finishCall(call)
            }
        })

        addCall(call)
    }

    fun handleTokenResponse(response: ApiCallResult<LinkedInAccessTokenResponse>) {
        val body = response.body()
        body?.setSuccess(true)
        // If the body is null, nothing is shown and no user fetch starts.
        body?.let {
            fetchUserDetails(it.getAccessToken())
        }
    }

    private fun isResponseValid(response: ApiCallResult<*>): Boolean {
        // A 2xx response with a null body also counts as invalid and becomes a failure.
        return response.isSuccessful && response.body() != null
    }

    fun buildUserSuccess(
        response: ApiCallResult<LinkedInUserDetailsResponse>,
        accessToken: String
    ): Resource<LinkedinCredentials> {
        // The non-null assertion relies on isResponseValid having been checked first.
        val body = response.body()!!
        body.setSuccess(true)
        return Resource.Success(
            LinkedinCredentials(
                userId = body.getSub(),
                accessToken = accessToken
            )
        )
    }

    private fun <T> buildFailure(response: ApiCallResult<*>): Resource<T> {
        return Resource.Failure(response.error())
    }
}
