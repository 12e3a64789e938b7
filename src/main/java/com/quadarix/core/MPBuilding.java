package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.quadarix.core.models.MPLatLngBounds;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A building read from JSON. Equality is by id only. Several derived values are cached until
 * copyFieldsFrom or clearCaches resets them.
 */
public class MPBuilding implements MPEntity {

    // the lowest two bits hold the floor update state
    private int floorFlags;

    /**
     * Only the two low bits are replaced and the higher bits survive. Since & binds tighter than
     * |, this is (flags & 3) | (floorFlags & ~3). Example: floorFlags 6 (110) with flags 1 gives 5
     * (101). Values used here: 1 for new buildings, 2 for updated ones and 3 for dropped ones.
     */
    public final void setFloorFlags(int flags) {
        // clear the old state bits, then assign the new ones
        floorFlags = flags & 3 | floorFlags & ~3;
    }

    public final int getFloorFlags() {
        // Always 0 to 3.
        return floorFlags & 3;
    }

    public final void clearFloorFlags() {
        floorFlags &= ~3;
    }
    
    /**
     * Takes over the data of a building with the same id. c (id), e, l and m are not copied. The
     * floor map and geometry are shared, not duplicated, so every cache built from the old ones is
     * reset below.
     */
    public void copyFieldsFrom(MPBuilding b) {
        d = b.d; // administrativeId
        f = b.f; // venueId
        g = b.g; // anchor
        h = b.h; // building info
        i = b.i; // geometry
        j = b.j; // floors
        k = b.k; // defaultFloor

        // caches to be cleared after copy:
        initialFloorIndex = Integer.MAX_VALUE;
        cachedMPLatLngBounds = null;
        cachedLocation = null;
        cachedFloors = null;
        // The new floor map's floors have not had building ids and indexes pushed into them yet.
        floorsReady = false;
        floorNamesCache = null;
    }

    @SerializedName("id")
    private String c; // id

    // administrative id
    @SerializedName("administrativeId")
    private String d;

    // external id
    @SerializedName("externalId")
    private String e;

    // id of the venue this building belongs to
    @SerializedName("venueId")
    private String f;

    @SerializedName("anchor")
    private MPPoint g;

    @SerializedName("buildingInfo")
    private MPBuildingInfo h;

    @SerializedName("geometry")
    private MPPolygonGeometry i;

    // floors by floor index
    @SerializedName("floors")
    private HashMap<Integer,MPFloor> j;

    // the index of the default floor, may be null
    @SerializedName("defaultFloor")
    private Integer k;

    // building address
    @SerializedName("address")
    private String l;

    /**
     * Stays null when the JSON has no status or an explicit null.
     */
    @SerializedName("status")
    @Nullable
    private Integer m;

    // internal:
    private int initialFloorIndex = Integer.MAX_VALUE;

    // caches:
    MPLocation cachedLocation;

    private MPLatLngBounds cachedMPLatLngBounds;
    /**
     * The sorted list from getFloors. Callers get this same instance.
     */
    private List cachedFloors;
    private boolean floorsReady;
    private HashMap floorNamesCache;

    public MPBuilding() {
        setFloorFlags(1);
    }

    /**
     * Empties the cached floor list in place, so a list previously returned by getFloors becomes
     * empty. Bounds, location and initialFloorIndex are left as they are.
     */
    public final void clearCaches() {
        if( cachedFloors != null ) {
            cachedFloors.clear();
            cachedFloors = null;
        }

        floorsReady = false;

        if( floorNamesCache != null ) {
            floorNamesCache.clear();
            floorNamesCache = null;
        }
    }

    /// Replaces an empty aliases array with null.
    public void normalizeAliases() {
        // h is read without a null check, so buildingInfo must have been present.
        if( h.aliases != null ) {
            if( h.aliases.length == 0 ) {
                h.aliases = null;
            }
        }
    }

    /// Replaces an empty data fields map with null.
    public void normalizeDataFields() {
        if( h.fields != null ) {
            if( h.fields.isEmpty() ) {
                h.fields = null;
            }
        }
    }

    /**
     * Get an array representation of MPBuilding's bounding box.
     *
     * @return array containing west longitude, south latitude, east longitude and north latitude
     */
    @Nullable
    public double[] getBoundingBox() {
        // The order is west, south, east, north, which is how MPBuildingCollection indexes it.
        return i.boundingBox;
    }

    /**
     * Get the address of the building.
     *
     * @return building's address, or an empty string if there is none.
     */
    @NonNull
    public String getAddress() {
        return ( this.l != null ) ? this.l : "";
    }

    /**
     * Get an id based on the one used in the administrative platform.
     */
    @NonNull
    public String getAdministrativeId() {
        return this.d;
    }

    /**
     * Get all secondary names registered for this building.
     */
    @Nullable
    public String[] getAliases() {
        return this.h.getAliases();
    }

    /**
     * Get the anchor point of this building.
     */
    @NonNull
    public MPPoint getAnchor() {
        return this.g;
    }

    /**
     * Get a MPLatLngBounds (bounding box) describing the location at which this building is.
     */
    @Override
    @Nullable
    public MPLatLngBounds getBounds() {
        // Computed once from the geometry. A null geometry yields null and is tried again on later
        // calls.
        if ( this.cachedMPLatLngBounds != null ) {
            return this.cachedMPLatLngBounds;
        } else if ( this.i != null ) {
            this.cachedMPLatLngBounds = this.i.getLatLngBounds();
            return this.cachedMPLatLngBounds;
        } else {
            return null;
        }
    }

    /**
     * Get array of MPPolygonGeometry coordinates.
     *
     * @return a three dimensional array with the coordinates
     */
    @NonNull
    public double[][][] getCoordinates() {
        return this.i.coordinates;
    }

    /**
     * Get the default floor for the building.
     *
     * @return MPFloor instance of a default
     */
    @Nullable
    public MPFloor getDefaultFloor() {
        // Goes through prepareFloors so the floor carries its building id and index. Null when
        // defaultFloor is absent or no floor has that index.
        return (this.k != null) ? (MPFloor) this.prepareFloors().get(this.k) : null;
    }

    /**
     * Get the index of the default floor of the building.
     *
     * @return an integer with the value of the index.
     */
    public int getDefaultFloorIndex() {
        // Integer.MAX_VALUE stands for no default floor, and getInitialFloorIndex tests for
        // exactly that.
        return (this.k != null) ? this.k : Integer.MAX_VALUE;
    }

    /**
     * Get an id based on the one used by your custom data system.
     */
    @NonNull
    public String getExternalId() {
        return this.e;
    }

    /**
     * Get the a MPDataField with the key specified as parameter.
     *
     * @param key String key for the data field
     * @return A MPDataField with the given key
     */
    public @Nullable MPDataField getField(@Nullable String key) {
        return this.h.getField(key);
    }
    
    /**
     * Get an MPFloor at the given floor index.
     *
     * @param index an integer value, specifying which floor level to return
     * @return an MPFloor representing the given floor level, or null if there is no floor at that level
     */
    @Nullable
    public MPFloor getFloorByIndex(int index) {
        // Reads j directly without prepareFloors, so the floor may not yet carry its building id
        // or index.
        return this.j.get(index);
    }

    /**
     * Get an MPFloor at the given floor index.
     *
     * @param index an integer value, specifying which floor level to return
     * @return an MPFloor representing the given floor level, or null if there is no floor at that level
     *
     * @deprecated use {@link #getFloorByIndex(int)} instead.
     */
    @Nullable
    @Deprecated(since = "4.1.0")
    public MPFloor getFloorByZIndex(int index) {
        return this.getFloorByIndex(index);
    }
    
    /**
     * Get the number of floor this building has.
     */
    public int getFloorCount() {
        return this.j.size();
    }

    /**
     * Get all the floors available in this building.
     */
    @NonNull
    public List<MPFloor> getFloors() {
        if (this.cachedFloors == null) {
            this.cachedFloors = new ArrayList<>(prepareFloors().values());
            // Sorted once by MPFloor's natural order. Later changes to j are not reflected until
            // clearCaches.
            Collections.sort((List<MPFloor>) this.cachedFloors, MPFloor::compareTo);
        }

        return this.cachedFloors;
    }

    /**
     * Get all floors along with their indexes.
     *
     * @return a HashMap with the floor index as key and the floor's display name as the value.
     */
    @NonNull
    public HashMap<Integer,String> getFloorsIndexesNamesMap() {

        // Built once. The same map is returned on every call.
        if( this.floorNamesCache != null ) {
            return this.floorNamesCache;
        }

        final Set<Map.Entry<Integer,MPFloor>> fentries = prepareFloors().entrySet();
        this.floorNamesCache = new HashMap<>(fentries.size());

        for( Map.Entry<Integer,MPFloor> f : fentries ) {
            this.floorNamesCache.put(f.getKey(), f.getValue().getDisplayName());
        }

        return this.floorNamesCache;
    }

    /**
     * Get the polygon geometry describing this buildings footprint.
     */
    @NonNull
    public MPPolygonGeometry getGeometry() {
        return this.i;
    }

    /**
     * Get an unique id for this building.
     */
    @NonNull
    public String getId() {
        return this.c;
    }

    /**
     * Get the initial floor of the building. If there is no floor at the initial floor index, the floor at index 0 is returned.
     *
     * @return an MPFloor representing the initial floor for this building
     */
    @Nullable
    public MPFloor getInitFloor() {
        // Null when neither the initial index nor index 0 has a floor, even if other floors exist.
        MPFloor initFloor = getFloorByIndex(getInitialFloorIndex());

        // fall back to the floor at index 0
        if( initFloor == null && !prepareFloors().isEmpty() ) {
            initFloor = (MPFloor) prepareFloors().get(0);
        }

        return initFloor;
    }

    /**
     * @deprecated use {@link #getInitialFloorIndex()} instead.
     */
    @Deprecated(since = "4.1.0")
    public int getInitFloorZIndex() {
        return getInitialFloorIndex();
    }

    /**
     * Get the index of the initial floor of the building: the default floor index if set,
     * otherwise the smallest non-negative floor index.
     *
     * @return the index of the floor which will be this buildings initial floor
     */
    public int getInitialFloorIndex() {

        // Integer.MAX_VALUE also means not computed yet. A building with no floor index of 0 or
        // more therefore repeats the search on every call.
        if( this.initialFloorIndex != Integer.MAX_VALUE ) {
            return this.initialFloorIndex;
        }

        final int defaultFloorIndex = getDefaultFloorIndex();

        if( defaultFloorIndex != Integer.MAX_VALUE ) {
            this.initialFloorIndex = defaultFloorIndex;
            return defaultFloorIndex;
        }

        // Picks the smallest index that is 0 or more. Example: indexes -1, 2 and 3 give 2, while
        // only -2 and -1 leave MAX_VALUE.
        int result = Integer.MAX_VALUE;
        for (int floorIndex : (Set<Integer>) prepareFloors().keySet()   ) {

            if( floorIndex < 0 ) continue;

            if( floorIndex < result ) {
                result = floorIndex;
            }
        }

        this.initialFloorIndex = result;

        return this.initialFloorIndex;
    }

    /**
     * Get the name of the building.
     */
    @NonNull
    public String getName() {
        return this.h.getName();
    }

    /**
     * Get the position of this MPBuilding
     */
    @Override
    public MPPoint getPosition() {
        return this.getAnchor();
    }

    /**
     * Get the id of the Venue this building belongs to
     *
     * @return a String with the id
     */
    @NonNull
    public String getVenueId() {
        return this.f;
    }

    /**
     * Get the bounding box of the building's geometry as an array.
     *
     * @return a double array with west longitude, south latitude, east longitude and north latitude
     */
    @Nullable
    public final double[] getBoundingBoxAsArray() {
        return this.i.boundingBox;
    }

    /**
     * Before using the private {@link #j} field map, each floor gets its building id,
     * floor index and administrative building id set once.
     */
    public HashMap prepareFloors() {

        // Runs once per floor map. copyFieldsFrom clears floorsReady because it swaps in another
        // map.
        if( !this.floorsReady ) {

            for( Map.Entry<Integer,MPFloor> floor : this.j.entrySet() ) {

                MPFloor f = floor.getValue();
                int fi = floor.getKey();

                f.setBuildingId(this.c);
                f.setFloorIndex(fi);
                f.setBuildingAdminID(this.d); // administrative building id
            }

            this.floorsReady = true;
        }

        return this.j;
    }

    public boolean hasFloorIndex(int fi) {
        // Like getFloorByIndex, this does not call prepareFloors.
        return this.j.get(fi) != null;
    }

    /**
     * Determine whether a point is within the polygonal area of a building.
     *
     * @param point the point to check
     * @return true if point is within the area of the geometry object
     */
    public boolean isInside( final @Nullable MPPoint point ) {
        // A missing geometry or point counts as outside.
        return i != null && point != null && i.isInside(point);
    }

    @Override
    @NonNull
    public String toString() {
        if( MPDebugLog.isDeveloperMode() ) {
            final MPBuildingInfo bi = this.h;
            final String buildingName = (bi != null) ? bi.getName() : "#No Name#";

            final StringBuilder jsb = new StringBuilder();
            // Floor indexes in HashMap order, each followed by a comma, e.g. "0,1,2,".
            for( Integer idx : this.j.keySet() ) {
                jsb.append(idx)
                        .append(',');
            }

            final String ji = jsb.toString();

            return "Building{" +
                    "administrativeId='" + this.d + '\'' + "." +
                    " " + "buildingName='" + buildingName + '\'' +  "," +
                    " " + "defaultFloor='" + this.k + '\'' + "," +
                    " " + "floorIndices='" + ji + '\'' +
                    '}';
        } else {
            return super.toString();
        }

    }

    public void setAnchor(@NonNull MPPoint anchor) {
        this.g = anchor;
    }

    @Override
    public boolean isPoint() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MPBuilding) {
            // Two buildings with the same id are equal whatever else differs.
            // MPBuildingCollection.mergeFrom relies on this through removeAll.
            return this.c.contentEquals(((MPBuilding) o).c);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return (this.c != null) ? this.c.hashCode() : 0;
    }

    int unusedCount;

    public final MPLocation toLocation(String venue) {
        // Built once. The venue argument of later calls is ignored.
        if (null == this.cachedLocation) {
            MPLocation.Builder builder = new MPLocation.Builder(this.c)
                    .setName(this.getName())
                    .setCategories(Collections.singletonList("building"))
                    .setExternalId(this.e)
                    .setVenue(venue)
                    .setGeometry(this.i)
                    .setLocationType("building")
                    .setStatus(this.m)
                    .setFloorIndex(0);

            // Starts empty so the address can still be appended when there are no aliases.
            String[] aliases = new String[0];
            if (this.getAliases() != null) {
                aliases = this.getAliases();
            }

            // the address is searchable as an alias
            if (!this.getAddress().isEmpty()) {
                // The address becomes the last alias. Example: aliases ["Main"] with address "1
                // Road" give ["Main", "1 Road"].
                aliases = Arrays.copyOf(aliases, aliases.length + 1);
                aliases[aliases.length - 1] = this.getAddress();
            }

            builder.setAliases(aliases);

            this.cachedLocation = builder.build();
        }

        return this.cachedLocation;
    }

    /**
     * Sets fields by reflection using their Java names. Renaming any of c to m makes every call
     * fail with NoSuchFieldException, wrapped below.
     */
    public static class MPBuildingDeserializer implements JsonDeserializer<MPBuilding> {

        @Override
        public MPBuilding deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context )
                throws JsonParseException {
            // Input that is not an object, including JSON null, yields null rather than an error.
            if( json != null && json.isJsonObject() ) {
                final JsonObject jsonObject = json.getAsJsonObject();
                // The constructor has already set floor flags to 1.
                final MPBuilding b = new MPBuilding();

                try {
                    JsonElement ie = jsonObject.get("id");

                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("c"); // the real id
                        bi.setAccessible(true);
                        bi.set(b, ie.getAsString());
                    }

                    ie = jsonObject.get("administrativeId");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("d"); // the administrative id
                        bi.setAccessible(true);
                        bi.set(b, ie.getAsString());
                    }

                    ie = jsonObject.get("externalId");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("e"); // the external id
                        bi.setAccessible(true);
                        bi.set(b, ie.getAsString());
                    }

                    ie = jsonObject.get("venueId");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("f");
                        bi.setAccessible(true);
                        bi.set(b, ie.getAsString());
                    }

                    ie = jsonObject.get("anchor");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("g");
                        bi.setAccessible(true);
                        bi.set(b, context.deserialize(ie, MPPoint.class));
                    }

                    ie = jsonObject.get("buildingInfo");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("h");
                        bi.setAccessible(true);
                        bi.set(b, context.deserialize(ie, MPBuildingInfo.class));
                    }

                    ie = jsonObject.get("geometry");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("i");
                        bi.setAccessible(true);
                        bi.set(b, context.deserialize(ie, MPPolygonGeometry.class));
                    }

                    ie = jsonObject.get("floors");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("j");
                        bi.setAccessible(true);
                        bi.set(b, context.deserialize(ie, new TypeToken<HashMap<Integer,MPFloor>>() {}.getType()));
                    }

                    ie = jsonObject.get("defaultFloor");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("k");
                        bi.setAccessible(true);
                        // getAsInt throws on non-numeric values, which ends up as a
                        // JsonParseException.
                        bi.set(b, ie.getAsInt());
                    }

                    ie = jsonObject.get("address");
                    if( ie != null && !ie.isJsonNull() ) {
                        Field bi = MPBuilding.class.getDeclaredField("l");
                        bi.setAccessible(true);
                        bi.set(b, ie.getAsString());
                    }

                    ie = jsonObject.get("status");
                    // Unlike the other keys, an explicit JSON null for status is written as null.
                    if( ie != null ) {
                        Field bi = MPBuilding.class.getDeclaredField("m");
                        bi.setAccessible(true);
                        bi.set(b, !ie.isJsonNull() ? ie.getAsInt() : null);
                    }

                    return b;
                } catch(Exception ex) {
                    // Any failure, including reflection errors, surfaces as JsonParseException
                    // with the cause attached.
                    throw new JsonParseException("Failed to deserialize MPBuilding", ex);
                }
            }

            return null;
        }
    }
}
