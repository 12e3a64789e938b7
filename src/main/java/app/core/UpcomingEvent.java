/*
 * Immutable value object for one upcoming event: an id, five text fields and three display flags.
 * The constructor rejects null for the id and for every string, so equals, hashCode and toString
 * can read those fields without null guards. equals compares all nine fields, and hashCode mixes
 * the same nine in the same order, which keeps the two consistent. Each field has a plain getter,
 * and nothing can change after construction.
 */
package app.core;

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;
import kotlin.jvm.internal.Intrinsics;

public final class UpcomingEvent {
    public final BonaEventId id;
    public final String title;
    public final String imageUrl;
    public final String registrationUrl;
    public final String location;
    public final String date;
    /**
     * The three flags are primitives, so they need no null check and are compared with != in
     * equals.
     */
    public final boolean showAgenda;
    public final boolean showExhibitors;
    public final boolean showSpeakers;

    public UpcomingEvent(BonaEventId id, String title, String imageUrl, String registrationUrl, String location, String date, boolean showAgenda, boolean showExhibitors, boolean showSpeakers) {
        // Each check throws at construction, naming the parameter, when a caller passes null for a
        // non-null field.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(registrationUrl, "registrationUrl");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(date, "date");
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.registrationUrl = registrationUrl;
        this.location = location;
        this.date = date;
        this.showAgenda = showAgenda;
        this.showExhibitors = showExhibitors;
        this.showSpeakers = showSpeakers;
    }

    public final String getDate() {
        return this.date;
    }

    public final BonaEventId getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getRegistrationUrl() {
        return this.registrationUrl;
    }

    @Override
    public boolean equals(Object other) {
        // An object always equals itself, so the field comparisons are skipped in that case.
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpcomingEvent)) {
            return false;
        }
        UpcomingEvent upcomingEvent = (UpcomingEvent) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; the fields are
        // compared in declaration order and the method returns false at the first one that
        // differs.
        if (!Intrinsics.areEqual(this.id, upcomingEvent.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, upcomingEvent.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, upcomingEvent.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.registrationUrl, upcomingEvent.registrationUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, upcomingEvent.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, upcomingEvent.date)) {
            return false;
        }
        if (this.showAgenda != upcomingEvent.showAgenda) {
            return false;
        }
        if (this.showExhibitors != upcomingEvent.showExhibitors) {
            return false;
        }
        // The last flag's comparison is the result, since every earlier field has matched by this
        // point.
        return this.showSpeakers == upcomingEvent.showSpeakers;
    }

    public final boolean getShowAgenda() {
        return this.showAgenda;
    }

    public final boolean getShowExhibitors() {
        return this.showExhibitors;
    }

    public final boolean getShowSpeakers() {
        return this.showSpeakers;
    }

    @Override
    public int hashCode() {
        // The constructor guarantees id is non-null, so hashCode is called on it directly.
        int result = this.id.hashCode();
        // Each step multiplies the running value by 31 and adds the next field's hash, in the same
        // order equals uses; int overflow wraps silently. Boolean.hashCode gives 1231 for true and
        // 1237 for false, so two events that differ only in showSpeakers get hashes exactly 6
        // apart.
        return (((((((((((((((result * 31) + this.title.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + this.registrationUrl.hashCode()) * 31) + this.location.hashCode()) * 31) + this.date.hashCode()) * 31) + Boolean.hashCode(this.showAgenda)) * 31) + Boolean.hashCode(this.showExhibitors)) * 31) + Boolean.hashCode(this.showSpeakers);
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // Lists all nine fields as name=value in declaration order; the id is shown through its
        // own toString.
        return "UpcomingEvent(id=" + this.id + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", registrationUrl=" + this.registrationUrl + ", location=" + this.location + ", date=" + this.date + ", showAgenda=" + this.showAgenda + ", showExhibitors=" + this.showExhibitors + ", showSpeakers=" + this.showSpeakers + ")";
    }
}
