package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyFormRequest
import unnamed.MyJourneyUIItems

/**
 * The attendee's journey from the back end: the list, its refreshed options and the form that
 * asks for a day and food preferences.
 */
interface JourneyRepository {
    suspend fun loadJourney(isAmericanDate: Boolean): ApiResult<MyJourneyUIItems>

    suspend fun refreshJourney(isAmericanDate: Boolean): ApiResult<MyJourneyUIItems>

    suspend fun submitRequest(request: MyJourneyFormRequest): ApiResult<Unit>
}
