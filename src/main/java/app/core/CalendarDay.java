/*
 * CalendarDay is a value object pairing one calendar date with an immutable list of that day's
 * events, exposed through the CalendarEntry getters. Equality, hashing and the string form all use
 * exactly those two fields, so two instances with the same date and equal event lists are
 * interchangeable as map keys or in list diffs.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.datetime.LocalDate;

public final class CalendarDay implements CalendarEntry {
    public final LocalDate day;
    public final ImmutableList<CalendarEvent> events;
    public CalendarDay(LocalDate day, ImmutableList<CalendarEvent> events) {
        // Both arguments are checked at construction, so a null day or list fails here with an
        // exception naming the parameter, and the getters never return null.
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(events, "events");
        this.day = day;
        this.events = events;
    }

    @Override
    public LocalDate getDay() {
        return this.day;
    }

    @Override
    public ImmutableList<CalendarEvent> getEvents() {
        return this.events;
    }

    @Override
    public String toString() {
        LocalDate day = this.day;
        ImmutableList<CalendarEvent> events = this.events;
        return "CalendarDay(day=" + day + ", events=" + events + ")";
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: for day hash 5 and events hash 7 the result is 5 *
        // 31 + 7 = 162, which stays consistent with equals because it uses the same two fields.
        int result = this.day.hashCode();
        result = result * 31 + this.events.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first; otherwise any non-CalendarDay, including null, falls through
        // to false.
        if (this != other) {
            if (other instanceof CalendarDay) {
                CalendarDay that = (CalendarDay)other;
                if (Intrinsics.areEqual(this.day, that.day) && Intrinsics.areEqual(this.events, that.events)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
