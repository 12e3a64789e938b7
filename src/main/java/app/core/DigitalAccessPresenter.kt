/*
 * Fetches a digital access badge from the middleware through BonaClient, keeps the last response
 * payload, and turns it into a badge model and a pass state for the registered
 * DigitalAccessListener. Network calls start in new scopes on backDispatcher, and every update to
 * the state or the listener goes through frontDispatcher. A face comparison with a true result
 * must come first, before setCallback fetches the badge; any other outcome becomes a face
 * recognition error. setListener must be called before any update is delivered, because
 * notifyViewUpdate reads the lateinit listener.
 */
package app.core

import com.garvivan.mwcapp.serveraccess.FrPhotoCompareResponseRestModel
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.DigitalAccessRestModel
import common.DigitalAccessListener
import common.DigitalAccessModel
import common.DigitalAccessPassState
import common.ErrorState
import core.BonaClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dispatchers can be injected, and default to Dispatchers.IO for network work and
 * Dispatchers.Main for view updates.
 */
class DigitalAccessPresenter (
    private val passTypeDao: PassTypeDao = MainDatabaseHolder.database.passTypeDao(),
    private val backDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val frontDispatcher: CoroutineDispatcher = Dispatchers.Main
) : DigitalAccessRepository {

    /**
     * Reading this before setListener throws UninitializedPropertyAccessException, so any fetch
     * that finishes before then fails when it notifies.
     */
    private lateinit var digitalAccessActivityView: DigitalAccessListener

    /**
     * Null until a response is stored; toFaceCompareRequest also reads it for the reference photo
     * URL.
     */
    private var digitalAccessModel: DigitalAccessRestModel? = null
    /**
     * Accepts a hash followed by exactly six or three hex digits, so "#1A2B3C" and "#abc" match
     * but "#1A2B3C4D" and "1A2B3C" do not.
     */
    private val hexColorPattern = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$".toRegex()

    private val processing = MutableStateFlow(false)
    /**
     * Starts true, and fetchDigitalAccess sets it true again; only resetState sets it false, and
     * only for Expired or Match.
     */
    private val loading = MutableStateFlow(true)
    /**
     * Starts as Idle and changes only through notifyViewUpdate, resetState, errorState and
     * addObserver.
     */
    private val state = MutableStateFlow<DigitalAccessPassState>(DigitalAccessPassState.Idle)
    private val stateFlow: StateFlow<DigitalAccessPassState> = state.asStateFlow()

    // Expired and Match keep their state and stop loading; any other state becomes Unknown
    private suspend fun resetState() = withContext(frontDispatcher) {
        if (state.value != DigitalAccessPassState.Expired && state.value != DigitalAccessPassState.Match) {
            state.value = DigitalAccessPassState.Unknown
        } else {
            loading.value = false
        }
        // keepState is true so the state just chosen is not recomputed from the stored model.
        notifyViewUpdate(true)
    }

    /**
     * keepState stops notifyViewUpdate from replacing this error with the state derived from the
     * stored model.
     */
    private suspend fun errorState() = withContext(frontDispatcher) {
        state.value = DigitalAccessPassState.FaceRecognitionError(ErrorState.RecognitionErrorState)
        notifyViewUpdate(true)
    }

    private suspend fun storeResponseModel(response: BonaResponse<*>) {
        // A null payload clears the stored model, so notifyViewUpdate then reports Unknown and
        // default badge data.
        digitalAccessModel = (response.responseData as DigitalAccessRestModel?)
        notifyViewUpdate()
    }

    /**
     * Each absent field takes a default: 2000 for the refresh interval, empty strings, false flags
     * and "#FF0000" for both colors. A null model therefore still yields a complete badge.
     */
    private fun toBadgeData(model: DigitalAccessRestModel?) : DigitalAccessModel = DigitalAccessModel(
        currentTime = model?.currentTime,
        recommendedRefresh = model?.recommendedRefresh ?: 2000L,
        qrCodeUrl = model?.qrCodeUrl ?: "",
        qrCodeBase64 = model?.qrCodeBase64,
        hasEarlyAccess = model?.hasEarlyAccess ?: false,
        hasOvernightAccess = model?.hasOvernightAccess ?: false,
        digitalBadgeMessage = model?.digitalBadgeMessage ?: "",
        hasMinisterialFlag = model?.hasMinisterialFlag ?: false,
        hasSecurityFlag = model?.hasSecurityFlag ?: false,
        hasSpeakerFlag = model?.hasSpeakerFlag ?: false,
        hasInvestorFlag = model?.hasInvestorFlag ?: false,
        userPhotoUrl = model?.userPhotoUrl ?: "",
        entranceImageBase64 = model?.entranceImageBase64,
        passTypeIdentifier = model?.passTypeIdentifier,
        passTypeRaw = model?.passTypeRaw ?: "",
        userCodeIdentifier = model?.userCodeIdentifier ?: "",
        backgroundColor = model?.backgroundColor ?: "#FF0000",
        digitalAccessSponsorTitle = model?.digitalAccessSponsorTitle ?: "",
        sponsorUrlFromModel = model?.digitalAccessSponsorURL,
        digitalAccessSponsorSubtitle = model?.digitalAccessSponsorSubtitle ?: "",
        userName = model?.userName ?: "",
        stripeColor = model?.stripeColor ?: "#FF0000",
        sponsorUrl = model?.sponsorUrl ?: "",
        hasKdFlag = model?.hasKdFlag ?: false,
        kdIconUrl = model?.kdIconUrl ?: "",
        dapType = model?.dapType
    )

    /**
     * Checks run in order: Blocked beats Denied, which beats the expired combinations. For
     * example, if the badge status equals Expired.accessState and the face status equals
     * FaceMatch.accessState, the result is FaceMatch. Match and FaceMatch come only with the
     * Expired badge status, and any other badge status, including null, gives Unknown.
     */
    private fun toAccessState(model: DigitalAccessRestModel?): DigitalAccessPassState {
        val faceStatus = model?.faceRecognitionStatus
        val digitalBadgeStatus = model?.digitalBadgeStatus
        return when {
            isBlockedState(digitalBadgeStatus) -> DigitalAccessPassState.Blocked
            isDeniedState(digitalBadgeStatus) -> DigitalAccessPassState.Denied
            isExpiredState(digitalBadgeStatus) && isFaceMatchState(faceStatus) -> DigitalAccessPassState.FaceMatch
            isExpiredState(digitalBadgeStatus) && isMatchState(faceStatus) -> DigitalAccessPassState.Match
            isExpiredState(digitalBadgeStatus) -> DigitalAccessPassState.Expired
            else -> DigitalAccessPassState.Unknown
        }
    }

    /**
     * Each check compares the raw server string exactly, case-sensitively, with the accessState of
     * the matching state object.
     */
    private fun isMatchState(state: String?) : Boolean = state == DigitalAccessPassState.Match.accessState

    private fun isFaceMatchState(state: String?) : Boolean  = state == DigitalAccessPassState.FaceMatch.accessState

    private fun isDeniedState(state: String?) : Boolean  = state == DigitalAccessPassState.Denied.accessState

    private fun isBlockedState(state: String?) : Boolean  = state == DigitalAccessPassState.Blocked.accessState

    private fun isExpiredState(state: String?) : Boolean  = state == DigitalAccessPassState.Expired.accessState

    /**
     * With keepState false, the state is derived from the stored model, or is Unknown when there
     * is none. The listener then gets the badge data and the current state together.
     */
    private suspend fun notifyViewUpdate(keepState: Boolean = false) = withContext(frontDispatcher) {
        if (!keepState) {
            state.value = digitalAccessModel
                ?.let { toAccessState(it) }
                ?: DigitalAccessPassState.Unknown
        }
        digitalAccessActivityView.onDigitalAccessStateChanged(toBadgeData(digitalAccessModel), state.value)
    }

    /**
     * Sends the captured image together with the stored reference photo URL; on a true result the
     * badge is fetched with refreshData left false.
     */
    override fun setCallback(faceRecognitionDataModel: FaceRecognitionResult) {
        CoroutineScope(backDispatcher).launch {
            withContext(coroutineContext) {
                val response = BonaClient.sendMiddlewareRequest(toFaceCompareRequest(faceRecognitionDataModel))
                // The cast runs only after isSuccess is true, because && short-circuits; a successful
                // response with no compare result counts as no match.
                if (response.isSuccess && (response.responseData as? FrPhotoCompareResponseRestModel)?.result == true) {
                    fetchDigitalAccess()
                }
                else {
                    errorState()
                }
            }
        }
    }

    /**
     * A missing reference URL is sent as an empty string, and coordinates are sent as strings, or
     * null when absent.
     */
    private fun toFaceCompareRequest(from: FaceRecognitionResult) = FaceRecognitionPhotoCompareRestModel(
        photoUrl = digitalAccessModel?.faceRecognitionPhotoURL ?: "",
        photoBase64 = from.imageBase64,
        latitude = from.location.latitude?.toString(),
        longitude = from.location.longitude?.toString()
    )

    override fun setListener(digitalAccessActivityView: DigitalAccessListener) {
        this.digitalAccessActivityView = digitalAccessActivityView
    }

    /**
     * The flag is passed straight to fetchDigitalAccess as refreshData.
     */
    override fun setEnabled(state: Boolean) {
        CoroutineScope(backDispatcher).launch {
            fetchDigitalAccess(state)
        }
    }

    override fun isEnabled(): Boolean = processing.value

    /**
     * Returns the loading flag, which is true from the start of each fetch until resetState clears
     * it for Expired or Match.
     */
    override fun isReady() : Boolean {
        return loading.value
    }

    /**
     * Returns the input unchanged when it matches the hex pattern; otherwise it returns "#FF0000",
     * the same fallback toBadgeData uses. For example, "red" gives "#FF0000".
     */
    override fun getValueOf(hexColor: String): String {
        return if (hexColor.matches(hexColorPattern)) {
            return hexColor
        } else {
            "#FF0000"
        }
    }

    /**
     * Requests middleware info rather than badge data; a successful reply is stored as a
     * DigitalAccessRestModel just like a fetch, and a failure goes through resetState.
     */
    override fun clear() {
        CoroutineScope(backDispatcher).launch {
            withContext(backDispatcher) {
                val response = BonaClient.fetchMiddlewareInfo()
                if (response.isSuccess) {
                    storeResponseModel(response)
                } else {
                    resetState()
                }
            }
        }
    }

    /**
     * loading is raised before the request. A success replaces the stored model and derives a new
     * state, while a failure keeps Expired or Match or else falls back to Unknown.
     */
    private suspend fun fetchDigitalAccess(refreshData: Boolean = false) {
        withContext(backDispatcher) {
            loading.value = true
            val response = BonaClient.fetchMiddlewareData(refreshData)
            if (response.isSuccess) {
                storeResponseModel(response)
            } else {
                resetState()
            }
        }
    }

    /**
     * Maps every stored pass type and takes the first whose id equals the badge's
     * passTypeIdentifier. When none matches, it falls back to passTypeRaw, and to "" when
     * badgeData is null, since a null badge never matches.
     */
    override fun getTitle(badgeData: DigitalAccessModel?): String {
        return passTypeDao.getAll()
            .map { PassTypeMapper.map(it as PassTypeEntity) }
            .firstOrNull {
                when(badgeData) {
                    null -> false
                    else -> it.id == badgeData.passTypeIdentifier
                }
            }
            ?.name
            ?: badgeData?.passTypeRaw
            ?: ""
    }

    /** A date of the badge for the pass screen; an absent date shows as "". */
    fun formatDate(timestamp: Long?): String =
        timestamp?.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(it)) } ?: ""

    /** The pass is dated with the middleware's time of the fetch that produced it. */
    fun formatCreatedDate(model: DigitalAccessModel): String = formatDate(model.currentTime)

    /** A blocked or denied badge is shown but not valid for entry. */
    fun isBadgeEnabled(): Boolean =
        state.value != DigitalAccessPassState.Blocked && state.value != DigitalAccessPassState.Denied

    /**
     * Sets the state without notifying the listener; the next notifyViewUpdate without keepState
     * overwrites it.
     */
    override fun addObserver(state: DigitalAccessPassState) {
        this.state.value = state
    }
}
