package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.SearchProfilesResponse
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile
import core.BonaClient

/**
 * The attendees a meeting's guests are picked from: one page of the attendee search
 * (BonaClient.searchProfiles) for the text typed, unfiltered otherwise.
 */
class ProfilesRepository {
    fun loadProfiles(query: String, page: Int, pageSize: Int): ResultSource<List<RestProfile>> {
        @Suppress("UNCHECKED_CAST")
        val response = BonaClient.searchProfiles(
            false, query, page, pageSize, false, false, emptyList<Long>(), emptyList<Long>(), emptyList<Long>(),
            emptyList<Long>(), emptyList<Long>(), emptyList<Long>(), false, false,
        ) as BonaResponse<SearchProfilesResponse>
        return when (val result = response.toBonaResult()) {
            is ResultSource.Success -> ResultSource.Success(result.value.result.orEmpty())
            is ResultSource.Failure -> result
        }
    }
}
