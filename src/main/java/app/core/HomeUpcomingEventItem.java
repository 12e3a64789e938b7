/*
 * Immutable value holding an upcoming event's id, title, date and location. The constructor
 * rejects a null for any field, and equals, hashCode and toString all cover the same four fields.
 */
package app.core;

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;
import kotlin.jvm.internal.Intrinsics;

public final class HomeUpcomingEventItem {

    public final BonaEventId eventId;

    public final String date;

    public final String location;

    public final String title;

    /**
     * Note the parameter order: title comes before date and location. Kotlin's null checks throw
     * if any argument is null, before any field is assigned.
     */
    public HomeUpcomingEventItem(BonaEventId id, String title, String date, String location) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(location, "location");
        this.eventId = id;
        this.title = title;
        this.date = date;
        this.location = location;
    }

    public final String getDate() {
        return this.date;
    }

    public final BonaEventId getEventId() {
        return this.eventId;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier over id, title, date and location in that order, matching the
        // fields that equals compares. No null checks are needed because the constructor forbids
        // nulls.
        return (((((this.eventId.hashCode() * 31) + this.title.hashCode()) * 31) + this.date.hashCode()) * 31) + this.location.hashCode();
    }

    @Override
    public String toString() {
        BonaEventId id = this.eventId;
        String itemTitle = this.title;
        String itemDate = this.date;
        String itemLocation = this.location;
        // Labels the eventId field as "id", matching the constructor parameter name.
        return "HomeUpcomingEventItem(id=" + id + ", title=" + itemTitle + ", date=" + itemDate + ", location=" + itemLocation + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeUpcomingEventItem)) {
            return false;
        }
        HomeUpcomingEventItem homeUpcomingEventItem = (HomeUpcomingEventItem) obj;
        // Two items are equal only if all four fields are equal.
        if (!Intrinsics.areEqual(this.eventId, homeUpcomingEventItem.eventId) || !Intrinsics.areEqual(this.title, homeUpcomingEventItem.title) || !Intrinsics.areEqual(this.date, homeUpcomingEventItem.date) || !Intrinsics.areEqual(this.location, homeUpcomingEventItem.location)) {
            return false;
        }
        return true;
    }
}
