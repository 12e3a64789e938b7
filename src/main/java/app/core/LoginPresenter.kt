/*
 * Drives the login flows (username/password, social token, credentials plus social token, and
 * social account pairing) from the first request to the view's result. Each public entry point
 * stores the login inputs in fields and waits on ensureEventIdSynced for an event id. It then
 * sends one request through LoginCalls or the pairing API. Responses come back to
 * onResponse/onFailure, or to AttendeeCallback for pairing, and these are sorted into
 * Resource.Success or Resource.Failure. A successful login then sets up the user session through
 * LoginService. Every response path ends by cancelling the call and unregistering the event
 * observer, and it reports to the view only when the presenter is not cancelled.
 */
package app.core

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.BonaEventsContainer
import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.DeviceMetadata
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest
import com.garvivan.mwcapp.serveraccess.restobjects.SocialPairRequest
import com.garvivan.mwcapp.synchro.EventManager
import core.BonaClient
import common.DataObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the Retrofit callback for the login requests and holds shared state across one login
 * attempt. Because username, password, loginType and the observer are fields, a second login
 * started before the first finishes overwrites the values that the first attempt's callbacks read.
 */
class LoginPresenter(
    private val appControllers: AppControllers,
    private val middlewareApiService: BonaLoginApi,
    private val middlewareSocialPairApiService: PushApi,
    private val loginView: LoginResponseHandler,
    private val postLoginLogic: LoginService,
    private val deviceMetadata: DeviceMetadata,
    private val tokenFactory: AuthTokenLoader,
    private val context: Context
) : BasePresenter(), LoginContract, Callback<Any>, KoinComponent {
    /**
     * Holds at most one observer on the event sync. It is replaced on each ensureEventIdSynced
     * call with a positive id and removed by detachEventObserver once a response or failure is
     * handled.
     */
    private lateinit var eventManagerObserver: DataObserver<BonaEventsContainer>
    /**
     * Only login and credentialLogin set username and password, and onFailure echoes them back to
     * the view. After a socialLogin they still hold the values of an earlier attempt, or null.
     */
    private var username: String? = null
    private var password: String? = null
    private var loginType: LoginType? = null

    private val synchroManager by inject<EventManager>()
    private val userDataLogic by inject<SyncManager>()

    /**
     * Stores the emitLoading flag of the latest request, and onResponse passes its current value
     * on to handleLoginSuccess.
     */
    private val loginLoadingState = MutableLiveData(false)
    private val logger = appControllers.createTracker("loginLogic")

    
    // Runs [callback] with the current event id; when one is stored, it is resolved
    // from the next event sync. Does nothing when no current event is stored.
    private fun ensureEventIdSynced(callback: (Long, Boolean) -> Unit) {
            // A null DAO result or a null id returns before anything is logged, so the callback is
            // never invoked and no request is sent.
            val lastEventId = MainDatabaseHolder.instance.getDatabase().eventDao().getLast()?.eventIdValue ?: return

            logger.logEvent("checkEventIdOk", "lastEventId: $lastEventId")

            // For a stored id of 0 or below, the callback runs at once with that id and false. It
            // does not wait for a sync.
            if (lastEventId > 0) {
                if (::eventManagerObserver.isInitialized) {
                    synchroManager.removeListener(eventManagerObserver)
                }

                // On every sync result, it looks up the current event in the synced list and calls
                // back with its id and the container's mustUpdateEvent flag. If no current event
                // is found, the callback is skipped for that result.
                eventManagerObserver = object : DataObserver<BonaEventsContainer> {
                    override fun onChanged(output: BonaEventsContainer) {
                        userDataLogic.findCurrentEvent(output.listEvents)?.id?.let {
                            callback(it, output.mustUpdateEvent)
                        }
                    }
                }

                // The observer stays registered until detachEventObserver runs in a response
                // handler, so a sync that arrives before then can trigger the callback again.
                synchroManager.register(eventManagerObserver, false)
                synchroManager.startEventWorker()
            } else {
                callback(lastEventId, false)
            }
    }
    
    

    
    /**
     * Posts the loading flag before the request is built. It registers the returned call with
     * BasePresenter so it can later be cancelled, and it passes this presenter as the Retrofit
     * callback.
     */
    private fun performLogin(eventId: Long, request: LoginRequest, emitLoading: Boolean) {
        Log.d("asdd", "login")
        loginLoadingState.postValue(emitLoading)
        registerCall(
            LoginCalls.instance.login(middlewareApiService, eventId, request, context, this)
        )
    }

    /**
     * Both this wrapper and performLoginAndSave forward to performLogin unchanged.
     */
    private fun performLoginRequest(request: LoginRequest, eventId: Long, emitLoading: Boolean) {
        performLogin(eventId, request, emitLoading)
    }

    private fun performLoginAndSave(request: LoginRequest, eventId: Long, emitLoading: Boolean) {
        performLogin(eventId, request, emitLoading)
    }

    
    /**
     * Pairing uses AttendeeCallback instead of this presenter, so its result reaches the view
     * through onLoginError and not onLoginResponse.
     */
    private fun performSocialPair(
        loginType: LoginType,
        idSocial: String,
        tokenSocial: String,
        userToken: String,
        eventId: Long,
        emitLoading: Boolean
    ) {
        // Writes the current device id into the shared deviceMetadata field before attaching it,
        // so later requests that reuse that object carry the same id.
        val socialRequest = buildSocialPairRequest(loginType, idSocial, tokenSocial).apply {
            this@LoginPresenter.deviceMetadata.deviceId = DeviceUtils.getDeviceId(MwcApplication.requireInstance())
            this.setDeviceMetadata(this@LoginPresenter.deviceMetadata)
        }

        // When TestOverrides is enabled, its value replaces the caller's user token.
        val token =
            if (TestOverrides.isEnabled()) TestOverrides.value() else userToken

        // Casts the call to Call<Any> so that it matches the Callback<Any> type of
        // AttendeeCallback.
        @Suppress("UNCHECKED_CAST")
        val call = middlewareSocialPairApiService.socialPair(eventId, token, socialRequest) as Call<Any>

        call.enqueue(AttendeeCallback(this, emitLoading, loginType))

        // Unlike the other flows, this one detaches the event observer as soon as the request is
        // queued, without waiting for the response.
        registerCall(call)
        detachEventObserver()
    }

    /**
     * The isInitialized check keeps this from throwing before any observer has been created.
     * Calling it twice is harmless because the field is not cleared.
     */
    private fun detachEventObserver() {
        if (::eventManagerObserver.isInitialized) {
            synchroManager.removeListener(eventManagerObserver)
        }
    }

    private fun performCredentialLogin(
        loginType: LoginType,
        socialToken: String,
        socialId: String,
        username: String,
        password: String,
        eventId: Long,
        emitLoading: Boolean
    ) {
        loginLoadingState.postValue(emitLoading)
        // Builds a social login request and then adds username and password, so one request
        // carries both kinds of credentials. It goes to loginAlternate.
        val request = buildLoginRequest(loginType, socialToken, socialId, deviceMetadata).apply {
            setUsername(username)
            setPassword(password)
        }
        registerCall(
            LoginCalls.instance.loginAlternate(middlewareApiService, eventId, request, context, this)
        )
    }

    
    /**
     * The pair type is sent as the enum's name string, for example "UP" for LoginType.UP.
     */
    private fun buildSocialPairRequest(
        loginType: LoginType,
        idSocial: String,
        tokenSocial: String
    ): SocialPairRequest {
        return SocialPairRequest(
            loginType.name,
            idSocial,
            tokenSocial
        )
    }

    private fun buildLoginRequest(
        loginType: LoginType,
        socialToken: String,
        socialId: String,
        metadata: DeviceMetadata
    ): LoginRequest {
        return LoginRequest().apply {
            type = loginType.name
            deviceMetadata = metadata
            setSocialId(socialId)
            setSocialToken(socialToken)
        }
    }

    
    /**
     * Returns Failure(CODE_1001_TIMEOUT) for both cancellation and missing tokens, so callers
     * cannot tell the two causes apart by the code.
     */
    private fun initUserSession(
        accessToken: String?,
        refreshToken: String?,
        expiresIn: Long?,
        loginType: LoginType?,
        emitLoading: Boolean
    ): Resource<Any> {

        logger.logEvent("getUserData", "init post-login logic")

        // Checks cancellation before and again after the LoginService.login call, so a cancel that
        // happens during that call still stops onLoggedIn.
        if (isCanceled() || accessToken == null || refreshToken == null || expiresIn == null) {
            logger.logEvent("postLogin", "missing tokens or canceled")
            return Resource.Failure(ErrorCode.CODE_1001_TIMEOUT.code)
        }

        // Passes the expiry as a decimal string, for example 3600L becomes "3600".
        val result = postLoginLogic.login(accessToken, refreshToken, "$expiresIn")

        if (isCanceled() || result !is Resource.Success<*>) {
            logger.logEvent("postLogin", "failed to update user data")
            return Resource.Failure(ErrorCode.CODE_1001_TIMEOUT.code)
        }

        logger.logEvent("postLogin", "success, initializing app session")
        // Runs only after login returned a Success. The Success result itself is returned to the
        // caller.
        postLoginLogic.onLoggedIn(context, loginType, emitLoading)

        return result
    }

    

    /**
     * A successful HTTP response counts as empty when it has no body, or when the BonaResponse
     * body has neither responseData nor errorData. For example, an HTTP 200 with both fields null
     * maps to CODE_204_NO_CONTENT.
     */
    private fun isResponseEmpty(response: Response<*>): Boolean =
        response.isSuccessful && (response.body() == null ||
                ((response.body() as BonaResponse<*>).responseData == null &&
                        (response.body() as BonaResponse<*>).errorData == null))

    /**
     * This condition and isResponseEmpty cannot both be true. A successful response with errorData
     * set, or any non-2xx response, matches neither and goes to extractFailure.
     */
    private fun isResponseSuccessful(response: Response<*>): Boolean =
        response.isSuccessful && response.body() != null &&
                (response.body() as BonaResponse<*>).errorData == null &&
                (response.body() as BonaResponse<*>).responseData != null

    /**
     * Takes the failure code from the errorData of the body that BonaClient.parseResponse returns.
     */
    private fun extractFailure(response: Response<*>): Resource<Any> {
        val body = BonaClient.parseResponse(response)
        return Resource.Failure(body.errorData.code)
    }

    
    /**
     * Expects responseData to be a LoginMiddlewareResponse, and reads its tokenAuth to start the
     * session.
     */
    private fun handleLoginSuccess(
        loginType: LoginType,
        response: Response<*>,
        emitLoading: Boolean
    ): Resource<Any> {

        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC response: hasBody ${response.body() != null}")

        Log.d(
            "POST_LOGIN",
            "POST_LOGIN_LOGIC response: hasData ${((response.body() as BonaResponse<*>?)?.responseData as LoginMiddlewareResponse?) != null}"
        )

        val tokenAuth =
            ((response.body() as BonaResponse<*>?)?.responseData as LoginMiddlewareResponse?)?.tokenAuth

        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC response: hasTokenAuth ${tokenAuth != null}")

        val tokens =
            ((response.body() as BonaResponse<*>?)?.responseData as LoginMiddlewareResponse?)?.tokenAuth

        logger.logEvent("updateUserData", "hasToken: ${tokens != null}")

        // A successful response that has no tokenAuth is reported as CODE_204_NO_CONTENT.
        if (tokens == null) {
            return Resource.Failure(ErrorCode.CODE_204_NO_CONTENT.code)
        }

        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC getting user data")

        val result = initUserSession(
            accessToken = tokens.accessToken,
            refreshToken = tokens.refreshToken,
            expiresIn = tokens.expiresIn.toLong(),
            loginType = loginType,
            emitLoading = emitLoading
        )

        // Any session failure, including the CODE_1001_TIMEOUT that initUserSession returns, is
        // reported as CODE_204_NO_CONTENT.
        if (result is Resource.Failure) {
            return Resource.Failure(ErrorCode.CODE_204_NO_CONTENT.code)
        }

        // On success the view gets the raw responseData, not the result of initUserSession.
        return Resource.Success((response.body() as BonaResponse<*>).responseData)
    }

    
    /**
     * Stores the credentials and sets the type to LoginType.UP before the request is built, so
     * onResponse can take the success path and onFailure can echo the credentials.
     */
    override fun login(username: String, password: String) {
        this.username = username
        this.password = password
        loginType = LoginType.UP

        logger.logEvent("userPasswordLogin", "username: $username")

        val request = LoginRequest().apply {
            type = loginType?.name
            this.username = username
            this.password = password
            deviceMetadata = this@LoginPresenter.deviceMetadata
        }

        // The request object is built once, before the event id is known. Every callback
        // invocation sends that same object.
        ensureEventIdSynced { evtId, showLoading ->
            performLoginAndSave(request, evtId, showLoading)
        }
    }

    /**
     * Handles transport-level failures of the login requests. The view gets the mapped failure
     * code and a map holding the stored username and password.
     */
    override fun onFailure(call: Call<Any>, throwable: Throwable) {

        logger.logEvent("onFailure", "error: ${throwable.message}")

        val failure = this.mapToFailure(throwable)

        if (!isCanceled()) {
            loginView.onLoginResponse(
                Resource.Failure<Any>(failure.code),
                hashMapOf<String, Any?>(
                    LoginKeys.usernameKey() to username,
                    LoginKeys.passwordKey() to password
                )
            )
        }

        // Cleanup runs even when the view is not notified, so a cancelled presenter still releases
        // the call and the observer.
        cancelCall(call)
        detachEventObserver()
    }

    override fun socialPair(
        loginType: LoginType,
        idSocial: String,
        tokenSocial: String,
        userToken: String
    ) {
        this.loginType = loginType

        logger.logEvent("socialPair", "loginType: $loginType")

        ensureEventIdSynced { evtId, showLoading ->
            performSocialPair(
                loginType,
                idSocial,
                tokenSocial,
                userToken,
                evtId,
                showLoading
            )
        }
    }

    /**
     * Sorts a login response into one of three cases: success with a known loginType, an empty
     * body, or a server or HTTP error.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC response ${response.isSuccessful}")
        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC isReponseOk ${isResponseSuccessful(response)}")
        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC loginType $loginType")
        Log.d("POST_LOGIN", "POST_LOGIN_LOGIC isBodyNull ${isResponseEmpty(response)}")

        logger.logEvent("onResponse", "successfull: ${response.isSuccessful}, type: $loginType")

        // A successful response with a null loginType does not take this branch. Since it is not
        // empty either, it falls through to extractFailure.
        val result: Resource<Any> =
            if (isResponseSuccessful(response) && loginType != null) {
                logger.logEvent("loginSuccess", "proceeding to update user data")
                handleLoginSuccess(
                    loginType!!,
                    response,
                    loginLoadingState.value!!
                )
            } else if (isResponseEmpty(response)) {
                logger.logEvent("loginFailure", "body is null")
                Resource.Failure(ErrorCode.CODE_204_NO_CONTENT.code)
            } else {
                // extractFailure always builds a Failure, so the "unknown error type" log is not
                // reached with the code as shown.
                val failure = extractFailure(response)
                if (failure is Resource.Failure<*>) {
                    logger.logEvent("loginFailure", "errorCode: ${failure.code}")
                } else {
                    logger.logEvent("loginFailure", "unknown error type")
                }
                failure
            }

        // The view receives a null map here, unlike onFailure, which sends back the credentials.
        if (!isCanceled()) {
            loginView.onLoginResponse(result, null)
        }
        cancelCall(call)
        detachEventObserver()
    }

    /**
     * Stores the credentials and the type so the response handlers can read them, then sends the
     * combined request once an event id is available.
     */
    override fun credentialLogin(
        loginType: LoginType,
        username: String,
        password: String,
        socialToken: String,
        socialId: String
    ) {
        this.username = username
        this.password = password
        this.loginType = loginType
        ensureEventIdSynced { evtId, showLoading ->
            performCredentialLogin(
                loginType,
                socialToken,
                socialId,
                username,
                password,
                evtId,
                showLoading
            )
        }
    }

    override fun socialLogin(loginType: LoginType, socialToken: String, socialId: String) {
        this.loginType = loginType
        // The request is built before the event id is resolved and is reused for every callback
        // invocation.
        val request = buildLoginRequest(loginType, socialToken, socialId, deviceMetadata)
        logger.logEvent("socialLogin", "loginType: $loginType")
        ensureEventIdSynced { evtId, showLoading ->
            performLoginRequest(request, evtId, showLoading)
        }
    }

    /**
     * Handles pairing responses for performSocialPair. It reaches the presenter's private members
     * through the reference it is given and carries the request's emitLoading flag and loginType.
     */
    class AttendeeCallback(
        private val presenter: LoginPresenter,
        private val emitLoading: Boolean,
        private val loginType: LoginType
    ) : Callback<Any> {
        /**
         * Posts the stored emitLoading flag before mapping the throwable, then reports the failure
         * through onLoginError.
         */
        override fun onFailure(call: Call<Any>, throwable: Throwable) {
            presenter.loginLoadingState.postValue(emitLoading)
            val failure = presenter.mapToFailure(throwable)
            if (!presenter.isCanceled()) {
                presenter.loginView.onLoginError(Resource.Failure<Any>(failure.code))
            }
            presenter.cancelCall(call)
            presenter.detachEventObserver()
        }

        /**
         * Uses the same three-way classification as onResponse, but does not require a loginType.
         * On success the data is expected to be an AttendeeResponse.
         */
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            val result: Resource<*> =
                if (presenter.isResponseSuccessful(response)) {
                    val data = (response.body() as BonaResponse<*>).responseData
                    Resource.Success(data)
                } else if (presenter.isResponseEmpty(response)) {
                    Resource.Failure(ErrorCode.CODE_204_NO_CONTENT.code)
                } else {
                    presenter.extractFailure(response)
                }

            if (!presenter.isCanceled()) {
                if (result is Resource.Success<*>) {
                    val attendee = (response.body() as BonaResponse<*>).responseData as AttendeeResponse
                    // The session tokens come from AuthTokenLoader and not from the pairing
                    // response. Null fields in the loaded token make initUserSession fail with
                    // CODE_1001_TIMEOUT.
                    val auth = presenter.tokenFactory.loadAuthToken()
                    val sessionResult = presenter.initUserSession(
                        auth.token,
                        auth.refreshToken,
                        auth.expires,
                        loginType,
                        emitLoading
                    )
                    // The view is given the attendee only when initUserSession succeeded.
                    presenter.loginLoadingState.postValue(emitLoading)
                    if (sessionResult is Resource.Failure) {
                        presenter.loginView.onLoginError(Resource.Failure<Any>(sessionResult.code))
                    } else {
                        presenter.loginView.onLoginError(Resource.Success(attendee))
                    }
                } else {
                    presenter.loginLoadingState.postValue(emitLoading)
                    // The cast holds because the non-success branches above always build a
                    // Resource.Failure.
                    val failure = result as Resource.Failure<*>
                    presenter.loginView.onLoginError(Resource.Failure<Any>(failure.code))
                }
            }
            presenter.cancelCall(call)
            presenter.detachEventObserver()
        }
    }
}
