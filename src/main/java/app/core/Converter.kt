package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.FilterableEventResponse
import core.BonaClient

/**
 * The events the signed-in attendee attended, from the profile service: the attendees' filter
 * (AttendeesFilterViewModel) offers them as its event options. Converter.java is its decompiled form (a
 * suspend function taking the continuation) and stays out of the build.
 */
interface Converter {
    suspend fun convert(): ResultSource<List<FilterableEventResponse>>
}

/** Reads them from the current event's profile service (ProfileApi.getEvents). */
class ProfileEventsSource(dispatchers: DispatcherSet) : BaseApiRepository(dispatchers), Converter {
    override suspend fun convert(): ResultSource<List<FilterableEventResponse>> =
        when (val apiResult = runRetrofitCall { BonaClient.getCurrentProfileApi().getEvents() }) {
            is Success -> apiResult.value.toBonaResult()
            is Failure -> apiResult
        }
}
