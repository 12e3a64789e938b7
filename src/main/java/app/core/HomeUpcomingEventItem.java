package app.core;

import com.garvivan.mwcapp.features.upcomingEvents.UpcomingEventId;

/**
 * A value type whose equals and hashCode use all four fields. hashCode calls each field directly,
 * so it relies on every field being non-null.
 */
public final class HomeUpcomingEventItem {

    public final UpcomingEventId eventId;

    public final String date;

    public final String location;

    public final String title;

    public HomeUpcomingEventItem(UpcomingEventId id, String title, String date, String location) {
        pp1.l(id, "id");
        pp1.l(title, "title");
        pp1.l(date, "date");
        pp1.l(location, "location");
        this.eventId = id;
        this.title = title;
        this.date = date;
        this.location = location;
    }

    public final String getDate() {
        return this.date;
    }

    public final UpcomingEventId getEventId() {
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
        // Combines the fields with multiplier 31 in the order eventId, title, date, location.
        // Reordering changes the hash values but not equality.
        return (((((this.eventId.hashCode() * 31) + this.title.hashCode()) * 31) + this.date.hashCode()) * 31) + this.location.hashCode();
    }

    @Override
    public String toString() {
        UpcomingEventId id = this.eventId;
        String itemTitle = this.title;
        String itemDate = this.date;
        String itemLocation = this.location;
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
        // Equality compares the same four fields as hashCode. The class is final, so the
        // instanceof check stays symmetric.
        if (!pp1.g(this.eventId, homeUpcomingEventItem.eventId) || !pp1.g(this.title, homeUpcomingEventItem.title) || !pp1.g(this.date, homeUpcomingEventItem.date) || !pp1.g(this.location, homeUpcomingEventItem.location)) {
            return false;
        }
        return true;
    }
}
