/*
 * Builds two MeetingsSourceViewModel pages, "virtual" and "physical", over one in-memory
 * MeetingsDataSource and one shared update flow. Unconfined dispatchers run their work in the
 * calling thread, and idling the main looper settles what is posted there. The fake answers the
 * legacy load from the stored list and deletes by id. Every other operation throws, so the test
 * passes only if these pages use just those two calls. The steps run in order: the initial split,
 * an added meeting followed by an update signal, then a removal from the physical page.
 */
package app.core

import android.os.Looper
import com.garvivan.mwcapp.features.meetings.data.Meeting
import com.garvivan.mwcapp.features.meetings.data.MeetingRequest
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The two pages of the legacy meeting list: each holds the meetings of its type, a
 * signal on update_meetings reloads them, and a removed meeting leaves its page.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingsSourceViewModelTest {

    /**
     * Shared mutable state: each load reads it and deleteMeeting edits it, so later loads see rows
     * added or removed. Meeting 1 is virtual; meetings 2 and 3 are not.
     */
    private val stored = mutableListOf(meeting(1, virtual = true), meeting(2, virtual = false), meeting(3, virtual = false))
    private val source = object : MeetingsDataSource {
        override suspend fun getMeetingsLegacy(): BonaResponse<List<RestMeetingLegacy>> =
            BonaResponse<List<RestMeetingLegacy>>().apply { isSuccess = true; responseData = stored.toList() }
        override suspend fun deleteMeeting(id: MeetingId): ResultSource<Unit> {
            // Matches MeetingId.meetingId against RestMeetingLegacy.id; an unknown id leaves the
            // list as it is and still reports success.
            stored.removeAll { it.id == id.meetingId }
            return ResultSource.Success(Unit)
        }
        // error throws IllegalStateException, so any call to these operations fails the test.
        override suspend fun getMeetings(currentUserId: String): ResultSource<List<Meeting>> = error("unused")
        override suspend fun getMeetingById(id: MeetingId, currentUserId: String): ResultSource<Meeting> = error("unused")
        override suspend fun updateMeetingStatus(id: MeetingId, newStatusAccepted: Boolean, currentUserId: String): ResultSource<Meeting> = error("unused")
        override suspend fun createMeeting(meeting: MeetingRequest): ResultSource<Unit> = error("unused")
        override suspend fun markMeetingAsRead(id: MeetingId): ResultSource<Unit> = error("unused")
        override suspend fun getReservationDays(): ResultSource<List<MeetingReservationDay>> = error("unused")
    }
    /**
     * With no replay, an emit reaches only collectors already subscribed, so the pages must be
     * collecting before the signal is sent.
     */
    private val updates = MutableSharedFlow<Any?>()

    @Test
    fun eachPageHoldsItsTypeAndFollowsUpdatesAndRemovals() = runBlocking {
        val virtual = MeetingsSourceViewModel(Dispatchers.Unconfined, Dispatchers.Unconfined, source, "virtual", updates)
        val physical = MeetingsSourceViewModel(Dispatchers.Unconfined, Dispatchers.Unconfined, source, "physical", updates)
        // Lets the initial loads finish before the first assertions read the values.
        idle()
        assertEquals(listOf(1L), virtual.meetings.value!!.map { it.id })
        assertEquals(listOf(2L, 3L), physical.meetings.value!!.map { it.id })

        stored.add(meeting(4, virtual = true))
        updates.emit(Unit)
        idle()
        assertEquals(listOf(1L, 4L), virtual.meetings.value!!.map { it.id })

        // The first physical meeting is 2, so only 3 should remain after the reload.
        physical.removeMeeting(physical.meetings.value!!.first())
        idle()
        assertEquals(listOf(3L), physical.meetings.value!!.map { it.id })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every row has status 0; only the id and isVirtual differ between meetings.
     */
    private fun meeting(id: Long, virtual: Boolean) = RestMeetingLegacy().apply {
        this.id = id
        isVirtual = virtual
        status = 0L
    }
}
