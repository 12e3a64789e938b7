/*
 * Holds attendee filter criteria as final fields: six sets of long ids, four boolean flags and a
 * search text, all checked non-null in the constructor. The no-arg constructor builds the
 * unfiltered default (empty sets, false flags, empty text), and isFiltered compares against it.
 * New values are built through copy, either directly or through copyWithDefaults$default, whose
 * bit mask picks which fields keep their current value; withNotes and withSearchText are shortcuts
 * over it. writeToParcel and the Creator must handle the fields in the same order: six
 * size-prefixed id lists, four ints for the flags, then the string.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public final class AttendeesFilter implements Parcelable {

    /**
     * Android uses this field to rebuild instances from a Parcel; it must read fields in exactly
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<AttendeesFilter> CREATOR = new AttendeesFilterCreator();
    public static final int SIZE = 8;

    public final Set<Long> areasOfResponsibility;

    public final Set<Long> companyIndustries;

    public final Set<Long> eventIds;

    public final Set<Long> interestIds;

    public final Set<Long> jobLevels;

    public final Set<Long> regionIds;

    public final boolean isExhibitorRepresentative;

    public final boolean isOnlyStartups;

    public final boolean isWithNotes;

    public final boolean isOnlyBlocked;

    public final String searchText;


    /**
     * Reads the six id sets in the order eventIds, interestIds, areasOfResponsibility,
     * companyIndustries, jobLevels, regionIds, which matches both writeToParcel and the
     * constructor's parameter order.
     */
    public static final class AttendeesFilterCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final AttendeesFilter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int eventIdCount = parcel.readInt();
            // Each set is read as an int count followed by that many longs. LinkedHashSet keeps
            // the written iteration order, and its capacity is sized from the count.
            LinkedHashSet eventIdSet = new LinkedHashSet(eventIdCount);
            for (int i = 0; i != eventIdCount; i++) {
                eventIdSet.add(Long.valueOf(parcel.readLong()));
            }
            int interestIdCount = parcel.readInt();
            LinkedHashSet interestIdSet = new LinkedHashSet(interestIdCount);
            for (int i = 0; i != interestIdCount; i++) {
                interestIdSet.add(Long.valueOf(parcel.readLong()));
            }
            int areaCount = parcel.readInt();
            LinkedHashSet areaSet = new LinkedHashSet(areaCount);
            for (int i = 0; i != areaCount; i++) {
                areaSet.add(Long.valueOf(parcel.readLong()));
            }
            int industryCount = parcel.readInt();
            LinkedHashSet industrySet = new LinkedHashSet(industryCount);
            for (int i = 0; i != industryCount; i++) {
                industrySet.add(Long.valueOf(parcel.readLong()));
            }
            int jobLevelCount = parcel.readInt();
            LinkedHashSet jobLevelSet = new LinkedHashSet(jobLevelCount);
            for (int i = 0; i != jobLevelCount; i++) {
                jobLevelSet.add(Long.valueOf(parcel.readLong()));
            }
            int regionIdCount = parcel.readInt();
            LinkedHashSet regionIdSet = new LinkedHashSet(regionIdCount);
            for (int i = 0; i != regionIdCount; i++) {
                regionIdSet.add(Long.valueOf(parcel.readLong()));
            }
            // Java evaluates arguments left to right, so the four readInt calls consume the flags
            // in written order: isExhibitorRepresentative, isOnlyStartups, isWithNotes,
            // isOnlyBlocked. Any nonzero int reads as true. A null string from the parcel would
            // fail the constructor's non-null check.
            return new AttendeesFilter(eventIdSet, interestIdSet, areaSet, industrySet, jobLevelSet, regionIdSet, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final AttendeesFilter[] newArray(int size) {
            return new AttendeesFilter[size];
        }
    }


    public AttendeesFilter() {
        // This default value is the baseline for isFiltered. Any filter equal to it is treated as
        // unfiltered.
        this(SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), false, false, false, false, "");
    }

    // Bits of mask mark the arguments that fall back to the current values
    public static AttendeesFilter copyWithDefaults$default(AttendeesFilter attendeesFilter, Set eventIds, Set interestIds, Set areasOfResponsibility, Set companyIndustries, Set jobLevels, Set regionIds, boolean isExhibitorRepresentative, boolean isOnlyStartups, boolean isWithNotes, boolean isOnlyBlocked, String searchText, int mask, Object ignored) {
        // Bit k of mask (1, 2, 4 … 1024) maps to the k-th parameter in the order eventIds through
        // searchText. A set bit keeps the receiver's field and ignores the passed argument, so
        // nulls passed there never reach copy. For example, mask 1791 sets every bit except 256,
        // so only isWithNotes comes from the argument.
        return attendeesFilter.copy((mask & 1) != 0 ? attendeesFilter.eventIds : eventIds, (mask & 2) != 0 ? attendeesFilter.interestIds : interestIds, (mask & 4) != 0 ? attendeesFilter.areasOfResponsibility : areasOfResponsibility, (mask & 8) != 0 ? attendeesFilter.companyIndustries : companyIndustries, (mask & 16) != 0 ? attendeesFilter.jobLevels : jobLevels, (mask & 32) != 0 ? attendeesFilter.regionIds : regionIds, (mask & 64) != 0 ? attendeesFilter.isExhibitorRepresentative : isExhibitorRepresentative, (mask & 128) != 0 ? attendeesFilter.isOnlyStartups : isOnlyStartups, (mask & 256) != 0 ? attendeesFilter.isWithNotes : isWithNotes, (mask & 512) != 0 ? attendeesFilter.isOnlyBlocked : isOnlyBlocked, (mask & 1024) != 0 ? attendeesFilter.searchText : searchText);
    }

    public final AttendeesFilter copy(Set<Long> eventIds, Set<Long> interestIds, Set<Long> areasOfResponsibility, Set<Long> companyIndustries, Set<Long> jobLevels, Set<Long> regionIds, boolean isExhibitorRepresentative, boolean isOnlyStartups, boolean isWithNotes, boolean isOnlyBlocked, String searchText) {
        Intrinsics.checkNotNullParameter(eventIds, "eventIds");
        Intrinsics.checkNotNullParameter(interestIds, "interestIds");
        Intrinsics.checkNotNullParameter(areasOfResponsibility, "areasOfResponsibility");
        Intrinsics.checkNotNullParameter(companyIndustries, "companyIndustries");
        Intrinsics.checkNotNullParameter(jobLevels, "jobLevels");
        Intrinsics.checkNotNullParameter(regionIds, "regionIds");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        // The sets are passed through as given, so the new filter refers to the same set objects
        // as the caller's arguments.
        return new AttendeesFilter(eventIds, interestIds, areasOfResponsibility, companyIndustries, jobLevels, regionIds, isExhibitorRepresentative, isOnlyStartups, isWithNotes, isOnlyBlocked, searchText);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttendeesFilter)) {
            return false;
        }
        AttendeesFilter attendeesFilter = (AttendeesFilter) other;
        // Fields are compared in the same order hashCode combines them. Sets are compared by
        // contents under the Set contract, regardless of implementation class.
        return Intrinsics.areEqual(this.eventIds, attendeesFilter.eventIds) && Intrinsics.areEqual(this.interestIds, attendeesFilter.interestIds) && Intrinsics.areEqual(this.areasOfResponsibility, attendeesFilter.areasOfResponsibility) && Intrinsics.areEqual(this.companyIndustries, attendeesFilter.companyIndustries) && Intrinsics.areEqual(this.jobLevels, attendeesFilter.jobLevels) && Intrinsics.areEqual(this.regionIds, attendeesFilter.regionIds) && this.isExhibitorRepresentative == attendeesFilter.isExhibitorRepresentative && this.isOnlyStartups == attendeesFilter.isOnlyStartups && this.isWithNotes == attendeesFilter.isWithNotes && this.isOnlyBlocked == attendeesFilter.isOnlyBlocked && Intrinsics.areEqual(this.searchText, attendeesFilter.searchText);
    }

    public final AttendeesFilter withNotes(boolean isWithNotes) {
        // Mask 1791 leaves only bit 256 clear, so every field except isWithNotes is taken from
        // this filter. The other passed values, including the nulls, are ignored.
        return copyWithDefaults$default(this, null, null, null, null, null, null, false, false, isWithNotes, false, null, 1791, null);
    }

    public final AttendeesFilter withSearchText(String searchText) {
        // Mask 1023 covers bits 1 to 512 and leaves 1024 clear, so only searchText is replaced. A
        // null argument becomes "" so the constructor's non-null check passes and the text matches
        // the default.
        return copyWithDefaults$default(this, null, null, null, null, null, null, false, false, false, false, searchText == null ? "" : searchText, 1023, null);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final Set<Long> getAreasOfResponsibility() {
        return this.areasOfResponsibility;
    }

    public final Set<Long> getCompanyIndustries() {
        return this.companyIndustries;
    }

    public final Set<Long> getEventIds() {
        return this.eventIds;
    }

    public final Set<Long> getInterestIds() {
        return this.interestIds;
    }

    public final Set<Long> getJobLevels() {
        return this.jobLevels;
    }

    public final Set<Long> getRegionIds() {
        return this.regionIds;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    /**
     * Unlike isFiltered, this ignores searchText. A filter whose only setting is searchText "abc"
     * returns false here but true from isFiltered.
     */
    public final boolean hasAnyFilter() {
        return !this.eventIds.isEmpty() || !this.interestIds.isEmpty() || !this.areasOfResponsibility.isEmpty() || !this.companyIndustries.isEmpty() || !this.jobLevels.isEmpty() || !this.regionIds.isEmpty() || this.isExhibitorRepresentative || this.isOnlyStartups || this.isWithNotes || this.isOnlyBlocked;
    }

    @Override
    public int hashCode() {
        // This is the standard 31-multiplier chain over the same eleven fields that equals
        // compares, so equal filters produce equal hashes.
        return (((((((((((((((((((this.eventIds.hashCode() * 31) + this.interestIds.hashCode()) * 31) + this.areasOfResponsibility.hashCode()) * 31) + this.companyIndustries.hashCode()) * 31) + this.jobLevels.hashCode()) * 31) + this.regionIds.hashCode()) * 31) + Boolean.hashCode(this.isExhibitorRepresentative)) * 31) + Boolean.hashCode(this.isOnlyStartups)) * 31) + Boolean.hashCode(this.isWithNotes)) * 31) + Boolean.hashCode(this.isOnlyBlocked)) * 31) + this.searchText.hashCode();
    }

    public final boolean isExhibitorRepresentative() {
        return this.isExhibitorRepresentative;
    }

    public final boolean isFiltered() {
        // This builds a fresh default and relies on equals, so it is true whenever any set is
        // non-empty, any flag is true, or searchText is not "".
        return !Intrinsics.areEqual(this, new AttendeesFilter());
    }

    public final boolean isOnlyBlocked() {
        return this.isOnlyBlocked;
    }

    public final boolean isOnlyStartups() {
        return this.isOnlyStartups;
    }

    public final boolean isWithNotes() {
        return this.isWithNotes;
    }

    public String toString() {
        return "AttendeesFilter(eventIds=" + this.eventIds + ", interestIds=" + this.interestIds + ", areasOfResponsibility=" + this.areasOfResponsibility + ", companyIndustries=" + this.companyIndustries + ", jobLevels=" + this.jobLevels + ", regionIds=" + this.regionIds + ", isExhibitorRepresentative=" + this.isExhibitorRepresentative + ", isOnlyStartups=" + this.isOnlyStartups + ", isWithNotes=" + this.isWithNotes + ", isOnlyBlocked=" + this.isOnlyBlocked + ", searchText=" + this.searchText + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        Set<Long> eventIdSet = this.eventIds;
        dest.writeInt(eventIdSet.size());
        Iterator<Long> eventIdIterator = eventIdSet.iterator();
        while (eventIdIterator.hasNext()) {
            dest.writeLong(eventIdIterator.next().longValue());
        }
        Set<Long> interestIdSet = this.interestIds;
        dest.writeInt(interestIdSet.size());
        Iterator<Long> interestIdIterator = interestIdSet.iterator();
        while (interestIdIterator.hasNext()) {
            dest.writeLong(interestIdIterator.next().longValue());
        }
        Set<Long> areaSet = this.areasOfResponsibility;
        dest.writeInt(areaSet.size());
        Iterator<Long> areaIterator = areaSet.iterator();
        while (areaIterator.hasNext()) {
            dest.writeLong(areaIterator.next().longValue());
        }
        Set<Long> industrySet = this.companyIndustries;
        dest.writeInt(industrySet.size());
        Iterator<Long> industryIterator = industrySet.iterator();
        while (industryIterator.hasNext()) {
            dest.writeLong(industryIterator.next().longValue());
        }
        Set<Long> jobLevelSet = this.jobLevels;
        dest.writeInt(jobLevelSet.size());
        Iterator<Long> jobLevelIterator = jobLevelSet.iterator();
        while (jobLevelIterator.hasNext()) {
            dest.writeLong(jobLevelIterator.next().longValue());
        }
        Set<Long> regionIdSet = this.regionIds;
        dest.writeInt(regionIdSet.size());
        Iterator<Long> regionIdIterator = regionIdSet.iterator();
        while (regionIdIterator.hasNext()) {
            dest.writeLong(regionIdIterator.next().longValue());
        }
        dest.writeInt(this.isExhibitorRepresentative ? 1 : 0);
        dest.writeInt(this.isOnlyStartups ? 1 : 0);
        dest.writeInt(this.isWithNotes ? 1 : 0);
        dest.writeInt(this.isOnlyBlocked ? 1 : 0);
        dest.writeString(this.searchText);
    }

    public AttendeesFilter(Set<Long> eventIds, Set<Long> interestIds, Set<Long> areasOfResponsibility, Set<Long> companyIndustries, Set<Long> jobLevels, Set<Long> regionIds, boolean isExhibitorRepresentative, boolean isOnlyStartups, boolean isWithNotes, boolean isOnlyBlocked, String searchText) {
        Intrinsics.checkNotNullParameter(eventIds, "eventIds");
        Intrinsics.checkNotNullParameter(interestIds, "interestIds");
        Intrinsics.checkNotNullParameter(areasOfResponsibility, "areasOfResponsibility");
        Intrinsics.checkNotNullParameter(companyIndustries, "companyIndustries");
        Intrinsics.checkNotNullParameter(jobLevels, "jobLevels");
        Intrinsics.checkNotNullParameter(regionIds, "regionIds");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        this.eventIds = eventIds;
        this.interestIds = interestIds;
        this.areasOfResponsibility = areasOfResponsibility;
        this.companyIndustries = companyIndustries;
        this.jobLevels = jobLevels;
        this.regionIds = regionIds;
        this.isExhibitorRepresentative = isExhibitorRepresentative;
        this.isOnlyStartups = isOnlyStartups;
        this.isWithNotes = isWithNotes;
        this.isOnlyBlocked = isOnlyBlocked;
        this.searchText = searchText;
    }
}
