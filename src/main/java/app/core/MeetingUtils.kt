/*
 * Formats dates, reduces event-day flows to a timestamp and converts meeting input from the UI
 * into a MeetingRequest. formatDate, filterFlowByDay and toMeetingRequest only delegate to the
 * functions below them.
 */
package app.core

import com.garvivan.mwcapp.domainentities.entities.EventDay
import com.garvivan.mwcapp.features.meetings.data.MeetingRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

fun formatDate(l: Long?, i: EventConnectionParams): String {
    return formatFullDate(l, i)
}

fun filterFlowByDay(z: Flow<List<EventDay>>, ib: ZoneSpec): Flow<Long> {
    return filterEventDays(z, ib)
}

fun toMeetingRequest(i: MeetingRequestUi, s: String): MeetingRequest {
    return buildMeetingRequest(i, s)
}

fun formatFullDate(l: Long?, i: EventConnectionParams): String {
    // A null timestamp formats as an empty string.
    if (l == null) {
        return ""
    }
    return DateFormatter(i).formatDateWithOptions(DateFormatStyle.FULL_DATE_NAME, i.dateFormat, Date(l), null, true)
}

fun filterEventDays(a: Flow<List<EventDay>>, b: ZoneSpec): Flow<Long> {
    // The start date is taken once, when the flow is built, and every later collection filters
    // against that same date.
    val startInstant = getStartInstant(b)
    return object : Flow<Long> {
        override suspend fun collect(z: FlowCollector<Long>) {
            a.collect(EventDayCollector(z, b, startInstant))
        }
    }
}

fun getStartInstant(ib: ZoneSpec): LocalDate2 {
    return LocalDateBuilder.forZone(ProviderSource.defaultProvider.provider, ib).build()
}

fun buildMeetingRequest(i: MeetingRequestUi, s: String): MeetingRequest {
    val s1 = i.body
    val s2 = i.subject
    val j = i.meetingLocation
    // At most one of name and POI id is set: Named fills s3, LocationPoi fills l1, and any other
    // location leaves both null.
    val s3 = (j as? MeetingLocation.Named)?.name
    val l1 = (j as? MeetingLocation.LocationPoi)?.id
    val l2 = i.runningTimeFrom
    val l3 = i.runningTimeTo
    val list = i.guestIds
    // s is the third constructor argument, after body and subject, and the last argument is always
    // null.
    return MeetingRequest(s1, s2, s, l1, s3, l2, l3, list, null)
}
