/*
 * Immutable set of session filter criteria: track, topic, style, attendee-interest and auditorium
 * selections, three flags, an event origin type, a day id and a search text. No method changes an
 * instance. The with methods and clear() go through copyWith$default, whose bit mask picks which
 * fields come from the current instance. They then call copyWith, which null-checks the values and
 * builds a new filter. writeToParcel and Creator.createFromParcel exchange the fields in one fixed
 * order. Equals, hashCode and toString cover all eleven fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvivan.mwcapp.beans.EventOriginType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SessionsFilter implements Parcelable {
    public static final Parcelable.Creator<SessionsFilter> CREATOR = new Creator();
    public static final int STABILITY;
    /**
     * Each entry is parceled as its key string followed by its value string.
     */
    public final Map attendeeInterestLabelsAndOriginIds;
    public final Set auditoriumIds;
    public final EventOriginType eventOriginType;
    /**
     * Set to -1 by the no-argument constructor.
     */
    public final long eventDayId;
    public final boolean isOnlyAccessPermitted;
    public final boolean isOnlyFavorites;
    public final boolean isWithNotes;
    public final String searchText;
    public final Set sessionStyles;
    public final Set topicOriginIds;
    public final Set trackIds;

    static {
        STABILITY = 8;
    }

    /**
     * Reads the layout that writeToParcel writes. Each of the five collections comes as an int
     * count followed by that many items. After them come the three flags as ints, the origin type
     * by name, the day id and the search text.
     */
    public static final class Creator implements Parcelable.Creator<SessionsFilter> {
        @Override
        public final SessionsFilter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int trackIdCount = parcel.readInt();
            // LinkedHashSet keeps the parcel order, so iteration order survives a round trip; a
            // repeated id in the parcel collapses into one entry.
            LinkedHashSet trackIds = new LinkedHashSet(trackIdCount);
            int i = 0;
            while (i != trackIdCount) {
                // Longs are autoboxed, which matches writeToParcel reading each element back as a
                // Number.
                trackIds.add(parcel.readLong());
                i++;
            }
            int topicOriginIdCount = parcel.readInt();
            LinkedHashSet topicOriginIds = new LinkedHashSet(topicOriginIdCount);
            i = 0;
            while (i != topicOriginIdCount) {
                topicOriginIds.add(parcel.readString());
                i++;
            }
            int sessionStyleCount = parcel.readInt();
            LinkedHashSet sessionStyles = new LinkedHashSet(sessionStyleCount);
            i = 0;
            while (i != sessionStyleCount) {
                sessionStyles.add(parcel.readString());
                i++;
            }
            int attendeeInterestCount = parcel.readInt();
            LinkedHashMap attendeeInterestLabelsAndOriginIds = new LinkedHashMap(attendeeInterestCount);
            i = 0;
            while (i != attendeeInterestCount) {
                // The key is read before the value, in the order writeToParcel writes them; a
                // repeated key keeps the last value read.
                attendeeInterestLabelsAndOriginIds.put(parcel.readString(), parcel.readString());
                i++;
            }
            int auditoriumIdCount = parcel.readInt();
            LinkedHashSet auditoriumIds = new LinkedHashSet(auditoriumIdCount);
            i = 0;
            while (i != auditoriumIdCount) {
                auditoriumIds.add(parcel.readLong());
                i++;
            }
            // Java evaluates arguments left to right, so the three ints land in isWithNotes,
            // isOnlyAccessPermitted and isOnlyFavorites in write order. EventOriginType.valueOf
            // throws if the stored name is not a constant of the enum.
            return new SessionsFilter(trackIds, topicOriginIds, sessionStyles, attendeeInterestLabelsAndOriginIds, auditoriumIds, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, EventOriginType.valueOf(parcel.readString()), parcel.readLong(), parcel.readString());
        }

        @Override
        public final SessionsFilter[] newArray(int i) {
            return new SessionsFilter[i];
        }
    }

    /**
     * Fills in defaults for a copy: each set bit of mask replaces the matching argument with the
     * current field, and the argument passed for that bit is ignored. The bits are 1 trackIds, 2
     * topicOriginIds, 4 sessionStyles, 8 attendeeInterestLabelsAndOriginIds, 16 auditoriumIds, 32
     * isWithNotes, 64 isOnlyAccessPermitted, 128 isOnlyFavorites, 256 eventOriginType, 512
     * eventDayId and 1024 searchText. marker is not read.
     */
    public static SessionsFilter copyWith$default(SessionsFilter sessionsFilter, Set trackIds, Set topicOriginIds, Set sessionStyles, Map attendeeInterestLabelsAndOriginIds, Set auditoriumIds, boolean isWithNotes, boolean isOnlyAccessPermitted, boolean isOnlyFavorites, EventOriginType eventOriginType, long eventDayId, String searchText, int mask, Object marker) {
        boolean withNotes;
        boolean onlyAccessPermitted;
        boolean onlyFavorites;
        if ((mask & 1) != 0) {
            trackIds = sessionsFilter.trackIds;
        }
        if ((mask & 2) != 0) {
            topicOriginIds = sessionsFilter.topicOriginIds;
        }
        if ((mask & 4) != 0) {
            sessionStyles = sessionsFilter.sessionStyles;
        }
        if ((mask & 8) != 0) {
            attendeeInterestLabelsAndOriginIds = sessionsFilter.attendeeInterestLabelsAndOriginIds;
        }
        if ((mask & 16) != 0) {
            auditoriumIds = sessionsFilter.auditoriumIds;
        }
        if ((mask & 32) != 0) {
            withNotes = sessionsFilter.isWithNotes;
        } else {
            withNotes = isWithNotes;
        }
        if ((mask & 64) != 0) {
            onlyAccessPermitted = sessionsFilter.isOnlyAccessPermitted;
        } else {
            onlyAccessPermitted = isOnlyAccessPermitted;
        }
        if ((mask & 128) != 0) {
            onlyFavorites = sessionsFilter.isOnlyFavorites;
        } else {
            onlyFavorites = isOnlyFavorites;
        }
        EventOriginType originType = (mask & 256) != 0 ? sessionsFilter.eventOriginType : eventOriginType;
        long dayId = (mask & 512) != 0 ? sessionsFilter.eventDayId : eventDayId;
        String text = (mask & 1024) != 0 ? sessionsFilter.searchText : searchText;
        // A null reference argument whose bit is clear reaches copyWith unchanged and fails its
        // null check.
        return sessionsFilter.copyWith(trackIds, topicOriginIds, sessionStyles, attendeeInterestLabelsAndOriginIds, auditoriumIds, withNotes, onlyAccessPermitted, onlyFavorites, originType, dayId, text);
    }

    /**
     * Mask 1887 sets every bit except 32 and 128. The result keeps all fields of this filter and
     * sets only isWithNotes and isOnlyFavorites to false.
     */
    public final SessionsFilter clear() {
        return copyWith$default(this, null, null, null, null, null, false, false, false, null, 0L, null, 1887, null);
    }

    /**
     * Builds a new filter from the given values after null-checking every reference argument; the
     * current instance is left unchanged. The sets and the map are stored as passed, not copied.
     */
    public final SessionsFilter copyWith(Set trackIds, Set topicOriginIds, Set sessionStyles, Map attendeeInterestLabelsAndOriginIds, Set auditoriumIds, boolean z, boolean z2, boolean z3, EventOriginType eventOriginType, long j, String searchText) {
        Intrinsics.checkNotNullParameter(trackIds, "trackIds");
        Intrinsics.checkNotNullParameter(topicOriginIds, "topicOriginIds");
        Intrinsics.checkNotNullParameter(sessionStyles, "sessionStyles");
        Intrinsics.checkNotNullParameter(attendeeInterestLabelsAndOriginIds, "attendeeInterestLabelsAndOriginIds");
        Intrinsics.checkNotNullParameter(auditoriumIds, "auditoriumIds");
        Intrinsics.checkNotNullParameter(eventOriginType, "eventOriginType");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        return new SessionsFilter(trackIds, topicOriginIds, sessionStyles, attendeeInterestLabelsAndOriginIds, auditoriumIds, z, z2, z3, eventOriginType, j, searchText);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares all eleven fields. Collections and strings go through Intrinsics.areEqual, and the
     * enum is compared by identity, which is enough because each enum constant is a single
     * instance.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SessionsFilter)) {
            return false;
        }
        SessionsFilter sessionsFilter = (SessionsFilter) object;
        if (!Intrinsics.areEqual(this.trackIds, sessionsFilter.trackIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topicOriginIds, sessionsFilter.topicOriginIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionStyles, sessionsFilter.sessionStyles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attendeeInterestLabelsAndOriginIds, sessionsFilter.attendeeInterestLabelsAndOriginIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.auditoriumIds, sessionsFilter.auditoriumIds)) {
            return false;
        }
        if (this.isWithNotes != sessionsFilter.isWithNotes) {
            return false;
        }
        if (this.isOnlyAccessPermitted != sessionsFilter.isOnlyAccessPermitted) {
            return false;
        }
        if (this.isOnlyFavorites != sessionsFilter.isOnlyFavorites) {
            return false;
        }
        if (this.eventOriginType != sessionsFilter.eventOriginType) {
            return false;
        }
        if (this.eventDayId != sessionsFilter.eventDayId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchText, sessionsFilter.searchText)) {
            return false;
        }
        return true;
    }

    public final Map getAttendeeInterestLabelsAndOriginIds() {
        return this.attendeeInterestLabelsAndOriginIds;
    }

    public final Set getAuditoriumIds() {
        return this.auditoriumIds;
    }

    public final long getEventDayId() {
        return this.eventDayId;
    }

    public final EventOriginType getEventOriginType() {
        return this.eventOriginType;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final Set getSessionStyles() {
        return this.sessionStyles;
    }

    public final Set getTopicOriginIds() {
        return this.topicOriginIds;
    }

    public final Set getTrackIds() {
        return this.trackIds;
    }

    /**
     * True when any of the five collections is non-empty or when isWithNotes or
     * isOnlyAccessPermitted is set. isOnlyFavorites, eventOriginType, eventDayId and searchText
     * don't count. Example: a filter with only searchText set returns false.
     */
    public final boolean hasFilters() {
        if ((!((Collection) this.trackIds).isEmpty()) || (!((Collection) this.topicOriginIds).isEmpty()) || (!((Collection) this.sessionStyles).isEmpty()) || (!this.attendeeInterestLabelsAndOriginIds.isEmpty()) || (!((Collection) this.auditoriumIds).isEmpty()) || this.isWithNotes) {
            return true;
        }
        if (this.isOnlyAccessPermitted) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Set trackIds = this.trackIds;
        Set topicOriginIds = this.topicOriginIds;
        Set sessionStyles = this.sessionStyles;
        Map attendeeInterestLabelsAndOriginIds = this.attendeeInterestLabelsAndOriginIds;
        Set auditoriumIds = this.auditoriumIds;
        boolean isWithNotes = this.isWithNotes;
        boolean isOnlyAccessPermitted = this.isOnlyAccessPermitted;
        boolean isOnlyFavorites = this.isOnlyFavorites;
        EventOriginType eventOriginType = this.eventOriginType;
        long eventDayId = this.eventDayId;
        // Combines all eleven fields in declaration order with a 31 multiplier, over the same
        // fields that equals compares.
        int i = ((((((((((((((((((trackIds.hashCode() * 31) + topicOriginIds.hashCode()) * 31) + sessionStyles.hashCode()) * 31) + attendeeInterestLabelsAndOriginIds.hashCode()) * 31) + auditoriumIds.hashCode()) * 31) + Boolean.hashCode(isWithNotes)) * 31) + Boolean.hashCode(isOnlyAccessPermitted)) * 31) + Boolean.hashCode(isOnlyFavorites)) * 31) + eventOriginType.hashCode()) * 31) + Long.hashCode(eventDayId)) * 31;
        String searchText = this.searchText;
        return i + searchText.hashCode();
    }

    public final boolean isOnlyAccessPermitted() {
        return this.isOnlyAccessPermitted;
    }

    public final boolean isOnlyFavorites() {
        return this.isOnlyFavorites;
    }

    public final boolean isWithNotes() {
        return this.isWithNotes;
    }

    /**
     * Mask 1535 has every bit but 512 set, so only eventDayId takes the new value and every other
     * field is kept.
     */
    public final SessionsFilter withEventDayId(long eventDayId) {
        return copyWith$default(this, null, null, null, null, null, false, false, false, null, eventDayId, null, 1535, null);
    }

    public final SessionsFilter withEventOriginType(EventOriginType eventOriginType) {
        Intrinsics.checkNotNullParameter(eventOriginType, "eventOriginType");
        // Mask 1791 leaves out bit 256, so only eventOriginType is replaced.
        return copyWith$default(this, null, null, null, null, null, false, false, false, eventOriginType, 0L, null, 1791, null);
    }

    public final SessionsFilter withOnlyFavorites(boolean isOnlyFavorites) {
        // Mask 1919 leaves out bit 128, so only isOnlyFavorites is replaced.
        return copyWith$default(this, null, null, null, null, null, false, false, isOnlyFavorites, null, 0L, null, 1919, null);
    }

    public final SessionsFilter withSearchText(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        // Mask 1023 covers bits 1 to 512 and leaves out 1024, so only searchText is replaced.
        return copyWith$default(this, null, null, null, null, null, false, false, false, null, 0L, searchText, 1023, null);
    }

    public final SessionsFilter withTopicOriginIds(Set topicOriginIds) {
        Intrinsics.checkNotNullParameter(topicOriginIds, "topicOriginIds");
        // Mask 2045 leaves out bit 2, so only topicOriginIds is replaced; the other nulls passed
        // are masked.
        return copyWith$default(this, null, topicOriginIds, null, null, null, false, false, false, null, 0L, null, 2045, null);
    }

    /**
     * Every reference argument is null-checked before the fields are assigned. All construction
     * paths end here, so a filter never holds a null collection, origin type or search text.
     */
    public SessionsFilter(Set trackIds, Set topicOriginIds, Set sessionStyles, Map attendeeInterestLabelsAndOriginIds, Set auditoriumIds, boolean isWithNotes, boolean isOnlyAccessPermitted, boolean isOnlyFavorites, EventOriginType eventOriginType, long eventDayId, String searchText) {
        Intrinsics.checkNotNullParameter(trackIds, "trackIds");
        Intrinsics.checkNotNullParameter(topicOriginIds, "topicOriginIds");
        Intrinsics.checkNotNullParameter(sessionStyles, "sessionStyles");
        Intrinsics.checkNotNullParameter(attendeeInterestLabelsAndOriginIds, "attendeeInterestLabelsAndOriginIds");
        Intrinsics.checkNotNullParameter(auditoriumIds, "auditoriumIds");
        Intrinsics.checkNotNullParameter(eventOriginType, "eventOriginType");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        this.trackIds = trackIds;
        this.topicOriginIds = topicOriginIds;
        this.sessionStyles = sessionStyles;
        this.attendeeInterestLabelsAndOriginIds = attendeeInterestLabelsAndOriginIds;
        this.auditoriumIds = auditoriumIds;
        this.isWithNotes = isWithNotes;
        this.isOnlyAccessPermitted = isOnlyAccessPermitted;
        this.isOnlyFavorites = isOnlyFavorites;
        this.eventOriginType = eventOriginType;
        this.eventDayId = eventDayId;
        this.searchText = searchText;
    }

    public SessionsFilter() {
        // The default filter has empty collections, every flag false, origin type ALL, day id -1
        // and an empty search text; hasFilters() returns false for it.
        this(SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), MapsKt.emptyMap(), (Set) SetsKt.emptySet(), false, false, false, EventOriginType.ALL, -1, "");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Each collection is written as its size followed by its elements.
        // Creator.createFromParcel reads them back in this same order, so reordering either side
        // breaks reading.
        parcel.writeInt(this.trackIds.size());
        for (Object trackId : this.trackIds) {
            // Elements are cast to Number or String, so an element of another type throws
            // ClassCastException here.
            parcel.writeLong(((Number) trackId).longValue());
        }
        parcel.writeInt(this.topicOriginIds.size());
        for (Object topicOriginId : this.topicOriginIds) {
            parcel.writeString((String) topicOriginId);
        }
        parcel.writeInt(this.sessionStyles.size());
        for (Object sessionStyle : this.sessionStyles) {
            parcel.writeString((String) sessionStyle);
        }
        parcel.writeInt(this.attendeeInterestLabelsAndOriginIds.size());
        for (Object element : this.attendeeInterestLabelsAndOriginIds.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            parcel.writeString((String) entry.getKey());
            parcel.writeString((String) entry.getValue());
        }
        parcel.writeInt(this.auditoriumIds.size());
        for (Object auditoriumId : this.auditoriumIds) {
            parcel.writeLong(((Number) auditoriumId).longValue());
        }
        // The flags go out as the ints 1 or 0, the origin type by its enum name, and then the day
        // id and the search text come last.
        parcel.writeInt(this.isWithNotes ? 1 : 0);
        parcel.writeInt(this.isOnlyAccessPermitted ? 1 : 0);
        parcel.writeInt(this.isOnlyFavorites ? 1 : 0);
        parcel.writeString(this.eventOriginType.name());
        parcel.writeLong(this.eventDayId);
        parcel.writeString(this.searchText);
    }

    @Override
    public String toString() {
        Set trackIds = this.trackIds;
        Set topicOriginIds = this.topicOriginIds;
        Set sessionStyles = this.sessionStyles;
        Map attendeeInterestLabelsAndOriginIds = this.attendeeInterestLabelsAndOriginIds;
        Set auditoriumIds = this.auditoriumIds;
        boolean isWithNotes = this.isWithNotes;
        boolean isOnlyAccessPermitted = this.isOnlyAccessPermitted;
        boolean isOnlyFavorites = this.isOnlyFavorites;
        EventOriginType eventOriginType = this.eventOriginType;
        long eventDayId = this.eventDayId;
        String searchText = this.searchText;
        // Lists all eleven fields in declaration order.
        return "SessionsFilter(trackIds=" + trackIds + ", topicOriginIds=" + topicOriginIds + ", sessionStyles=" + sessionStyles + ", attendeeInterestLabelsAndOriginIds=" + attendeeInterestLabelsAndOriginIds + ", auditoriumIds=" + auditoriumIds + ", isWithNotes=" + isWithNotes + ", isOnlyAccessPermitted=" + isOnlyAccessPermitted + ", isOnlyFavorites=" + isOnlyFavorites + ", eventOriginType=" + eventOriginType + ", eventDayId=" + eventDayId + ", searchText=" + searchText + ")";
    }
}
