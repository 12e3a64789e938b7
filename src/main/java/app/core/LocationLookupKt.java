/*
 * Maps a VenuePlace to a QuadaRix location by matching the string form of its POI id against a
 * property on each location.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.quadarix.core.MPLocation;
import com.quadarix.core.QuadaRix;

import java.util.ArrayList;
import java.util.List;

public abstract class LocationLookupKt {
    public static final MPLocation findLocation(VenuePlace location2) {
        Intrinsics.checkNotNullParameter(location2, "<this>");
        Iterable locations = QuadaRix.getLocations();
        Intrinsics.checkNotNullExpressionValue(locations, "getLocations(...)");
        List matches = new ArrayList();
        for (Object next : locations) {
            Object property = ((MPLocation) next).getProperty("poiid");
            String poiId = property instanceof String ? (String) property : null;
            // The match ignores case and uses String.valueOf(getPoiId()). Locations whose poiid
            // property is missing or is not a String are skipped.
            if (poiId != null && StringsKt.equals(poiId, String.valueOf(location2.getPoiId()), true)) {
                matches.add(next);
            }
        }
        // Only when no location has a matching poiid is the full list scanned again against the
        // locationid property, still compared with the POI id.
        if (matches.isEmpty()) {
            Iterable locations2 = QuadaRix.getLocations();
            Intrinsics.checkNotNullExpressionValue(locations2, "getLocations(...)");
            matches = new ArrayList();
            for (Object next2 : locations2) {
                Object property = ((MPLocation) next2).getProperty("locationid");
                String locationId = property instanceof String ? (String) property : null;
                if (locationId != null && StringsKt.equals(locationId, String.valueOf(location2.getPoiId()), true)) {
                    matches.add(next2);
                }
            }
        }
        // Returns the first match in getLocations() order, or null when neither pass found
        // anything, so any further matches are ignored.
        return (MPLocation) CollectionsKt.firstOrNull(matches);
    }
}
