package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import core.BonaClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The signed-in attendee's profile, fetched fresh from the back end on each call (AttendeeController
 * hands a success on to UserProfile).
 */
class FreshDataCache<T> {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchAttendee(): ResultSource<T> = withContext(Dispatchers.IO) {
        try {
            (BonaClient.fetchAttendeeCount() as BonaResponse<T>).toBonaResult()
        } catch (e: Exception) {
            e.toErrorResult()
        }
    }
}
