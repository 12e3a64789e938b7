/*
 * Turns location search criteria (location and parent ids, type names, category keys, paging,
 * depth, area, geometry and floor) into one MIFilter. The Builder's set-methods resolve strings to
 * integer indices at call time through QuadaRix's location service, so QuadaRix must be
 * initialised and its data loaded before they are called. build() hands the Builder to the
 * constructor, which copies the values and calls buildFilter() once; getFilter() returns that
 * result. Inside buildFilter, null criteria become empty lists, zero bounds, zero geometry or an
 * open floor range. describe() reports which criteria differ from their defaults.
 */
package com.quadarix.core;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendabex.micommon.MICoordinate;
import com.zendabex.micommon.MICoordinateBounds;
import com.zendabex.micommon.MIFilter;
import com.zendabex.micommon.MIFloatRange;
import com.zendabex.micommon.MIGeometry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MPFilter {
    /**
     * describe() compares against these defaults to decide what counts as set; take 0 and skip 0
     * are passed to MIFilter unchanged.
     */
    public static final int DEFAULT_DEPTH = 1;
    public static final int DEFAULT_TAKE = 0;
    public static final int DEFAULT_SKIP = 0;
    public static final boolean DEFAULT_IGNORE_ACTIVE_TO_FROM_STATUS = false;
    public static final boolean DEFAULT_IGNORE_SEARCHABLE_STATUS = false;
    /**
     * Depth. Must be greater than 0.
     * Defaults to 1.
     */
    /*package*/ int depth;

    /**
     * Indices of locations for filtering.
     * Can be null or empty
     * Defaults to null
     */
    /*package*/ int [] locationIds;

    /**
     * Indices of types for filtering.
     * Can be null or empty
     * Defaults to null
     */
    /*package*/int [] typeIds;

    /**
     * Indices of groups for filtering.
     * Can be null or empty
     * Defaults to null
     */
    /*package*/int [] groupIds;

    /**
     * Coordinate rectangle around a geo area.
     * Can be null or empty
     * Defaults to null
     */
    /*package*/ MPMapExtend mapExtend;


    /**
     * Point with bounds around it.
     * Can be null or empty
     * Defaults to null
     */
    /*package*/ Geometry geometry;

    /**
     * Indices of parents for filtering.
     * Can be null or empty
     * Defaults to null
     */
    /*package*/ int [] parentIds;

    /**
     * Floor range passed to MIFilter for both of its floor ranges.
     * Defaults to null
     */
    /*package*/ FloatRangeHolder floorRange;

    /*package*/ int take;
    /*package*/ int skip;
    /*package*/ int floorIndex;
    /*package*/ boolean ignoreSearchableStatus;
    /*package*/ boolean ignoreActiveToFromStatus;

    /*package*/ MIFilter filter;

    /**
     * Arrays are assigned, not copied, but the Builder's set-methods allocate a new array on every
     * call, so reusing the Builder after build() does not alter this filter's arrays.
     */
    public MPFilter(Builder builder){
        this.take = builder.take;
        this.skip = builder.skip;

        this.locationIds    = builder.locationIds;
        this.typeIds        = builder.typeIds;
        this.groupIds       = builder.groupIds;

        this.mapExtend = builder.mapExtend;
        this.geometry = builder.geometry;
        this.parentIds = builder.parentIds;
        this.floorRange = builder.floorRange;

        this.depth = builder.depth;
        this.ignoreSearchableStatus = builder.ignoreSearchableStatus;
        this.ignoreActiveToFromStatus = builder.ignoreActiveToFromStatus;

        // Integer.MAX_VALUE marks "no floor". defaultFloorIndex also starts at Integer.MAX_VALUE
        // in the Builder, so unless setFloorIndex was called the field stays unset and buildFilter
        // falls back to the open floor range.
        this.floorIndex = (builder.floorIndex != Integer.MAX_VALUE) ? builder.floorIndex : builder.defaultFloorIndex;

        // Must run after every field is copied, because buildFilter reads them all and also writes
        // floorRange.
        buildFilter();
    }


    public static class Builder{
        int take = DEFAULT_TAKE, skip = DEFAULT_SKIP;
        /**
         * floorIndex uses Integer.MAX_VALUE as its unset value rather than 0, since 0 is a valid
         * floor.
         */
        int floorIndex = Integer.MAX_VALUE, defaultFloorIndex = Integer.MAX_VALUE, depth = DEFAULT_DEPTH;

        int[] locationIds, typeIds, groupIds, parentIds;

        boolean ignoreSearchableStatus = DEFAULT_IGNORE_SEARCHABLE_STATUS;
        boolean ignoreActiveToFromStatus = DEFAULT_IGNORE_ACTIVE_TO_FROM_STATUS;

        MPMapExtend mapExtend;
        Geometry geometry;
        FloatRangeHolder floorRange;

        @NonNull
        public Builder setSkip(@IntRange(from = 0L)  int skip) {
            this.skip = skip;
            return this;
        }

        @NonNull
        public Builder setTake(@IntRange(from = 0L)  int take) {
            this.take = take;
            return this;
        }

        @NonNull
        public Builder setFloorIndex(int floorIndex) {
            this.floorIndex = floorIndex;
            return this;
        }

        @NonNull
        public Builder setDepth(@IntRange(from = 1L)  int depth) {
            this.depth = depth;
            return this;
        }

        @NonNull
        public Builder setLocations(@Nullable List<String> ids) {
            // Needs QuadaRix initialised, since ids are resolved through its location service.
            // Null clears the criterion. Empty ids and locations whose sort order is -1 are
            // skipped. The stored values are sort orders, not the ids.
            if (ids != null) {
                LocationDataManager indexer = QuadaRix.getInstance().getLocationService();
                List<Integer> tmpIndices = new ArrayList<>();
                int size = ids.size();
                String id;
                MPLocation location;
                int index;
                for (int i = 0; i < size; ++i) {
                    id = ids.get(i);
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }

                    location = indexer.getLocationById(id);
                    if (location != null) {
                        index = location.getSortOrder();
                        if (index != -1) {
                            tmpIndices.add(index);
                        }
                    } else {
                        locationIds = null;
                    }
                }

                size = tmpIndices.size();
                // An unresolved list stores {-1} instead of an empty array. Sort orders of -1 are
                // dropped above, so this value cannot come from a real location, and describe()
                // still reports the criterion as set.
                if (size > 0) {
                    locationIds = new int[size];
                    for (int i = 0; i < size; ++i) {
                        locationIds[i] = tmpIndices.get(i);
                    }
                } else {
                    // No matching locations have been found
                    locationIds = new int[] { -1 };
                }
            } else {
                locationIds = null;
            }

            return this;
        }

        @NonNull
        public Builder setTypes(@Nullable List<String> types) {
            // Null clears the criterion. Empty names and names for which indexOfPoiType returns -1
            // are dropped. For example, ["a", "", "b"], where "a" maps to 4 and "b" is unknown,
            // gives {4}.
            if (types != null) {
                LocationDataManager indexer = QuadaRix.getInstance().getLocationService();
                List<Integer> tmpIndices = new ArrayList<>();
                int size;
                String type;
                int index;

                for (int i = 0, len = types.size(); i < len; ++i) {
                    type = types.get(i);
                    if (TextUtils.isEmpty(type)) {
                        continue;
                    }

                    index = indexer.indexOfPoiType(type);
                    if (index != -1) {
                        tmpIndices.add(index);
                    }
                }

                // Unlike setLocations, no match yields an empty array, which buildFilter passes to
                // MIFilter as an empty list, just as it does for null.
                size = tmpIndices.size();

                typeIds = new int[size];

                for (int i = 0; i < size; ++i) {
                    typeIds[i] = tmpIndices.get(i);
                }

            } else {
                typeIds = null;
            }

            return this;
        }

        @NonNull
        public Builder setCategories(@Nullable List<String> categoryKeys) {
            if (categoryKeys != null) {
                LocationDataManager indexer = QuadaRix.getInstance().getLocationService();
                List<Integer> tmpIndices = new ArrayList<>();

                MPCategoryCollection categories = QuadaRix.getCategories();
                // Returns before touching groupIds, so without a category collection any earlier
                // value stays in place.
                if (categories == null) {
                    return this;
                }

                MPCategory category;
                // The set removes duplicates, for example when a parent key and its child key are
                // both passed.
                Set<MPCategory> uniqueCategories = new HashSet<>(categoryKeys.size());
                for (String key : categoryKeys) {
                    category = categories.getCategory(key);
                    if (category == null) {
                        continue;
                    }

                    uniqueCategories.add(category);
                    // Child keys are expanded one level only; children of children are not added.
                    if (category.childKeys != null && !category.childKeys.isEmpty()) {
                        for (String childKey : category.childKeys) {
                            category = categories.getCategory(childKey);
                            if (category != null) {
                                uniqueCategories.add(category);
                            }
                        }
                    }
                }

                int index;
                // HashSet iteration order is not defined, so groupIds may come out in a different
                // order than the keys were given.
                for (MPCategory category1 : uniqueCategories) {
                    // Group indices come from indexOfName on the category key; keys with no index
                    // are skipped.
                    index = indexer.indexOfName(category1.key);
                    if (index != -1) {
                        tmpIndices.add(index);
                    }
                }

                int size = tmpIndices.size();
                groupIds = new int[size];

                for (int i = 0; i < size; ++i) {
                    groupIds[i] = tmpIndices.get(i);
                }
            } else {
                groupIds = null;
            }

            return this;
        }

        @NonNull
        public Builder setParents(@Nullable List<String> parents) {
            // Ids resolve to sort orders exactly as in setLocations, but when none resolve
            // parentIds becomes an empty array rather than {-1}.
            if (parents != null) {
                LocationDataManager indexer = QuadaRix.getInstance().getLocationService();
                List<Integer> tmpIndices = new ArrayList<>();

                int size = parents.size();
                String id;
                MPLocation location;
                int index;
                for (int i = 0; i < size; ++i) {
                    id = parents.get(i);
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }

                    location = indexer.getLocationById(id);
                    if (location != null) {
                        index = location.getSortOrder();
                        if (index != -1) {
                            tmpIndices.add(index);
                        }
                    } else {
                        parentIds = null;
                    }
                }

                size = tmpIndices.size();

                parentIds = new int[size];
                for (int i = 0; i < size; ++i) {
                    parentIds[i] = tmpIndices.get(i);
                }

            } else {
                parentIds = null;
            }

            return this;
        }

        @NonNull
        public Builder setMapExtend(@Nullable MPMapExtend mapExtend) {
            // Null is allowed; buildFilter then sends zero bounds.
            this.mapExtend = mapExtend;
            return this;
        }

        @NonNull
        public Builder setGeometry(@Nullable Geometry geometry) {
            // Null is allowed; buildFilter then sends the all-zero geometry.
            this.geometry = geometry;
            return this;
        }

        /**
         * Sets ignoreActiveToFromStatus, which is passed as the last MIFilter argument.
         */
        public Builder setIgnoreLocationActiveStatus(boolean ignore) {
            this.ignoreActiveToFromStatus = ignore;
            return this;
        }

        @NonNull
        public Builder setIgnoreLocationSearchableStatus(boolean ignore) {
            this.ignoreSearchableStatus = ignore;
            return this;
        }

        @NonNull
        public MPFilter build() {
            return new MPFilter(this);
        }
    }

    /**
     * Builds a comma-separated list of the criteria that differ from their defaults, in a fixed
     * order. For example, types set plus take 10 gives "types,take".
     */
    public String describe(){
        StringBuilder builder = new StringBuilder();

        if (locationIds != null && locationIds.length != 0) {
            builder.append("locations");
            builder.append(",");
        }

        if (typeIds != null && typeIds.length != 0) {
            builder.append("types");
            builder.append(",");
        }

        if (ignoreActiveToFromStatus) {
            builder.append("ignoreActiveToFromStatus");
            builder.append(",");
        }

        if (ignoreSearchableStatus) {
            builder.append("ignoreSearchAbleStatus");
            builder.append(",");
        }

        // A map extent with zero area is treated as unset.
        if (mapExtend != null && mapExtend.area() != 0.0D) {
            builder.append("bbox");
            builder.append(",");
        }

        if (this.depth != DEFAULT_DEPTH) {
            builder.append("depth");
            builder.append(",");
        }

        if (this.take != DEFAULT_TAKE) {
            builder.append("take");
            builder.append(",");
        }

        if (this.skip != DEFAULT_SKIP) {
            builder.append("skip");
            builder.append(",");
        }

        // Geometry counts as set only when its MIGeometry does not equal the all-zero geometry
        // that buildFilter substitutes for null.
        if (geometry != null && !geometry.toMIGeometry().equals(zeroGeometry())) {
            builder.append("geometry");
            builder.append(",");
        }

        if (groupIds != null && groupIds.length != 0) {
            builder.append("groups");
            builder.append(",");
        }

        if (parentIds != null && parentIds.length != 0) {
            builder.append("parents");
            builder.append(",");
        }

        // Drops the trailing comma. The result is empty when everything is default, and floor
        // settings never appear.
        if (builder.length() != 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * Returns the object built at construction or by the latest buildFilter call; changing the
     * package fields has no effect here until buildFilter runs again.
     */
    public MIFilter getFilter(){ return filter; }

    /**
     * Also used for parentIds in buildFilter, so a null array becomes an empty list there too.
     */
    private ArrayList locationIdList(int[] a){
        ArrayList list;
        if (a != null) {
            list = toIntegerList(a);
        } else {
            list = new ArrayList(0);
        }
        return list;
    }

    private ArrayList typeIdList(int[] a){
        ArrayList list;
        if (a != null) {
            list = toIntegerList(a);
        } else {
            list = new ArrayList(0);
        }

        return list;
    }



    /**
     * Boxes each int into a raw ArrayList in the same order, so {5, 2} gives [5, 2]; null gives an
     * empty list.
     */
    public static ArrayList toIntegerList(int[] array){
        ArrayList tmp;

        if (array != null) {
            tmp = new ArrayList(array.length);
            for (int e : array) {
                tmp.add(Integer.valueOf(e));
            }
        } else {
            tmp = new ArrayList(0);
        }

        return tmp;
    }

    private ArrayList groupIdList(int[] a){
        ArrayList b;
        if (a != null) {
            b = toIntegerList(a);
        } else {
            b = new ArrayList(0);
        }

        return b;
    }

    private MICoordinateBounds toCoordinateBounds(MPMapExtend mapExtend){
        MICoordinateBounds bounds;

        // A null extent becomes bounds whose two corners are both (0, 0).
        if (mapExtend != null) {
            bounds = mapExtend.toMICoordinateBounds();
        } else {
            bounds = zeroBounds();
        }

        return bounds;
    }

    /**
     * Each zero helper returns a new instance on every call, so no caller can change a shared
     * value.
     */
    public static MICoordinate zeroCoordinate(){
        return new MICoordinate(0D, 0D);
    }

    public static MIGeometry zeroGeometry(){
        return new MIGeometry(zeroCoordinate(), zeroBounds());
    }

    public static MICoordinateBounds zeroBounds(){
        return new MICoordinateBounds(zeroCoordinate(), zeroCoordinate());
    }

    private MIGeometry toMIGeometry(Geometry geometry){
        MIGeometry geom;

        if (geometry != null) {
            geom = geometry.toMIGeometry();
        } else {
            geom = zeroGeometry();
        }

        return geom;
    }

    /**
     * Has a side effect: it stores the holder it used in floorRange. With floorRange null and
     * floorIndex 2, it returns [2, 2] and stores holder (2, 2). With neither set, it returns
     * -Float.MAX_VALUE to Float.MAX_VALUE and stores that holder.
     */
    private MIFloatRange toFloatRange(FloatRangeHolder rangeHolder){
        MIFloatRange range;

        if (rangeHolder != null) {
            range = rangeHolder.toRange();
            floorRange = rangeHolder;
        } else {
            if (floorIndex != Integer.MAX_VALUE) {
                range = new MIFloatRange(floorIndex, floorIndex);
                floorRange = new FloatRangeHolder(floorIndex, floorIndex);
            } else {
                range = new MIFloatRange(-Float.MAX_VALUE, Float.MAX_VALUE);
                floorRange = new FloatRangeHolder(-Float.MAX_VALUE, Float.MAX_VALUE);
            }
        }

        return range;
    }

    public void buildFilter(){
        // Arguments are evaluated left to right, so the second toFloatRange call reads the
        // floorRange field that the first call just set. Both floor ranges therefore get the same
        // bounds. After this, floorRange is never null, so a later buildFilter call ignores
        // floorIndex.
        this.filter =  new MIFilter(
                groupIdList(this.groupIds),
                locationIdList(this.locationIds),
                typeIdList(this.typeIds),
                toCoordinateBounds(this.mapExtend),
                toMIGeometry(this.geometry),
                locationIdList(this.parentIds),
                this.take
                , this.skip
                , toFloatRange(this.floorRange)
                , toFloatRange(this.floorRange)
                , this.depth
                , this.ignoreSearchableStatus
                , this.ignoreActiveToFromStatus);
    }

    /**
     * A centre coordinate paired with a bounding extent; buildFilter converts it to an MIGeometry.
     */
    public static class Geometry{

        double latitude, longitude;
        @NonNull MPMapExtend bounds;

        public Geometry(double lat, double lng, @NonNull MPMapExtend bounds){
            this.latitude = lat;
            this.longitude = lng;
            this.bounds = bounds;
        }

        /**
         * Builds a new MIGeometry from the stored centre and the converted bounds on each call;
         * describe() relies on this to compare against the zero geometry.
         */
        public MIGeometry toMIGeometry(){
            MIGeometry geometry = new MIGeometry(
                    new MICoordinate(this.latitude, this.longitude),
                    this.bounds.toMICoordinateBounds()
            );

            return geometry;
        }

        public @NonNull MPMapExtend getBounds(){
            return bounds;
        }

        public double getLatitude(){
            return latitude;
        }

        public double getLongitude(){
            return longitude;
        }
    }
}
