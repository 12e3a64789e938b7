package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.quadarix.core.models.MPLatLngBounds;
import com.quadarix.core.models.MPMapStyle;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Data class describing a venue.
 *
 */
public class MPVenue implements MPEntity {

    /**
     * Deserializer for venue JSON objects.
     *
     */
    public static class MPVenueDeserializer implements JsonDeserializer<MPVenue> {

        /**
         * Builds a venue by writing each JSON key into its private field through reflection. A
         * missing or non-object element gives null. A key that is absent or JSON null leaves its
         * field at the default, except "status" (see below). Any failure, including a renamed
         * field or a value of the wrong JSON type, is rethrown as a JsonParseException naming
         * MPVenue.
         */
        @Override
        public MPVenue deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) {
            if (json == null || !json.isJsonObject()) {
                return null;
            }

            final JsonObject jsonObject = json.getAsJsonObject();

            Field field;
            String key;
            JsonElement jsonValue;

            MPVenue venue = new MPVenue();

            try {

                key = "id";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    // The name passed to getDeclaredField must match the field declaration below.
                    // Renaming that field makes every parse fail with NoSuchFieldException, which
                    // is wrapped at the catch.
                    field = MPVenue.class.getDeclaredField("c");
                    field.setAccessible(true);
                    field.set(venue, jsonValue.getAsString());
                }

                key = "graphId";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("d");
                    field.setAccessible(true);
                    field.set(venue, jsonValue.getAsString());
                }

                key = "name";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("e");
                    field.setAccessible(true);
                    field.set(venue, jsonValue.getAsString());
                }

                key = "tilesUrl";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("f");
                    field.setAccessible(true);
                    field.set(venue, jsonValue.getAsString());
                }

                key = "styles";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    // The anonymous TypeToken keeps the element type that erasure drops, so Gson
                    // produces MPMapStyle elements rather than generic maps.
                    final Type expectedType = new TypeToken<List<MPMapStyle>>() {
                    }.getType();
                    field = MPVenue.class.getDeclaredField("g");
                    field.setAccessible(true);
                    field.set(venue, context.deserialize(jsonValue, expectedType));
                }

                key = "geometry";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("h");
                    field.setAccessible(true);
                    field.set(venue, context.deserialize(jsonValue, MPPolygonGeometry.class));
                }

                key = "defaultFloor";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("i");
                    field.setAccessible(true);
                    // A numeric string such as "2" is accepted. A non-numeric value fails the
                    // whole parse rather than leaving the default floor unset.
                    field.set(venue, jsonValue.getAsInt());
                }

                key = "venueInfo";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("j");
                    field.setAccessible(true);
                    field.set(venue, context.deserialize(jsonValue, MPVenueInfo.class));
                }

                key = "anchor";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("k");
                    field.setAccessible(true);
                    field.set(venue, context.deserialize(jsonValue, MPPoint.class));
                }

                key = "entryPoints";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("l");
                    field.setAccessible(true);
                    field.set(venue,
                            context.deserialize(jsonValue, MPPoint[].class));
                }

                key = "externalId";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("m");
                    field.setAccessible(true);
                    field.set(venue, jsonValue.getAsString());
                }

                key = "status";
                jsonValue = jsonObject.get(key);
                // Unlike the other keys, an explicit JSON null is written through here, so the
                // field is set to null rather than skipped.
                if ((jsonValue != null)) {
                    field = MPVenue.class.getDeclaredField("n");
                    field.setAccessible(true);
                    field.set(venue, (jsonValue.isJsonNull() ? null : jsonValue.getAsInt()));
                }

                key = "floorNames";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    // As with styles, the TypeToken gives Gson the concrete HashMap<String,
                    // String> target.
                    final Type expectedType = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    field = MPVenue.class.getDeclaredField("o");
                    field.setAccessible(true);
                    field.set(venue, context.deserialize(jsonValue, expectedType));
                }

                key = "locationBounds";
                jsonValue = jsonObject.get(key);
                if ((jsonValue != null) && !jsonValue.isJsonNull()) {
                    field = MPVenue.class.getDeclaredField("t");
                    field.setAccessible(true);
                    field.set(venue, context.deserialize(jsonValue, MPMultiPolygonGeometry.class));
                }

            } catch (Exception e) {
                // Reflection and Gson errors are both wrapped with their cause kept, so callers
                // only need to handle JsonParseException.
                throw new JsonParseException("Failed to deserialize " + MPVenue.class.getSimpleName(), e);
            }

            return venue;
        }
    }

    static final String LOG_TAG = "MPVenue";

    // The serialized fields below are looked up by name in MPVenueDeserializer.

    @SerializedName("id")
    private String c;

    @SerializedName("graphId")
    private String d;

    @SerializedName("name")
    private String e;

    @SerializedName("tilesUrl")
    private String f;

    @SerializedName("styles")
    private List<MPMapStyle> g;

    @SerializedName("geometry")
    private MPPolygonGeometry h;

    @SerializedName("defaultFloor")
    private Integer i;

    @SerializedName("venueInfo")
    private MPVenueInfo j;

    @SerializedName("anchor")
    private MPPoint k;

    @SerializedName("entryPoints")
    private MPPoint[] l;

    @SerializedName("externalId")
    private String m;

    @SerializedName("status")
    @Nullable
    private Integer n;

    @SerializedName("floorNames")
    private HashMap<String, String> o;

    @SerializedName("locationBounds")
    @Nullable
    private MPMultiPolygonGeometry t;

    int syncState;

    MPLocation location;

    /**
     * Filled lazily by getBounds and cleared by copyFrom when the geometry may change.
     */
    private MPLatLngBounds cachedBounds;

    private String customerId;

    /**
     * Built once by getEntryPoints as a view over l.
     */
    private List entryPointList;

    private int state;

    public MPMultiPolygonGeometry getLocationBounds() {
        return t;
    }

    /**
     * Only the low two bits hold the state, 0 to 3, and the higher bits of state are kept.
     * Example: with state 13 (binary 1101), setState(2) gives (2 & 3) | (13 & -4) = 2 | 12 = 14,
     * and getState() then returns 2. Values above 3 are cut to their low two bits, so setState(5)
     * stores 1.
     */
    public final void setState(int newState) {
        state = newState & 3 | state & -4;
    }

    /**
     * Sets the two state bits to 0 and leaves the higher bits as they are.
     */
    public final void clearState() {
        state = state & -4;
    }

    /**
     * Built on the first call and cached until copyFrom clears it. Venue info must be present,
     * since its name and aliases are read without a null check. The floor index is always 0, and
     * the category and location type are both "venue".
     */
    public final MPLocation getLocation() {

        if (this.location == null) {
            MPLocation.Builder builder = new MPLocation.Builder(this.c);

            builder.setName(this.j.getName())
                    .setCategories(Collections.singletonList("venue"))
                    .setAliases(this.j.getAliases())
                    .setExternalId(this.m)
                    .setGeometry(this.h)
                    .setLocationType("venue")
                    .setFloorIndex(0)
                    .setStatus(this.n);

            this.location = builder.build();
        }

        return this.location;
    }

    public final int getState() {
        return state & 3;
    }

    @VisibleForTesting()
    public MPVenue() {
        // A new venue starts in state 1, the same value updateFrom gives a venue that is new to a
        // collection.
        setState(1);
    }

    /**
     * Replaces an empty aliases array with null, so only null means no aliases. Venue info must be
     * set, or this throws.
     */
    public void trimVenueInfo() {
        if (this.j.aliases != null) {
            if (this.j.aliases.length == 0) {
                this.j.aliases = null;
            }
        }
    }

    /**
     * Overwrites this venue's content with src's but keeps this object, so references held
     * elsewhere see the new data. The id is not copied; updateFrom calls this on a venue whose id
     * already matches src. The cached bounds and location are dropped so they are rebuilt from the
     * new geometry and info.
     */
    public void copyFrom(MPVenue src) {
        this.e = src.e;
        this.k = src.k;
        this.j = src.j;
        this.h = src.h;
        this.o = src.o;
        this.i = src.i;
        this.d = src.d;
        this.f = src.f;
        this.g = src.g;
        this.l = src.l;
        this.m = src.m;
        this.n = src.n;
        this.t = src.t;
        this.entryPointList = null;
        this.cachedBounds = null;
        this.location = null;
    }


    /**
     * Equality is by id alone, so two instances with the same id but different content are equal.
     * List.removeAll in MPVenueCollection.updateFrom relies on this. The id must be set, or the
     * comparison throws.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MPVenue mpVenue = (MPVenue) o;

        return c.equals(mpVenue.c);
    }

    @Override
    public int hashCode() {
        return c != null ? c.hashCode() : 0;
    }

    /**
     * Replaces an empty fields map with null, so only null means no data fields. Venue info must
     * be set, or this throws.
     */
    public void clearEmptyDataFields() {
        if (this.j.fields != null) {
            if (this.j.fields.size() == 0) {
                this.j.fields = null;
            }
        }
    }

    /**
     * Returns the administrative ID of the venue.
     *
     * @return The administrative ID of the venue.
     */
    @NonNull
    public String getAdministrativeId() {
        return e;
    }

    /**
     * Returns the anchor point of the venue.
     *
     * @return Returns the anchor point of the venue.
     */
    @NonNull
    public MPPoint getAnchor() {
        return k;
    }

    /**
     * Reads the geometry without a null check, so this throws when no geometry was parsed. A null
     * result means the geometry has no bounding box.
     */
    @Nullable
    public final double[] getBoundingBoxAsArray() {
        return this.h.boundingBox;
    }

    /**
     * Returns the latitude/longitude bounds of the venue.
     *
     * @return The latitude/longitude bounds of the venue.
     */
    @Nullable
    @Override
    public MPLatLngBounds getBounds() {

        // A null result is not cached, so a venue without geometry is checked again on each call.
        if (cachedBounds != null) {
            return cachedBounds;
        }

        if (h != null) {
            return (cachedBounds = h.getLatLngBounds());
        }

        return null;
    }

    /**
     * Returns the coordinates of the venue geometry.
     *
     * @return A multidimensional array of latitude/longitude coordinates.
     */
    @NonNull
    public double[][][] getCoordinates() {
        return this.h.coordinates;
    }

    /**
     * Custom defined ID.
     *
     * @return The custom defined ID.
     */
    @Nullable
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Integer value indicating what is the default floor for the venue.
     *
     * @return The default floor for the venue as an integer value. If a default floor is not set
     * the value will be 0.
     */
    public int getDefaultFloor() {
        // An unset default floor reads as 0 and cannot be told apart from an explicit floor 0.
        if (i != null) {
            try {
                return i;
            } catch (NumberFormatException e) {
                String LOG_MSG = "Unable to parse default floor (value: " + i + ")";
                MPDebugLog.LogE(LOG_TAG, LOG_MSG);
            }
        }
        return 0;
    }

    /**
     * The default {@code MPMapStyle} for the venue, which is the first available map style.
     *
     * @return The default {@code MPMapStyle} for the venue.
     */
    @Nullable
    public MPMapStyle getDefaultMapStyle() {
        // The first style in the list is the default. An absent or empty list gives null.
        if (g != null && !g.isEmpty()) {
            return g.get(0);
        }
        return null;
    }

    /**
     * Returns the entry points to the venue.
     *
     * @return A list of MPPoints.
     */
    @NonNull
    public List<MPPoint> getEntryPoints() {
        // Cached as a fixed-size list backed by the array l, so set() on the list also changes the
        // array. Entry points must have been parsed, since a null array makes Arrays.asList throw.
        if (entryPointList == null) {
            entryPointList = Arrays.asList(l);
        }
        return entryPointList;
    }

    /**
     * Returns the entry points to the venue.
     *
     * @return An array of MPPoints.
     */
    @NonNull
    public MPPoint[] getEntryPointsAsArray() {
        return l;
    }

    /**
     * External ID of the venue.
     *
     * @return The external ID of the venue.
     */
    @NonNull
    public String getExternalId() {
        return m;
    }

    /**
     * Returns additional data for the specified field.
     *
     * @param key The field name.
     * @return The {@code MPDataField} for the field name.
     */
    @Nullable
    public MPDataField getField(@Nullable String key) {
        // Returns null when the venue has no data fields or the key is null. Venue info must be
        // set, or this throws.
        if (j.fields != null && key != null) {
            return j.fields.get(key);
        }
        return null;
    }

    /**
     * Returns the venue shape (geometry) object.
     *
     * @return The venue shape (geometry) object.
     */
    @NonNull
    public MPPolygonGeometry getGeometry() {
        return h;
    }

    /**
     * Returns the graph ID of the venue.
     *
     * @return The graph ID of the venue.
     */
    @Nullable
    public String getGraphId() {
        return d;
    }

    /**
     * Returns The ID of the venue.
     *
     * @return The ID of the venue.
     */
    @NonNull
    public String getId() {
        return c;
    }

    /**
     * List of {@code MPMapStyle} objects.
     *
     * @return A {@code List} of {@code MPMapStyle} objects.
     */
    @NonNull
    public List<MPMapStyle> getMapStyles() {
        // Never null. Missing styles give an immutable empty list.
        if (g != null) {
            return g;
        }
        return Collections.emptyList();
    }

    /**
     * The display name specified for the venue.
     *
     * @return The display name.
     */
    @Nullable
    public String getName() {
        if (j != null) {
            return j.getName();
        }
        return null;
    }

    /**
     * The anchor point of the venue.
     *
     * @return The anchorpoint of the venue.
     */
    @NonNull
    @Override
    public MPPoint getPosition() {
        return getAnchor();
    }

    /**
     * Returns the URL for the tiles for the venue.
     *
     * @return The URL for the tiles for the venue.
     */
    @NonNull
    public String getTilesUrl() {
        // Never null. A missing tiles URL reads as an empty string.
        return (f != null ? f : "");
    }

    /**
     * Returns the properties for the venue.
     *
     * @return The properties for the venue.
     */
    @NonNull
    public MPVenueInfo getVenueInfo() {
        return j;
    }

    /**
     * Identifies if a graph with the venue's graph ID is available.
     *
     * @return True if the venue's graph is available, otherwise false.
     */
    public boolean hasGraph() {
        if (getGraphId() == null) {
            return false;
        }
        // Depends on the graphs currently held by the global data store, so the same venue can
        // give different results as that store changes.
        GraphCollection graphCollection = QuadaRix.getDataStore().getGraphs();
        return graphCollection != null && graphCollection.findGraph(getGraphId()) != null;
    }

    /**
     * Indicates if a {@code MPPoint} lies inside the geometry of the venue.
     *
     * @param pt {@code MPPoint} that needs checking.
     * @return True if the {@code MPPoint} lies within the venue geometry; otherwise false.
     */
    public boolean isInside(@Nullable MPPoint pt) {
        // Returns false for a null point or a venue without geometry, rather than throwing.
        return h != null && pt != null && h.isInside(pt);
    }

    /**
     * Identifies whether there is a {@code MPMapStyle} in the collection of styles.
     *
     * @param style {@code MPMapStyle} candidate.
     * @return True if the map style candidate is in the collection of styles for the venue.
     */
    public boolean isMapStyleValid(@NonNull MPMapStyle style) {
        if (g != null) {
            for (MPMapStyle mapStyle : g) {
                // Uses MPMapStyle.equals, so matching depends on how that class defines equality.
                if (mapStyle.equals(style)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isPoint() {
        return false;
    }

    /**
     * Sets a custom defined ID.
     *
     * @param customerId The custom defined ID to set.
     */
    public void setCustomerId(@Nullable String customerId) {
        this.customerId = customerId;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
