package app.core

import android.os.Looper
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.syncedEventWithBensRequest
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend

/**
 * My Calendar, its view model as Koin hands it to the screen: Ben asks Ana for a meeting at
 * 09:00 UTC on the event's first day; Ana's calendar has the event's two synced days and, on the
 * first, the meeting at 10:00-10:30 in the event's time zone (Europe/Madrid), pending her answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MeetingsCalendarViewModelTest {
    private val backend = Backend.start(8480)

    @After
    fun tearDown() {
        UserProfile.reset()
        backend.reset()
    }

    @Test
    fun aMeetingShowsOnItsDayAtItsTimeInTheEventTimeZone() {
        syncedEventWithBensRequest()

        val viewModel = GlobalContext.get().get<MeetingsCalendarViewModel>()
        val shown = AtomicReference<List<CalendarDay>>(emptyList())
        val collecting = CoroutineScope(Dispatchers.Default)
        collecting.launch { viewModel.combinedItemsFlow.collect { shown.set(it) } }
        val end = System.currentTimeMillis() + 20_000
        while (shown.get().none { it.events.isNotEmpty() } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        collecting.cancel()

        val days = shown.get()
        assertEquals(listOf(LocalDate(2027, 3, 1), LocalDate(2027, 3, 2)), days.map { it.day })
        val meeting = days[0].events.single() as CalendarEvent
        assertEquals(LocalTime(10, 0), meeting.startTime)
        assertEquals(LocalTime(10, 30), meeting.endTime)
        assertEquals(EventStatus.Pending, meeting.type.state)
        assertTrue(days[1].events.isEmpty())
    }
}
