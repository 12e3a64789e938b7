package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A way into a venue: the point where outdoor and indoor routes meet.
 */
final class EntryPoint {
    @NonNull final MPPoint point;
    /** The name a route step starting here shows; none for the venue's plain entry points. */
    @Nullable String label;

    EntryPoint(@NonNull MPPoint point) {
        this.point = point;
    }

    /** True when the entry point lies within one of the venue's buildings. */
    boolean isInside() {
        MPBuildingCollection buildings = QuadaRix.getBuildings();
        return buildings != null && buildings.getBuilding(point.getLatLng()) != null;
    }
}
