/*
 * Tests MeetingsDataSourceImpl end to end over HTTP against a Backend, with two real logins taking
 * turns. Both Retrofit APIs and the login call share one OkHttpClient, and its interceptor reads
 * the mutable token each time a request is sent. So calling login() before a block of calls
 * decides which user the server sees. The data source's legacy side throws, so any call that
 * reaches legacy meetings fails the test. Reservation days are fetched from the same versioned
 * base as the networking API.
 */
package com.garvivan.mwcapp.features.meetings.data

import app.core.ApiError
import app.core.AppDispatchers
import app.core.BonaLoginApi
import app.core.DaoProvider
import app.core.MeetingId
import app.core.NetworkingV2Api
import app.core.ResultSource
import app.core.ServerAccessWrapper
import com.garvivan.mwcapp.serveraccess.BonaResponseDeserializer
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.backend.Backend

/**
 * The meetings data source against the back-end stand-in, as two users see one meeting: a
 * reserved room slot loses a spot, the guest's answer and the organiser's decline change each
 * participant's status (an organiser's decline reads as cancelled), and a request without a guest
 * comes back as the server's refusal.
 */
class MeetingsDataSourceTest {
    /**
     * Every URL below is built from backend.baseUrl(), so nothing else in the test depends on this
     * port value.
     */
    private val backend = Backend.start(0)
    /**
     * Stays null until the first login(), and orEmpty() then sends an empty header value.
     */
    private var token: String? = null
    /**
     * The login response and the networking responses are parsed by this one Gson, so any
     * BonaResponse among them goes through BonaResponseDeserializer.
     */
    private val gson = GsonBuilder().registerTypeAdapter(BonaResponse::class.java, BonaResponseDeserializer()).create()
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Jemex-Authorization", token.orEmpty()).build()) }
        .build()
    /**
     * Retrofit needs the base URL to end in a slash, or the last path segment is dropped when
     * relative paths resolve against it.
     */
    private val base = backend.baseUrl() + "/networking/v2/android/25/"
    private val networking = retrofit(base).create(NetworkingV2Api::class.java)
    private val reservations = retrofit(base).create(MeetingReservationApi::class.java)
    /**
     * The legacy factory throws, so a call routed to legacy meetings surfaces as an exception
     * rather than passing quietly.
     */
    private val source = MeetingsDataSourceImpl(
        ServerAccessWrapper({ networking }, { error("no legacy meetings here") }),
        object : MeetingReservationRemoteSource {
            override suspend fun getReservationDays() = reservations.getReservations(base + "reservation")
        },
        DaoProvider(),
        AppDispatchers(Dispatchers.Unconfined, Dispatchers.Default, Dispatchers.IO),
    )

    /**
     * JUnit builds a new instance for each test, so each test starts its own Backend and this
     * stops it.
     */
    @After
    fun stop() = backend.stop()

    @Test
    fun reservedMeetingTakesASpotAndStatusesFollowTheAnswers() = runBlocking {
        login("ana.visitor@example.com", "Visitor#1")
        // The spot counts asserted below refer to the first room of the first slot of the first
        // day.
        val slot = (source.getReservationDays() as ResultSource.Success).value.first().slots.first()
        val room = slot.locations.first()
        assertEquals(2, room.spots)
        // listOf("1002") is the guest list, toProfileId; the second test leaves it empty to get a
        // refusal.
        val request = MeetingRequest("Ten minutes", "Roaming deal", "1001", null, null, null, null, listOf("1002"), Reservation(room.id, slot.slot, 2701))
        assertTrue(source.createMeeting(request) is ResultSource.Success)
        val after = (source.getReservationDays() as ResultSource.Success).value.first().slots.first()
        // Reserving takes one spot: 2 before, 1 after.
        assertEquals(1, after.locations.first().spots)

        login("ben.networker@example.com", "Network#2")
        val meeting = (source.getMeetings("1002") as ResultSource.Success).value.single()
        // The request's own times were null, so the start shown comes from the reserved slot.
        assertEquals(slot.startMillis, meeting.runningTimeFrom)
        assertEquals(room.locationName, meeting.locationName)
        val ben = meeting.participants.single { it.isCurrentUser }
        assertEquals(MeetingResponseStatus.Pending, ben.response)
        // The returned meeting already carries the new answer, so no re-fetch is needed to check
        // it.
        val accepted = (source.updateMeetingStatus(MeetingId.of(meeting.id), true, "1002") as ResultSource.Success).value
        assertEquals(MeetingResponseStatus.Accepted, accepted.participants.single { it.isCurrentUser }.response)
        assertEquals(MeetingResponseStatus.Accepted, accepted.responseStatus)

        login("ana.visitor@example.com", "Visitor#1")
        // The organiser answers false: their own participant reads Cancelled, the overall
        // responseStatus reads Declined, and the room's spot comes back (1 to 2).
        val cancelled = (source.updateMeetingStatus(MeetingId.of(meeting.id), false, "1001") as ResultSource.Success).value
        assertEquals(MeetingResponseStatus.Cancelled, cancelled.participants.single { it.role == MeetingParticipantRole.Organizer }.response)
        assertEquals(MeetingResponseStatus.Declined, cancelled.responseStatus)
        assertEquals(2, (source.getReservationDays() as ResultSource.Success).value.first().slots.first().locations.first().spots)
    }

    @Test
    fun requestWithoutGuestIsRefusedAndDeleteAndReadWork() = runBlocking {
        login("ana.visitor@example.com", "Visitor#1")
        // This request has no guest and no reservation, so it gives explicit start and end times.
        val noGuest = MeetingRequest(null, "Lunch", "1001", null, "Cafe", 1803891600000, 1803893400000, emptyList(), null)
        val refused = source.createMeeting(noGuest) as ResultSource.Failure
        // A refusal comes back as a Failure holding ApiError.ServerError with the HTTP code, not
        // as a thrown exception.
        assertEquals(400, (refused.value as ApiError.ServerError).code)

        // The same request with one guest succeeds, so the empty guest list alone caused the 400.
        assertTrue(source.createMeeting(noGuest.copy(toProfileId = listOf("1002"))) is ResultSource.Success)
        val id = MeetingId.of((source.getMeetings("1001") as ResultSource.Success).value.single().id)
        login("ben.networker@example.com", "Network#2")
        // read is per viewer: the guest sees the meeting unread until markMeetingAsRead is called.
        assertEquals(false, (source.getMeetingById(id, "1002") as ResultSource.Success).value.read)
        assertTrue(source.markMeetingAsRead(id) is ResultSource.Success)
        assertEquals(true, (source.getMeetingById(id, "1002") as ResultSource.Success).value.read)
        // The guest's delete is refused, while the organiser's delete below succeeds and empties
        // the organiser's list.
        assertTrue(source.deleteMeeting(id) is ResultSource.Failure)
        login("ana.visitor@example.com", "Visitor#1")
        assertTrue(source.deleteMeeting(id) is ResultSource.Success)
        assertTrue((source.getMeetings("1001") as ResultSource.Success).value.isEmpty())
    }

    /**
     * The login call goes through the same client, so it carries the previous token. The !! makes
     * a missing body fail the test at once.
     */
    private fun login(user: String, password: String) {
        val request = LoginRequest()
        request.type = "UP"
        request.username = user
        request.password = password
        token = retrofit(backend.baseUrl() + "/middleware/").create(BonaLoginApi::class.java)
            .login(25L, request).execute().body()!!.responseData.tokenAuth.accessToken
    }

    /**
     * Each call builds a new Retrofit, but all of them share client and gson.
     */
    private fun retrofit(url: String) = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}
