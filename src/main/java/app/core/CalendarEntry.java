package app.core;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.datetime.LocalDate;

/**
 * A day of the calendar with its events (CalendarDay). Written from its callers.
 */
public interface CalendarEntry {
    LocalDate getDay();

    ImmutableList getEvents();
}
