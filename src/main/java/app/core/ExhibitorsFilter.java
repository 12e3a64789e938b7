/*
 * Holds an immutable, parcelable set of exhibitor list criteria: interest labels mapped to ids,
 * hall, country and stage selections, three flags and a search text. Changes never mutate an
 * instance; they build a new one through copy, usually via copy$default, whose bit mask picks
 * which fields keep their current values. The with... helpers are fixed masks over copy$default.
 * writeToParcel and Companion.createFromParcel must stay in the same field order, and equals,
 * hashCode and toString each cover all eight fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorsFilter implements Parcelable {
    /**
     * Android rebuilds instances from a parcel through this creator.
     */
    public static final Parcelable.Creator<ExhibitorsFilter> CREATOR = new Companion();
    /**
     * Matches the eight values the main constructor takes.
     */
    public static final int FIELD_COUNT;
    public final Map interestLabelsAndIds;
    public final Set hallIds;
    public final Set countryIds;
    public final Set stages;
    public final boolean isWithNotes;
    public final boolean isOnlyStartups;
    public final boolean isOnlyFavorites;
    public final String searchText;

    static {
        FIELD_COUNT = 8;
    }

    /**
     * Rejects null for each reference argument. The given map and sets are stored as passed, so
     * later changes to a mutable argument show through this filter.
     */
    public ExhibitorsFilter(Map<String, Long> interestLabelsAndIds, Set<Long> hallIds, Set<Long> countryIds,
            Set<String> stages, boolean isWithNotes, boolean isOnlyStartups, boolean isOnlyFavorites,
            String searchText) {
        Intrinsics.checkNotNullParameter(interestLabelsAndIds, "interestLabelsAndIds");
        Intrinsics.checkNotNullParameter(hallIds, "hallIds");
        Intrinsics.checkNotNullParameter(countryIds, "countryIds");
        Intrinsics.checkNotNullParameter(stages, "stages");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        this.interestLabelsAndIds = interestLabelsAndIds;
        this.hallIds = hallIds;
        this.countryIds = countryIds;
        this.stages = stages;
        this.isWithNotes = isWithNotes;
        this.isOnlyStartups = isOnlyStartups;
        this.isOnlyFavorites = isOnlyFavorites;
        this.searchText = searchText;
    }

    /**
     * The default filter has empty collections, all flags off and no search text. isNotDefault
     * compares against this.
     */
    public ExhibitorsFilter() {
        this(MapsKt.emptyMap(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), false, false, false,
                "");
    }

    // Each set bit in mask keeps the current value of the matching field instead of the passed one.
    public static ExhibitorsFilter copy$default(ExhibitorsFilter filter, Map interestLabelsAndIds, Set hallIds,
            Set countryIds, Set stages, boolean isWithNotes, boolean isOnlyStartups, boolean isOnlyFavorites,
            String searchText, int mask, Object unused) {
        // Example: mask 0x80 keeps searchText and takes the other seven values from the arguments.
        // The helpers pass null collections, which works only because their bits are set; a
        // cleared bit paired with a null collection would fail copy's null check.
        return filter.copy((mask & 1) != 0 ? filter.interestLabelsAndIds : interestLabelsAndIds,
                (mask & 2) != 0 ? filter.hallIds : hallIds, (mask & 4) != 0 ? filter.countryIds : countryIds,
                (mask & 8) != 0 ? filter.stages : stages, (mask & 0x10) != 0 ? filter.isWithNotes : isWithNotes,
                (mask & 0x20) != 0 ? filter.isOnlyStartups : isOnlyStartups,
                (mask & 0x40) != 0 ? filter.isOnlyFavorites : isOnlyFavorites,
                (mask & 0x80) != 0 ? filter.searchText : searchText);
    }

    public final ExhibitorsFilter copy(Map interestLabelsAndIds, Set hallIds, Set countryIds, Set stages,
            boolean isWithNotes, boolean isOnlyStartups, boolean isOnlyFavorites, String searchText) {
        Intrinsics.checkNotNullParameter(interestLabelsAndIds, "interestLabelsAndIds");
        Intrinsics.checkNotNullParameter(hallIds, "hallIds");
        Intrinsics.checkNotNullParameter(countryIds, "countryIds");
        Intrinsics.checkNotNullParameter(stages, "stages");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        return new ExhibitorsFilter(interestLabelsAndIds, hallIds, countryIds, stages, isWithNotes, isOnlyStartups,
                isOnlyFavorites, searchText);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExhibitorsFilter)) {
            return false;
        }
        ExhibitorsFilter filter = (ExhibitorsFilter) other;
        // Collections use their own equals. A LinkedHashSet read from a parcel therefore equals an
        // empty set, or any set with the same elements, regardless of insertion order.
        if (!Intrinsics.areEqual(interestLabelsAndIds, filter.interestLabelsAndIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(hallIds, filter.hallIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(countryIds, filter.countryIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(stages, filter.stages)) {
            return false;
        }
        if (isWithNotes != filter.isWithNotes) {
            return false;
        }
        if (isOnlyStartups != filter.isOnlyStartups) {
            return false;
        }
        if (isOnlyFavorites != filter.isOnlyFavorites) {
            return false;
        }
        if (!Intrinsics.areEqual(searchText, filter.searchText)) {
            return false;
        }
        return true;
    }

    // Clears both the notes and the favorites flags.
    public final ExhibitorsFilter withoutFavorites() {
        // Mask 175 is 0xAF. Every bit except 0x10 and 0x40 is set, so only isWithNotes and
        // isOnlyFavorites take the passed false.
        return copy$default(this, null, null, null, null, false, false, false, null, 175, null);
    }

    public final ExhibitorsFilter withOnlyFavorites(boolean isOnlyFavorites) {
        // Mask 191 is 0xBF. Only bit 0x40 is clear, so isOnlyFavorites is the only field replaced
        // and the other passed flags are ignored.
        return copy$default(this, null, null, null, null, false, false, isOnlyFavorites, null, 191, null);
    }

    public final ExhibitorsFilter withSearchText(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        // Mask 127 is 0x7F. Only bit 0x80 is clear, so only searchText is replaced; the false
        // flags passed here are ignored.
        return copy$default(this, null, null, null, null, false, false, false, searchText, 127, null);
    }

    @Override
    public int hashCode() {
        // Folds every field that equals compares into the hash with multiplier 31, so equal
        // filters always hash equally. A field added to equals must be added here too.
        return ((((((interestLabelsAndIds.hashCode() * 31 + hallIds.hashCode()) * 31 + countryIds.hashCode()) * 31
                + stages.hashCode()) * 31 + Boolean.hashCode(isWithNotes)) * 31 + Boolean.hashCode(isOnlyStartups))
                * 31 + Boolean.hashCode(isOnlyFavorites)) * 31 + searchText.hashCode();
    }

    public final Set getCountryIds() {
        return countryIds;
    }

    public final Set getHallIds() {
        return hallIds;
    }

    public final Map getInterestLabelsAndIds() {
        return interestLabelsAndIds;
    }

    public final String getSearchText() {
        return searchText;
    }

    public final Set getStages() {
        return stages;
    }

    // Favorites and search text are not counted here.
    public final boolean hasAnyFilter() {
        // The casts are only there to call isEmpty.
        return !interestLabelsAndIds.isEmpty() || !((Collection) hallIds).isEmpty()
                || !((Collection) countryIds).isEmpty() || !((Collection) stages).isEmpty() || isWithNotes
                || isOnlyStartups;
    }

    public final boolean isNotDefault() {
        // Unlike hasAnyFilter, this notices favorites and search text. For example, a filter with
        // only isOnlyFavorites set is not default, yet hasAnyFilter returns false for it.
        return !Intrinsics.areEqual(this, new ExhibitorsFilter());
    }

    public final boolean isOnlyFavorites() {
        return isOnlyFavorites;
    }

    public final boolean isOnlyStartups() {
        return isOnlyStartups;
    }

    @Override
    public String toString() {
        Map interestLabelsAndIds = this.interestLabelsAndIds;
        Set hallIds = this.hallIds;
        Set countryIds = this.countryIds;
        Set stages = this.stages;
        boolean isWithNotes = this.isWithNotes;
        boolean isOnlyStartups = this.isOnlyStartups;
        boolean isOnlyFavorites = this.isOnlyFavorites;
        String searchText = this.searchText;
        return "ExhibitorsFilter(interestLabelsAndIds=" + interestLabelsAndIds + ", hallIds=" + hallIds
                + ", countryIds=" + countryIds + ", stages=" + stages + ", isWithNotes=" + isWithNotes
                + ", isOnlyStartups=" + isOnlyStartups + ", isOnlyFavorites=" + isOnlyFavorites + ", searchText="
                + searchText + ")";
    }

    public final boolean isWithNotes() {
        return isWithNotes;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        Map interestLabelsAndIds = this.interestLabelsAndIds;
        // Each collection is written as its size followed by its elements, so the reader knows how
        // many items to read back.
        dest.writeInt(interestLabelsAndIds.size());
        // Each entry is written as a key string followed by a value long. Keys must be Strings and
        // values Numbers, or the casts throw.
        for (Map.Entry entry : (Set<Map.Entry>) interestLabelsAndIds.entrySet()) {
            dest.writeString((String) entry.getKey());
            dest.writeLong(((Number) entry.getValue()).longValue());
        }
        Set hallIds = this.hallIds;
        dest.writeInt(hallIds.size());
        for (Number number : (Set<Number>) hallIds) {
            dest.writeLong(number.longValue());
        }
        Set countryIds = this.countryIds;
        dest.writeInt(countryIds.size());
        for (Number number : (Set<Number>) countryIds) {
            dest.writeLong(number.longValue());
        }
        Set stages = this.stages;
        dest.writeInt(stages.size());
        for (String stage : (Set<String>) stages) {
            dest.writeString(stage);
        }
        // Flags are written as ints 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(isWithNotes ? 1 : 0);
        dest.writeInt(isOnlyStartups ? 1 : 0);
        dest.writeInt(isOnlyFavorites ? 1 : 0);
        // The search text comes last. createFromParcel must read the fields in exactly this order
        // or every later value shifts.
        dest.writeString(searchText);
    }

    public static final class Companion implements Parcelable.Creator<ExhibitorsFilter> {
        @Override
        public final ExhibitorsFilter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int labelCount = parcel.readInt();
            // Each collection is rebuilt as a LinkedHashMap or LinkedHashSet sized to the written
            // count. This keeps the written iteration order, and the result holds mutable
            // collections.
            AbstractMap<String, Long> interestLabelsAndIds = new LinkedHashMap<>(labelCount);
            for (int index = 0; index != labelCount; index++) {
                // If the same key were written twice, put would keep only the later value and the
                // map would end up smaller than labelCount.
                interestLabelsAndIds.put(parcel.readString(), parcel.readLong());
            }
            int hallCount = parcel.readInt();
            LinkedHashSet<Long> hallIds = new LinkedHashSet<>(hallCount);
            for (int index = 0; index != hallCount; index++) {
                hallIds.add(parcel.readLong());
            }
            int countryCount = parcel.readInt();
            LinkedHashSet<Long> countryIds = new LinkedHashSet<>(countryCount);
            for (int index = 0; index != countryCount; index++) {
                countryIds.add(parcel.readLong());
            }
            int stageCount = parcel.readInt();
            LinkedHashSet<String> stages = new LinkedHashSet<>(stageCount);
            for (int index = 0; index != stageCount; index++) {
                stages.add(parcel.readString());
            }
            // The three flags are read back in the order writeToParcel wrote them.
            boolean isWithNotes = parcel.readInt() != 0;
            boolean isOnlyStartups = parcel.readInt() != 0;
            boolean isOnlyFavorites = parcel.readInt() != 0;
            String searchText = parcel.readString();
            return new ExhibitorsFilter(interestLabelsAndIds, hallIds, countryIds, stages, isWithNotes,
                    isOnlyStartups, isOnlyFavorites, searchText);
        }

        @Override
        public final ExhibitorsFilter[] newArray(int size) {
            return new ExhibitorsFilter[size];
        }
    }
}
