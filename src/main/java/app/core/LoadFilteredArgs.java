/*
 * Immutable value object carrying every criterion of a filtered load: free search text, an event
 * day id, three only-flags for notes, favorites and accessible items, several id and style sets, a
 * bonaEventId, a label and a set of session ids. The constructor rejects null for every reference
 * argument, which lets hashCode call hashCode on each field without null checks. equals, hashCode
 * and toString all cover the same thirteen fields, so two argument sets built from equal values
 * compare equal and hash alike.
 */
package app.core;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LoadFilteredArgs {
    public final String searchText;
    public final long eventDayId;
    public final boolean onlyNotes;
    public final boolean onlyFavorites;
    public final boolean onlyAccessible;
    /**
     * The fields and getters use raw Set, but the constructor fixes the element types: String for
     * topicOriginIds, sessionStyleList and attendeeInterestOriginIds, and Long for trackIds,
     * auditoriumIds and sessionIds.
     */
    public final Set topicOriginIds;
    public final Set sessionStyleList;
    public final Set trackIds;
    public final Set attendeeInterestOriginIds;
    public final Set auditoriumIds;
    public final long bonaEventId;
    public final String label;
    public final Set sessionIds;

    public LoadFilteredArgs(String searchText, long eventDayId, boolean onlyNotes, boolean onlyFavorites, boolean onlyAccessible, Set<String> topicOriginIds, Set<String> sessionStyleList, Set<Long> trackIds, Set<String> attendeeInterestOriginIds, Set<Long> auditoriumIds, long bonaEventId, String label, Set<Long> sessionIds) {
        // Each check throws before any field is assigned, so no half-built instance exists. The
        // primitive ids and flags need no check.
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        Intrinsics.checkNotNullParameter(topicOriginIds, "topicOriginIds");
        Intrinsics.checkNotNullParameter(sessionStyleList, "sessionStyleList");
        Intrinsics.checkNotNullParameter(trackIds, "trackIds");
        Intrinsics.checkNotNullParameter(attendeeInterestOriginIds, "attendeeInterestOriginIds");
        Intrinsics.checkNotNullParameter(auditoriumIds, "auditoriumIds");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(sessionIds, "sessionIds");
        // The sets are kept as passed in, not copied, so later changes the caller makes to them
        // show up in equals and hashCode.
        this.searchText = searchText;
        this.eventDayId = eventDayId;
        this.onlyNotes = onlyNotes;
        this.onlyFavorites = onlyFavorites;
        this.onlyAccessible = onlyAccessible;
        this.topicOriginIds = topicOriginIds;
        this.sessionStyleList = sessionStyleList;
        this.trackIds = trackIds;
        this.attendeeInterestOriginIds = attendeeInterestOriginIds;
        this.auditoriumIds = auditoriumIds;
        this.bonaEventId = bonaEventId;
        this.label = label;
        this.sessionIds = sessionIds;
    }

    public final String getSearchText() {
        return searchText;
    }

    public final long getEventDayId() {
        return eventDayId;
    }

    public final boolean isOnlyNotes() {
        return onlyNotes;
    }

    public final boolean isOnlyFavorites() {
        return onlyFavorites;
    }

    public final boolean isOnlyAccessible() {
        return onlyAccessible;
    }

    public final Set getTopicOriginIds() {
        return topicOriginIds;
    }

    public final Set getSessionStyleList() {
        return sessionStyleList;
    }

    public final Set getTrackIds() {
        return trackIds;
    }

    public final Set getAttendeeInterestOriginIds() {
        return attendeeInterestOriginIds;
    }

    public final Set getAuditoriumIds() {
        return auditoriumIds;
    }

    public final long getBonaEventId() {
        return bonaEventId;
    }

    public final String getLabel() {
        return label;
    }

    public final Set getSessionIds() {
        return sessionIds;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. The sets are
     * compared with Set.equals, so element order does not matter, only membership.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadFilteredArgs)) {
            return false;
        } else {
            LoadFilteredArgs that = (LoadFilteredArgs) other;
            if (!Intrinsics.areEqual(this.searchText, that.searchText)) {
                return false;
            } else if (this.eventDayId != that.eventDayId) {
                return false;
            } else if (this.onlyNotes != that.onlyNotes) {
                return false;
            } else if (this.onlyFavorites != that.onlyFavorites) {
                return false;
            } else if (this.onlyAccessible != that.onlyAccessible) {
                return false;
            } else if (!Intrinsics.areEqual(this.topicOriginIds, that.topicOriginIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionStyleList, that.sessionStyleList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.trackIds, that.trackIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attendeeInterestOriginIds, that.attendeeInterestOriginIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.auditoriumIds, that.auditoriumIds)) {
                return false;
            } else if (this.bonaEventId != that.bonaEventId) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, that.label)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.sessionIds, that.sessionIds);
            }
        }
    }

    /**
     * Folds the fields with multiplier 31 in the same order as equals. For example, searchText "a"
     * (97) and eventDayId 5 (Long.hashCode gives 5) give 97*31+5 = 3012. With onlyNotes false
     * (Boolean.hashCode gives 1237), the next step is 3012*31+1237 = 94609, and so on. Overflow
     * wraps silently, which is harmless for a hash.
     */
    public int hashCode() {
        int searchTextHash = this.searchText.hashCode();
        int eventDayIdHash = Long.hashCode(this.eventDayId);
        return (((((((((((searchTextHash * 31 + eventDayIdHash) * 31 + Boolean.hashCode(this.onlyNotes)) * 31 + Boolean.hashCode(this.onlyFavorites)) * 31 + Boolean.hashCode(this.onlyAccessible)) * 31 + this.topicOriginIds.hashCode()) * 31 + this.sessionStyleList.hashCode()) * 31 + this.trackIds.hashCode()) * 31 + this.attendeeInterestOriginIds.hashCode()) * 31 + this.auditoriumIds.hashCode()) * 31 + Long.hashCode(this.bonaEventId)) * 31 + this.label.hashCode()) * 31 + this.sessionIds.hashCode();
    }

    /**
     * Lists every field in declaration order.
     */
    public String toString() {
        return "LoadFilteredArgs(searchText=" + this.searchText + ", eventDayId=" + this.eventDayId + ", onlyNotes=" + this.onlyNotes + ", onlyFavorites=" + this.onlyFavorites + ", onlyAccessible=" + this.onlyAccessible + ", topicOriginIds=" + this.topicOriginIds + ", sessionStyleList=" + this.sessionStyleList + ", trackIds=" + this.trackIds + ", attendeeInterestOriginIds=" + this.attendeeInterestOriginIds + ", auditoriumIds=" + this.auditoriumIds + ", bonaEventId=" + this.bonaEventId + ", label=" + this.label + ", sessionIds=" + this.sessionIds + ")";
    }
}
