package com.quadarix.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Venue collection class. Holds a collection of venues.
 *
 */

public class MPVenueCollection {

    private final List venues;

    private final HashMap venuesById;

    private final HashMap venuesByName;

    private final AtomicBoolean updating = new AtomicBoolean();

    private MPVenue defaultVenue;

    /**
     * Merges newCol into this collection but keeps the existing venue objects, so outside
     * references stay valid. A venue with a known id gets newCol's data and state 2. An unknown id
     * is taken as is with state 1. A venue missing from newCol gets state 3 and is dropped from
     * the list. Always returns true.
     */
    public boolean updateFrom(final MPVenueCollection newCol) {
        setUpdating(true);
        final List newVenues = newCol.venues;
        List newSourceList = new ArrayList<>(newVenues.size());
        // Walking from the end leaves the rebuilt list in the reverse of newCol's order. This
        // affects the first-match lookups and the fallback default venue.
        for (int sourceIndex = newVenues.size(); --sourceIndex >= 0; ) {
            MPVenue newVenue = ((MPVenue) newVenues.get(sourceIndex));
            final String venueId = newVenue.getId();
            MPVenue oldVenue = (MPVenue) venuesById.get(venueId);
            if (oldVenue != null) {
                oldVenue.copyFrom(newVenue);
                oldVenue.setState(2);
                newSourceList.add(oldVenue);
            } else {
                newVenue.setState(1);
                newSourceList.add(newVenue);
            }
        }

        // removeAll uses MPVenue.equals, which compares ids. Every venue still present in newCol
        // is removed here, and only the dropped ones remain.
        this.venues.removeAll(newSourceList);

        // Venues still left in this.venues are not in the new collection; mark them with state 3
        if (!this.venues.isEmpty()) {
            for (Iterator it = this.venues.iterator(); it.hasNext(); ) {
                MPVenue staleVenue = (MPVenue) it.next();
                staleVenue.setState(3);
            }
        }

        // The list object is refilled rather than replaced because the field is final and may be
        // the list handed to the constructor.
        this.venues.clear();
        this.venues.addAll(newSourceList);
        if (defaultVenue != null && !this.venues.contains(defaultVenue)) {
            defaultVenue = null;
        }
        // Runs the per-venue trimming again and puts entries for the rebuilt list into both maps.
        venuesById.clear();
        venuesByName.clear();
        indexVenues();
        setUpdating(false);
        return true;
    }

    private void setUpdating(boolean isUpdating) {
        this.updating.set(isUpdating);
    }

    /**
     * Sets the two state bits of every venue to 0.
     */
    public void resetStates() {
        for (Iterator it = this.venues.iterator(); it.hasNext(); ) {
            ((MPVenue) it.next()).clearState();
        }
    }

    /**
     * Returns the venue with the specified graph ID.
     *
     * @param graphId The graph ID to check for.
     * @return The venue with the graph ID specified, or null if it does not exist.
     */
    public MPVenue getVenueByGraphId(String graphId) {

        // A null or empty graph ID gives null. The match ignores case, and the first venue in list
        // order wins.
        if (this.venues == null || TextUtils.isEmpty(graphId)) {
            return null;
        }

        final List venues = this.venues;
        int count = venues.size();
        MPVenue venue;
        for (int i = 0; i < count; ++i) {
            venue = (MPVenue) venues.get(i);
            if (venue != null && venue.getGraphId() != null && venue.getGraphId().equalsIgnoreCase(graphId)) {
                return venue;
            }
        }

        return null;
    }

    /**
     * Keeps the given list itself rather than a copy. updateFrom later clears and refills it, so
     * the list must be mutable. Every venue needs venue info and a non-null administrative ID,
     * since indexing reads both. With duplicate keys, the later venue in the list wins in the
     * maps.
     */
    public MPVenueCollection(final List venues) {
        this.venues = venues;
        final int size = venues.size();
        venuesById = new HashMap(size);
        venuesByName = new HashMap<>(size);
        indexVenues();
    }

    private void indexVenues() {
        MPVenue venue;
        for (Iterator it = venues.iterator(); it.hasNext(); ) {
            venue = ((MPVenue) it.next());
            venue.trimVenueInfo();
            venue.clearEmptyDataFields();
            venuesById.put(venue.getId(), venue);
            // Locale.ROOT keeps the keys independent of the device language, for example the
            // Turkish dotless i. getVenueByName lowercases the same way.
            venuesByName.put(venue.getAdministrativeId().toLowerCase(Locale.ROOT), venue);
        }
    }

    /**
     * Returns the venue that is closest to the specified coordinates from a list of venues.
     *
     * @param latLng The coordinates as MPLatLng.
     * @param venues The list of venues (MPVenue) to check.
     * @return The venue closest to the specified position.
     */
    @Nullable
    public static MPVenue getVenueClosestToCameraTarget(@Nullable MPLatLng latLng, @Nullable List<MPVenue> venues) {
        // Squared distances keep the same order as real distances, so no square root is needed.
        // Only a strictly smaller distance replaces the current best, so ties keep the venue seen
        // first. Null or empty input gives null.
        if (latLng == null || venues == null || venues.isEmpty()) {
            return null;
        }
        double squaredDistanceToVenue; //squaredDistance to nearest border
        double lastSquaredDistanceToVenue = Double.MAX_VALUE; //Smallest squared distance found so far
        double lng = latLng.getLng();
        double lat = latLng.getLat();
        MPVenue closest = null;
        for (MPVenue venue : venues) {
            for (double[][] polygon : venue.getCoordinates()) {
                double[] point, nextToLast; //Coordinates of current and previous points in polyline
                // Starting from the last point and stepping down visits each pair of neighbouring
                // points once, so a ring of n points gives n - 1 segments. The closing edge is
                // covered only when the ring repeats its first point at the end, as GeoJSON rings
                // do. Points are read as {lng, lat}.
                nextToLast = polygon[polygon.length - 1];
                for (int i = polygon.length - 1; --i >= 0; ) {
                    point = polygon[i];
                    squaredDistanceToVenue = MPFastSphericalUtils.getSquaredDistanceToLine(lng, lat, nextToLast[0], nextToLast[1], point[0], point[1]);
                    if (squaredDistanceToVenue < lastSquaredDistanceToVenue) {
                        lastSquaredDistanceToVenue = squaredDistanceToVenue;
                        closest = venue;
                    }
                    nextToLast = point;
                }
            }
        }
        return closest;
    }


    /**
     * Returns the intersection area between a bounding box array and a bounds object.
     *
     * @param boundingBox A bounding box as {minLng, minLat, maxLng, maxLat}
     * @param bounds {@link MPLatLngBounds} bounds object
     * @return The intersection area
     */
    public static double intersectionArea(@NonNull double[] boundingBox, @NonNull MPLatLngBounds bounds) {
        // The overlap on each axis is the smaller maximum minus the larger minimum. Example: box
        // {0, 0, 2, 2} against SW (1, 1) and NE (3, 3) gives xOverlap 2 - 1 = 1, yOverlap 1 and
        // area 1. The area is in square degrees, and edges that only touch give 0.
        final double xOverlap = Math.min(boundingBox[2], bounds.getNorthEast().getLng()) - Math.max(boundingBox[0], bounds.getSouthWest().getLng());
        final double yOverlap = Math.min(boundingBox[3], bounds.getNorthEast().getLat()) - Math.max(boundingBox[1], bounds.getSouthWest().getLat());
        if (xOverlap < 0 || yOverlap < 0) return 0;
        return xOverlap * yOverlap;
    }


    /**
     * Returns the list of venues within the collection
     *
     * @return The list
     */
    public List getVenueList() {
        return this.venues;
    }

    /**
     * Returns the venue that has been assigned as the default venue in the app settings.
     *
     * @return The default venue. If no default venue is defined, the first venue in the collection is chosen.
     */
    @Nullable
    public MPVenue getDefaultVenue() {

        if (defaultVenue == null) {
            // Once a venue matches it is cached, so later changes to the app settings do not
            // change it. The ID match here is case-sensitive, unlike getVenueById.
            MPAppConfig appConfig = QuadaRix.getAppConfig();
            HashMap<String, String> appSettings;
            String defaultVenueId;
            if (appConfig != null && (appSettings = appConfig.getAppSettings()) != null &&
                    (defaultVenueId = appSettings.get("defaultVenue")) != null) {
                try {
                    for (Iterator it = venues.iterator(); it.hasNext(); ) {
                        MPVenue venue = (MPVenue) it.next();
                        if (defaultVenueId.equals(venue.getId())) {
                            defaultVenue = venue;
                            break;
                        }
                    }
                } catch (Exception e) {
                    MPDebugLog.LogE(this.getClass().getSimpleName(), "Default venue was null!");
                }
            }
        }

        // Falls back to the first venue in list order when no setting exists or no venue matches.
        if (defaultVenue == null && venues != null && !venues.isEmpty()) {
            defaultVenue = (MPVenue) venues.get(0);
        }

        return defaultVenue;
    }

    /**
     * Locates a venue by its ID value.
     *
     * @param id The ID of the venue to locate.
     * @return The venue located, otherwise null if none located.
     */
    @Nullable
    public MPVenue getVenueById(@Nullable String id) {

        if (this.venues == null || TextUtils.isEmpty(id)) {
            return null;
        }

        final List venues = this.venues;
        int count = venues.size();
        MPVenue venue;
        for (int i = 0; i < count; ++i) {
            venue = (MPVenue) venues.get(i);
            // A case-insensitive linear scan; venuesById is not used. A venue without an id would
            // throw here.
            if (venue != null && venue.getId().equalsIgnoreCase(id)) {
                return venue;
            }
        }

        return null;
    }

    /**
     * Locates a venue by its administrative ID. The lookup is not case-sensitive.
     *
     * @param venueName The administrative ID of the venue to locate.
     * @return The venue located, otherwise null if none is found.
     */
    @Nullable
    public MPVenue getVenueByName(@NonNull String venueName) {
        if (!TextUtils.isEmpty(venueName)) {
            // Uses the map built in indexVenues, keyed by the lowercased administrative ID.
            return (MPVenue) venuesByName.get(venueName.toLowerCase(Locale.ROOT));
        }
        return null;
    }

    /**
     * Returns the List of MPVenue objects.
     *
     * @return The List of MPVenue objects.
     */
    @NonNull
    public List<MPVenue> getVenues() {
        return CommonUtils.unmodifiable(venues);
    }

    /**
     * Returns the venues that have a bounding box intersecting with the passed bounding box.
     * If one or more venues intersect with the passed bounds, the one with the greatest intersection area is put first.
     *
     * @param thisBounds bounding box describing the area in which to search
     * @return The venues within the area
     */
    @Nullable
    public List<MPVenue> getVenuesInBounds(@NonNull MPLatLngBounds thisBounds) {
        if (this.venues == null) {
            return null;
        }

        List<MPVenue> venuesWithinBounds = new ArrayList<>(this.venues.size());

        MPVenue bestVenue = null;
        double bestIntersectingArea = 0.0;

        final double targetLngMin = thisBounds.getSouthWest().getLng();
        final double targetLatMin = thisBounds.getSouthWest().getLat();
        final double targetLngMax = thisBounds.getNorthEast().getLng();
        final double targetLatMax = thisBounds.getNorthEast().getLat();

        for (MPVenue venue : (List<MPVenue>) this.venues) {

            double[] bb = venue.getBoundingBoxAsArray();
            if (bb != null) {
                // The comparisons are inclusive, so a venue whose box only touches the target is
                // listed with area 0. Venues without a bounding box are skipped.
                if (targetLngMax >= bb[0] &&
                        targetLngMin <= bb[2] &&
                        targetLatMax >= bb[1] &&
                        targetLatMin <= bb[3]) {
                    final double intersectionArea = intersectionArea(bb, thisBounds);
                    // Because of >=, the later venue wins among equal areas.
                    if (intersectionArea >= bestIntersectingArea) {
                        bestIntersectingArea = intersectionArea;
                        bestVenue = venue;
                    }
                    venuesWithinBounds.add(venue);
                }
            }
        }

        // If a "best intersecting" venue was found amongst the results, move it to the top of the list
        int indexOfBest = venuesWithinBounds.indexOf(bestVenue);
        // indexOf gives -1 when nothing matched and 0 when the best venue is already first; both
        // cases skip the swap. The swap moves the old first venue into the best venue's slot, so
        // [A, B, C] with C best becomes [C, B, A].
        if (indexOfBest > 0 && venuesWithinBounds.size() > 1) {
            Collections.swap(venuesWithinBounds, 0, indexOfBest);
        }

        return venuesWithinBounds;
    }
}
