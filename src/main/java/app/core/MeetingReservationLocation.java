/*
 * Immutable value describing a bookable location by id, name, spot count and availability, with
 * equality, hashing and text output all based on these four fields, so two instances with the same
 * values are equal and hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingReservationLocation {
    public final long id;
    public final String locationName;
    public final int spots;
    public final boolean available;

    public MeetingReservationLocation(long id, String locationName, int spots, boolean isAvailable) {
        // Rejecting a null name keeps hashCode from failing on locationName.
        Intrinsics.checkNotNullParameter(locationName, "name");
        this.id = id;
        this.locationName = locationName;
        this.spots = spots;
        this.available = isAvailable;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final int getSpots() {
        return this.spots;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeetingReservationLocation)) {
            return false;
        }
        MeetingReservationLocation meetingReservationLocation = (MeetingReservationLocation) other;
        if (this.id != meetingReservationLocation.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationName, meetingReservationLocation.locationName)) {
            return false;
        }
        if (this.spots != meetingReservationLocation.spots) {
            return false;
        }
        return this.available == meetingReservationLocation.available;
    }

    @Override
    public int hashCode() {
        // Combines fields with multiplier 31 in declaration order; e.g. id 1, name "A" (hash 65),
        // spots 2, available true (hash 1231) gives 1*31+65=96, 96*31+2=2978, 2978*31+1231=93549.
        int result = Long.hashCode(this.id);
        result = result * 31 + this.locationName.hashCode();
        result = result * 31 + Integer.hashCode(this.spots);
        result = result * 31 + Boolean.hashCode(this.available);
        return result;
    }

    @Override
    public String toString() {
        // Labels read name and isAvailable rather than the field names.
        return "MeetingReservationLocation(id=" + this.id + ", name=" + this.locationName + ", spots=" + this.spots + ", isAvailable=" + this.available + ")";
    }
}
