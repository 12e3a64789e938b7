package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.CoroutineContext

/**
 * The meetings of one page of the legacy meeting list: "virtual" holds the virtual meetings,
 * "physical" the others. The list loads on creation and again on every signal of the shared
 * "update_meetings" flow (the list screen sends one each time it resumes).
 */
class MeetingsSourceViewModel(
    foregroundContext: CoroutineContext,
    backgroundContext: CoroutineContext,
    private val meetingsDataSource: MeetingsDataSource,
    private val type: String,
    private val meetingUpdateFlow: MutableSharedFlow<Any?>,
) : CoroutineViewModel(foregroundContext, backgroundContext) {

    private val _meetings = MutableLiveData<List<RestMeetingLegacy>>()
    val meetings: LiveData<List<RestMeetingLegacy>>
        get() = _meetings

    init {
        refreshMeetings()
        launchInForeground { meetingUpdateFlow.collect { refreshMeetings() } }
    }

    fun refreshMeetings() {
        launchInBackground {
            val response = meetingsDataSource.getMeetingsLegacy()
            if (response.isSuccess) {
                val virtual = type == "virtual"
                _meetings.postValue(response.responseData.orEmpty().filter { it.isVirtual == virtual })
            }
        }
    }

    /** Deletes the meeting on the server, then reloads the page. */
    fun removeMeeting(meeting: RestMeetingLegacy) {
        launchInBackground {
            meetingsDataSource.deleteMeeting(MeetingId(meeting.id))
            refreshMeetings()
        }
    }
}
