/*
 * Holds a list of buildings with two lookup maps, one by id and one by lower-cased administrative
 * id, and both maps are rebuilt by indexBuildings whenever the list changes. mergeFrom refreshes
 * the collection from a newer one and marks each building's floor flags with 1 for new, 2 for
 * updated or 3 for removed. The static helpers and the bounds queries pick buildings near a map
 * position or inside a viewport, using the west, south, east, north bounding-box layout of each
 * building's geometry.
 */
package com.quadarix.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class MPBuildingCollection {

    /**
     * The constructor keeps the list it is given, not a copy, and mergeFrom later clears and
     * refills it, so the list must be mutable.
     */
    final List /*<MPBuilding>*/ buildings;

    /**
     * Set to true only while mergeFrom is running.
     */
    private final AtomicBoolean updating = new AtomicBoolean();

    /**
     * Concatenates the building lists of every non-null collection in order. Duplicate buildings
     * are kept, and the input list itself must not be null.
     */
    public static MPBuildingCollection mergeAll( List /*<MPBuildingCollection>*/ allCollections ) {
        final List finalArr = new ArrayList();

        MPBuildingCollection bc = null;

        for( int i = 0; i < allCollections.size(); i++ ) {

            bc = (MPBuildingCollection) allCollections.get(i);
            if (bc == null) {
                continue;
            }

            finalArr.addAll(bc.buildings);
        }

        return new MPBuildingCollection(finalArr);
    }

    private final HashMap buildingsById;

    private final HashMap buildingsByAdminId;

    /**
     * The maps are sized to the list length, then filled right away, so lookups work as soon as
     * construction returns.
     */
    public MPBuildingCollection( List dataArr ) {
        this.buildings = dataArr;

        int s = dataArr.size();
        this.buildingsById = new HashMap(s);
        this.buildingsByAdminId = new HashMap(s);

        indexBuildings();
    }

    private void setUpdating( final boolean updating ) {
        this.updating.set(updating);
    }

    /**
     * Clears the two low floor-flag bits of each building, which resets the new, updated and
     * removed marks that mergeFrom sets.
     */
    public void resetFloorFlags() {
        for( MPBuilding b : (List<MPBuilding>) this.buildings ) {
            b.clearFloorFlags();
        }
    }

    /// Merges the buildings of the given collection into this one: known buildings are updated
    /// in place, new ones are added and buildings missing from the given collection are dropped.
    public boolean mergeFrom( final MPBuildingCollection bc ) {
        setUpdating(true);

        final List newBuildings = bc.buildings;

        final List mergedBuildings = new ArrayList(newBuildings.size());

        final HashMap buildings = this.buildingsById;

        MPBuilding nb;
        MPBuilding pb;

        // Walks the new list from the end, so mergedBuildings comes out in the reverse of bc's
        // order.
        for( int i = newBuildings.size(); --i >= 0; ) {
            nb = (MPBuilding) newBuildings.get(i);
            pb = (MPBuilding) buildings.get(nb.getId());

            // A known building keeps its identity, so existing references to it stay valid, and it
            // takes the newer data through copyFieldsFrom, which also drops its caches.
            if( pb != null ) {
                pb.copyFieldsFrom(nb);
                pb.setFloorFlags(2);
                mergedBuildings.add(pb);
            } else {
                nb.setFloorFlags(1);
                mergedBuildings.add(nb);
            }
        }

        // What is left are the buildings that are no longer present
        this.buildings.removeAll(mergedBuildings);

        // MPBuilding.equals compares ids, so removeAll left only buildings whose ids are absent
        // from bc. They get flag 3 before they leave the list, and anyone else still holding them
        // can see it.
        if( !this.buildings.isEmpty() ) {
            for( MPBuilding b : (List<MPBuilding>) this.buildings ) {
                b.setFloorFlags(3);
            }
        }

        this.buildings.clear();
        this.buildingsById.clear();
        this.buildingsByAdminId.clear();
        this.buildings.addAll(mergedBuildings); // add all the merged buildings, either updated or new
        // The maps were cleared above, so reindexing drops entries for removed buildings and adds
        // entries for new ones.
        this.indexBuildings();

        setUpdating(false);

        return true;
    }

    /**
     * If two buildings share an id or a lower-cased admin id, the later one in the list wins the
     * map entry.
     */
    private void indexBuildings() {
        final HashMap buildingsById = this.buildingsById;

        final HashMap buildingsByAdminId = this.buildingsByAdminId;

        for( MPBuilding b : (List<MPBuilding>) buildings ) {

            // Normalize the data while indexing
            b.normalizeAliases();
            b.normalizeDataFields();

            buildingsById.put(b.getId(), b);
            buildingsByAdminId.put(b.getAdministrativeId().toLowerCase(Locale.ROOT), b);
        }
    }

    @Nullable
    public static MPBuilding getBuildingClosestToCameraTarget(
            @Nullable MPLatLng position,
            @Nullable List<MPBuilding> buildings ) {

        // Checks each edge of each ring, with the strict comparison keeping the earliest building
        // on a tie. A building with no edges can never be chosen, so this returns null if no
        // building has any.
        if( position == null || buildings == null || buildings.isEmpty() ) return null;

        double minDist = Double.MAX_VALUE;
        double dist;
        MPBuilding bldg = null;

        final double px = position.getLng();
        final double py = position.getLat();

        // iterate over a shallow copy
        final List<MPBuilding> bc = new ArrayList<>(buildings);

        for( MPBuilding b : bc ) {

            for( double[][] geom : b.getCoordinates() ) {

                // distance to each edge of the ring
                for( int c = geom.length, i = ( c - 1 ); --i >= 0; ) {
                    // The loop runs i from length minus 2 down to 0, measuring edge (i+1, i). A
                    // closed 5-point ring gives the edges 4-3, 3-2, 2-1 and 1-0.
                    dist = MPFastSphericalUtils.getSquaredDistanceToLine(
                            px, py, geom[i + 1][0], geom[i + 1][1], geom[i][0], geom[i][1]);

                    if(dist < minDist) {
                        minDist = dist;
                        bldg = b;
                    }
                }
            }
        }

        return bldg;
    }

    /**
     * Overlap is the product of the overlapping longitude span and the overlapping latitude span.
     * Example: a building spanning longitude -1..1 against a map spanning 0..2 overlaps by
     * min(1,2)-max(-1,0)=1. Boxes that only touch give a span of 0, and so an area of 0.
     */
    public static double intersectionArea( @NonNull final double[] bldgBounds, @NonNull final MPLatLngBounds mapBounds ) {
        final double lngdI = Math.min( bldgBounds[2], mapBounds.getNorthEast().getLng()) -
                Math.max( bldgBounds[0], mapBounds.getSouthWest().getLng());

        final double latdI = Math.min( bldgBounds[3], mapBounds.getNorthEast().getLat()) -
                Math.max( bldgBounds[1], mapBounds.getSouthWest().getLat());

        return ( (lngdI < 0) || (latdI < 0) ) ? 0 : lngdI * latdI;
    }

    public static double intersectionArea( @NonNull final MPLatLngBounds buildingBounds, @NonNull final MPLatLngBounds mapBounds ) {
        final double lngdI = Math.min(buildingBounds.getNorthEast().getLng(), mapBounds.getNorthEast().getLng()) -
                Math.max(buildingBounds.getSouthWest().getLng(), mapBounds.getSouthWest().getLng());

        final double latdI = Math.min(buildingBounds.getNorthEast().getLat(), mapBounds.getNorthEast().getLat()) -
                Math.max(buildingBounds.getSouthWest().getLat(), mapBounds.getSouthWest().getLat());

        return ( (lngdI < 0) || (latdI < 0) ) ? 0 : lngdI * latdI;
    }

    /**
     * Returns the live list, so changes made through it bypass the id maps.
     */
    public List getBuildingList() {
        return this.buildings;
    }

    @Nullable
    public MPBuilding getBuilding(@NonNull MPLatLng loc) {

        final double lngq = loc.getLat();
        final double latq = loc.getLng();

        double[] mbb;
        for (MPBuilding bd : (List<MPBuilding>) this.buildings) {

            mbb = bd.getBoundingBoxAsArray();

            // The query latitude must lie strictly between south and north, and the longitude
            // strictly between west and east. A point exactly on a box edge does not match, and
            // the first match in list order is returned.
            if( lngq < mbb[3] && lngq > mbb[1] &&
                    latq < mbb[2] && latq > mbb[0] ) {

                return bd;
            }
        }

        return null;
    }

    @Nullable
    public MPBuilding getBuildingByAdminId( @Nullable String adminId ) {
        // Keys were lower-cased with Locale.ROOT during indexing, so this lookup ignores case. An
        // empty or null id returns null.
        return ( !TextUtils.isEmpty(adminId) ) ? (MPBuilding) this.buildingsByAdminId.get(adminId.toLowerCase(Locale.ROOT)) : null;
    }

    @Nullable
    public MPBuilding getBuildingById( @Nullable String id ) {

        // This is a linear, case-insensitive scan rather than a buildingsById lookup, and the
        // first match in list order wins.
        if( this.buildings != null && !TextUtils.isEmpty(id) ) {
            for( int cbuild = 0, bs = this.buildings.size(); cbuild < bs; cbuild++ ) {

                MPBuilding b = (MPBuilding) this.buildings.get(cbuild);
                if( b != null && b.getId().equalsIgnoreCase(id) ) {
                    return b;
                }

            } // End of for buildings...
        }

        return null;
    }

    @Nullable
    public MPBuilding getBuildingInBounds(@NonNull MPLatLngBounds mapBounds) {

        if( this.buildings == null ) {
            return null;
        }

        MPBuilding residing = null;

        final double mapWest = mapBounds.getSouthWest().getLng();
        final double mapEast = mapBounds.getNorthEast().getLng();
        final double mapSouth = mapBounds.getSouthWest().getLat();
        final double mapNorth = mapBounds.getNorthEast().getLat();

        final double lngOrbc = ( mapWest + mapEast ) * 0.5;
        final double latOrbc = ( mapSouth + mapNorth ) * 0.5;

        double leastDistance = Double.MAX_VALUE;
        double bboxWest;
        double bboxEast;
        double bboxSouth;
        double bboxNorth;
        double[] mbb;
        double distance;

        // The four continue checks skip buildings whose box does not overlap the map bounds at
        // all. Among the rest, the building whose nearest box edge (south, east, north or west) is
        // closest to the map centre wins, and the first building found keeps a tie.
        for( MPBuilding bd : (List<MPBuilding>) this.buildings ) {

            mbb = bd.getBoundingBoxAsArray();
            bboxWest = mbb[0];
            if( mapEast < bboxWest ) continue;

            bboxEast = mbb[2];
            if( mapWest > bboxEast ) continue;

            bboxSouth = mbb[1];
            if( mapNorth < bboxSouth ) continue;

            bboxNorth = mbb[3];
            if( mapSouth > bboxNorth ) continue;

            // distance from the map center to each side of the bounding box

            distance = MPFastSphericalUtils.getSquaredDistanceToLine(
                    lngOrbc, latOrbc, bboxWest, bboxSouth, bboxEast, bboxSouth);

            if(distance < leastDistance) {
                leastDistance = distance;
                residing = bd;
            }

            distance = MPFastSphericalUtils.getSquaredDistanceToLine(
                    lngOrbc, latOrbc, bboxEast, mbb[1], bboxEast, mbb[3]);

            if(distance < leastDistance) {
                leastDistance = distance;
                residing = bd;
            }

            distance = MPFastSphericalUtils.getSquaredDistanceToLine(
                    lngOrbc, latOrbc, mbb[0], mbb[3], mbb[2], mbb[3]);

            if(distance < leastDistance) {
                leastDistance = distance;
                residing = bd;
            }

            distance = MPFastSphericalUtils.getSquaredDistanceToLine(
                    lngOrbc, latOrbc, mbb[0], mbb[1], mbb[0], mbb[3]);

            if(distance < leastDistance) {
                leastDistance = distance;
                residing = bd;
            }
        }

        return residing;
    }

    @NonNull
    public List<MPBuilding> getBuildings() {
        return CommonUtils.unmodifiable(this.buildings);
    }

    @NonNull
    public List<MPBuilding> getBuildingsInBounds( @NonNull MPLatLngBounds mapBounds ) {

        if( this.buildings == null ) {
            return new ArrayList<>();
        }

        final List<MPBuilding> res = new ArrayList<>();

        final double mapW = mapBounds.getSouthWest().getLng();
        final double mapE = mapBounds.getNorthEast().getLng();
        final double mapS = mapBounds.getSouthWest().getLat();
        final double mapN = mapBounds.getNorthEast().getLat();

        int shift = 0;
        boolean gottaShift;
        MPBuilding biggest = null;
        double largestArea = 0;
        double intersectionArea;
        double[] mbb;

        for( MPBuilding bd : (List<MPBuilding>) this.buildings ) {

            mbb = bd.getBoundingBoxAsArray();

            gottaShift = true;

            if( ( mapE < mbb[0] ) )
                gottaShift = false;

            else if( ( mapW > mbb[2] ) )
                gottaShift = false;

            else if( ( mapN < mbb[1] ) )
                gottaShift = false;

            else if( ( mapS > mbb[3] ) )
                gottaShift = false;

            if( gottaShift ) {
                intersectionArea = MPBuildingCollection.intersectionArea(mbb, mapBounds);
                // The >= lets a later building with an equal area replace the earlier one.
                if(intersectionArea >= largestArea) {
                    largestArea = intersectionArea;
                    biggest = bd;
                }

                res.add(bd);
            }

        }

        // move the building with the largest intersection to the front
        shift = res.indexOf(biggest);

        // Swaps the largest-overlap building into slot 0, so the building that was first moves to
        // its old slot. If nothing overlaps, biggest is null, indexOf returns -1 and no swap
        // happens.
        if(shift > 0 && res.size() > 1) {
            Collections.swap(res, 0, shift);
        }

        return res;
    }
}
