/*
 * Fetches journey data through BonaClient, turns it into UI items, and submits journey form
 * requests, wrapping each outcome in ApiResult. loadJourney and refreshJourney both pass a
 * successful response to mapResponse, which maps every item through getPassStatus and the injected
 * date formatter. Failures become an HttpErrorException carrying the server's error message and
 * code. submitRequest holds its caller for a minimum time before it reports the result.
 */
package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyFormRequest
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyResponse
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyResponseItem
import com.garvivan.mwcapp.serveraccess.restobjects.toUiModel
import com.garvivan.mwcapp.utils.HttpErrorException
import core.BonaClient
import kotlinx.coroutines.delay
import unnamed.MyJourneyUIItems
import unnamed.ScheduleItem
import java.util.Date

class JourneyRepositoryImpl(
    private val dateFormatManager: DateFormatter
) : JourneyRepository {

    /**
     * Fetches the journey data, returning an [ApiResult] that indicates
     * success or failure (with error details if applicable).
     */
    override suspend fun loadJourney(isAmericanDate: Boolean): ApiResult<MyJourneyUIItems> {
        // The client result is cast unchecked to the journey response type, and success here
        // depends only on isSuccess before mapResponse reads responseData.
        @Suppress("UNCHECKED_CAST")
        val result = BonaClient.fetchMyJourneyProfile() as BonaResponse<MyJourneyResponse>

        return if (result.isSuccess) {
            ApiResult.success(mapResponse(isAmericanDate, result))
        } else {
            val exception = HttpErrorException(
                message = result.errorData?.message,
                code = result.errorData?.code
            )
            ApiResult.failure(exception)
        }
    }

    override suspend fun refreshJourney(isAmericanDate: Boolean): ApiResult<MyJourneyUIItems> {
        @Suppress("UNCHECKED_CAST")
        val result = BonaClient.fetchMyJourneyForm() as BonaResponse<MyJourneyResponse>

        // Unlike loadJourney, success here also requires a non-null responseData, so a successful
        // call with no data takes the failure branch.
        if (result.isSuccess && result.responseData != null) {
            return ApiResult.success(mapResponse(isAmericanDate, result))
        } else {
            // If errorData is null, the !! throws, and the catch builds an exception with an empty
            // message and the code from responseData, when present.
            val exception = try {
                HttpErrorException(
                    result.errorData!!.message,
                    result.errorData!!.code
                )
            } catch (e: Exception) {
                HttpErrorException("", result.responseData?.code)
            }
            return ApiResult.failure(exception)
        }
    }

    override suspend fun submitRequest(request: MyJourneyFormRequest): ApiResult<Unit> {
        val before = System.currentTimeMillis()
        val result = BonaClient.saveMyJourneyForm(request)
        // after holds how long the save call took in milliseconds. A 3,000 ms save leads to a
        // 7,000 ms delay, and a save of 10,000 ms or more returns at once.
        val after = System.currentTimeMillis() - before
        val elapsed = 10_000L
        // Keep the request visibly in progress for at least ten seconds
        if (after < elapsed) {
            delay(elapsed - after)
        }
        return if (result.isSuccess) {
            ApiResult.success(Unit)
        } else {
            ApiResult.failure(HttpErrorException(result.errorData?.message, result.errorData?.code))
        }
    }


    /**
     * Maps both response lists in their original order with the same date-order setting. It also
     * formats the event day as a long day string.
     */
    fun mapResponse(
        isAmericanDate: Boolean,
        result: BonaResponse<MyJourneyResponse>
    ): MyJourneyUIItems {
        fun mapItem(item: MyJourneyResponseItem): ScheduleItem =
            item.toUiModel(
                dateFormatManager = dateFormatManager,
                isAmericanDateFormatEnabled = isAmericanDate,
                sessionState = getPassStatus(item)
            )

        val myJourney1 = result.responseData.myJourney1.map { mapItem(it) }
        val myJourney2 = result.responseData.myJourney2.map { mapItem(it) }

        return MyJourneyUIItems(
            primaryItems = myJourney1,
            secondaryItems = myJourney2,
            canRefresh = result.responseData.canRefresh,
            eventDay =
                // In the event's time zone, first letter capitalised.
                dateFormatManager.formatDateWithOptions(
                    DateFormatStyle.DAY_LONG,
                    if (isAmericanDate) DateOrder.AMERICAN else DateOrder.EUROPEAN,
                    Date(result.responseData.eventDay.runningTime),
                    null,
                    true
                ).replaceFirstChar { it.titlecase() }
        )
    }

    /**
     * Conditions are checked top to bottom and the first match wins, so an UpgradeRequired session
     * reports ReviewYourPass even if its preregister status is Approved. RequestAccess and
     * RequestAccessUrl also require status None, and a session matching nothing is PassWithAccess.
     * Items other than Session get null.
     */
    fun getPassStatus(item: MyJourneyResponseItem): PassStatus? = when (item) {
        is MyJourneyResponseItem.Session -> when {
            item.physicalAvailability == SessionEnums.PhysicalAvailability.UpgradeRequired.value -> PassStatus.ReviewYourPass
            item.preregisterStatus == SessionEnums.PreregisterStatus.Approved.value -> PassStatus.RequestAccepted
            item.preregisterStatus == SessionEnums.PreregisterStatus.Pending.value -> PassStatus.RequestPending
            item.preregisterStatus == SessionEnums.PreregisterStatus.Rejected.value -> PassStatus.RequestRejected
            item.preregisterAvailability == SessionEnums.PreregisterAvailability.OpenRequest.value && item.preregisterStatus == SessionEnums.PreregisterStatus.None.value -> PassStatus.RequestAccess
            item.preregisterAvailability == SessionEnums.PreregisterAvailability.OpenRedirect.value && item.preregisterStatus == SessionEnums.PreregisterStatus.None.value -> PassStatus.RequestAccessUrl
            else -> PassStatus.PassWithAccess
        }

        else -> null
    }
}
