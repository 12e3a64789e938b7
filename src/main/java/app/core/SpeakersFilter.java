/*
 * Immutable filter state for a speakers list: selected tracks by id and name, notes-only and
 * favorites-only flags, and search text, parcelable across Android components. Each change returns
 * a new instance through copyWithDefaults, which takes either the supplied value or the current
 * one for each field, chosen by bitmask. Equality and hashing use all four fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpeakersFilter implements Parcelable {
    public static final Creator<SpeakersFilter> CREATOR = new SpeakersFilterCreator();
    public static final int MAX_TRACKS = 8;

    public final Map trackIdsAndNames;

    public final boolean isOnlyNotes;

    public final boolean isOnlyFavorites;

    public final String searchText;

    /**
     * Mask 9 (1 + 8) keeps tracks and search text and resets both flags to false; a filter with
     * isOnlyNotes true comes back with false.
     */
    public final SpeakersFilter withoutFlags() {
        return copyWithDefaults(this, null, false, false, null, 9, null);
    }

    /**
     * Only tracks and the notes flag count here: a filter with just search text or just
     * isOnlyFavorites returns false.
     */
    public final boolean hasFilters() {
        return !this.trackIdsAndNames.isEmpty() || this.isOnlyNotes;
    }

    /**
     * Mask 7 (1 + 2 + 4) keeps tracks and both flags; a null searchText is stored as "".
     */
    public final SpeakersFilter withSearchText(String searchText) {
        return copyWithDefaults(this, null, false, false, searchText != null ? searchText : "", 7, null);
    }

    /**
     * Mask 11 (1 + 2 + 8) keeps everything except the favorites flag.
     */
    public final SpeakersFilter withOnlyFavorites(boolean isOnlyFavorites) {
        return copyWithDefaults(this, null, false, isOnlyFavorites, null, 11, null);
    }

    public SpeakersFilter(Map<Long, String> trackIdsAndNames, boolean isOnlyNotes, boolean isOnlyFavorites, String searchText) {
        Intrinsics.checkNotNullParameter(trackIdsAndNames, "trackIdsAndNames");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        this.trackIdsAndNames = trackIdsAndNames;
        this.isOnlyNotes = isOnlyNotes;
        this.isOnlyFavorites = isOnlyFavorites;
        this.searchText = searchText;
    }

    public final Map getTrackIdsAndNames() {
        return this.trackIdsAndNames;
    }

    public final boolean isOnlyNotes() {
        return this.isOnlyNotes;
    }

    public final boolean isOnlyFavorites() {
        return this.isOnlyFavorites;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public SpeakersFilter() {
        this(MapsKt.emptyMap(), false, false, "");
    }

    // Each set bit in mask keeps the corresponding value of the given filter
    public static SpeakersFilter copyWithDefaults(SpeakersFilter filter, Map trackIdsAndNames, boolean isOnlyNotes, boolean isOnlyFavorites, String searchText, int mask, Object marker) {
        // Bit values: 1 tracks, 2 notes flag, 4 favorites flag, 8 search text; a cleared bit takes
        // the passed argument, and marker is never read.
        if ((mask & 1) != 0) {
            trackIdsAndNames = filter.trackIdsAndNames;
        }

        if ((mask & 2) != 0) {
            isOnlyNotes = filter.isOnlyNotes;
        }

        if ((mask & 4) != 0) {
            isOnlyFavorites = filter.isOnlyFavorites;
        }

        if ((mask & 8) != 0) {
            searchText = filter.searchText;
        }

        return filter.copyWith(trackIdsAndNames, isOnlyNotes, isOnlyFavorites, searchText);
    }

    public final SpeakersFilter copyWith(Map trackIdsAndNames, boolean isOnlyNotes, boolean isOnlyFavorites, String searchText) {
        Intrinsics.checkNotNullParameter(trackIdsAndNames, "trackIdsAndNames");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        return new SpeakersFilter(trackIdsAndNames, isOnlyNotes, isOnlyFavorites, searchText);
    }

    @Override
    public String toString() {
        return "SpeakersFilter(trackIdsAndNames=" + this.trackIdsAndNames + ", isOnlyNotes=" + this.isOnlyNotes + ", isOnlyFavorites=" + this.isOnlyFavorites + ", searchText=" + this.searchText + ")";
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, with the usual multiplier of 31.
        int result = this.trackIdsAndNames.hashCode();
        result = result * 31 + Boolean.hashCode(this.isOnlyNotes);
        result = result * 31 + Boolean.hashCode(this.isOnlyFavorites);
        result = result * 31 + this.searchText.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpeakersFilter)) return false;
        SpeakersFilter filter = (SpeakersFilter) other;
        if (!Intrinsics.areEqual(this.trackIdsAndNames, filter.trackIdsAndNames)) return false;
        if (this.isOnlyNotes != filter.isOnlyNotes) return false;
        if (this.isOnlyFavorites != filter.isOnlyFavorites) return false;
        return Intrinsics.areEqual(this.searchText, filter.searchText);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        Map tracks = this.trackIdsAndNames;
        dest.writeInt(tracks.size());
        for (Object item : tracks.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            dest.writeLong(((Number) entry.getKey()).longValue());
            dest.writeString((String) entry.getValue());
        }

        dest.writeInt(this.isOnlyNotes ? 1 : 0);
        dest.writeInt(this.isOnlyFavorites ? 1 : 0);
        dest.writeString(this.searchText);
    }

    public static final class SpeakersFilterCreator implements Creator<SpeakersFilter> {
        @Override
        public final SpeakersFilter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            // LinkedHashMap keeps entries in the order they were written.
            Map<Long, String> tracks = new LinkedHashMap<>(size);

            // A size of 0 skips the loop and leaves an empty map.
            for (int i = 0; i != size; i++) {
                tracks.put(parcel.readLong(), parcel.readString());
            }

            // Any nonzero int reads as true.
            boolean isOnlyNotes = parcel.readInt() != 0;
            boolean isOnlyFavorites = parcel.readInt() != 0;
            String searchText = parcel.readString();
            return new SpeakersFilter(tracks, isOnlyNotes, isOnlyFavorites, searchText);
        }

        @Override
        public final SpeakersFilter[] newArray(int size) {
            return new SpeakersFilter[size];
        }
    }
}
