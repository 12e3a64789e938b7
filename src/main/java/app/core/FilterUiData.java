/*
 * Value holder for a list of event days and a pre-enabled flag, with equals, hashCode and toString
 * built from both fields.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.EventDay;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data shown by the filter UI.
 */
public final class FilterUiData {
    public final List eventDays;
    public final boolean isPreEnabled;

    /**
     * eventDays must be non-null, and the list is stored as passed.
     */
    public FilterUiData(List<? extends EventDay> eventDays, boolean isPreEnabled) {
        Intrinsics.checkNotNullParameter(eventDays, "eventDays");
        this.eventDays = eventDays;
        this.isPreEnabled = isPreEnabled;
    }

    public final List getEventDays() {
        return eventDays;
    }

    public final boolean isPreEnabled() {
        return isPreEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterUiData)) {
            return false;
        }
        FilterUiData data = (FilterUiData) other;
        // Intrinsics.areEqual falls back to List.equals, so two instances holding different list
        // objects with equal elements in the same order are equal.
        if (!Intrinsics.areEqual(eventDays, data.eventDays)) {
            return false;
        }
        return isPreEnabled == data.isPreEnabled;
    }

    @Override
    public int hashCode() {
        // Example: an empty list hashes to 1 and Boolean.hashCode(true) is 1231, so the result is
        // 1 * 31 + 1231 = 1262.
        return eventDays.hashCode() * 31 + Boolean.hashCode(isPreEnabled);
    }

    @Override
    public String toString() {
        return "FilterUiData(eventDays=" + eventDays + ", isPreEnabled=" + isPreEnabled + ")";
    }
}
