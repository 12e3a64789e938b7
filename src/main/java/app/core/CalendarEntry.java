package app.core;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.datetime.LocalDate;

/**
 * A day of the calendar with its events (CalendarDay). Written from its callers.
 */
public interface CalendarEntry extends PageItem {
    LocalDate getDay();

    ImmutableList<CalendarEvent> getEvents();
}
