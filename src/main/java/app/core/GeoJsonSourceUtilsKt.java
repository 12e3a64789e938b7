/*
 * Adds or removes features of a GeoJSON source on its map style, acting only when d() of the
 * source returns a MapboxStyleManager. Otherwise the call is logged as a warning and dropped, with
 * no later retry. When a style manager is present it is captured at call time, and the real style
 * call is wrapped in a Runnable posted through A() of the source. The post*Features methods run
 * inside that Runnable and pass e() of the source, the data id and the list on to the style
 * manager. The $default variants put in an empty data id when bit 2 of the mask is set.
 */
package app.core;

import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxStyleManager;

import java.util.List;

public abstract class GeoJsonSourceUtilsKt {
    public static final void addGeoJSONSourceFeatures(final GeoJsonSource geoJsonSource, final List features, final String dataId) {
        Intrinsics.checkNotNullParameter(geoJsonSource, "<this>");
        Intrinsics.checkNotNullParameter(features, "features");
        Intrinsics.checkNotNullParameter(dataId, "dataId");
        // Read once here and captured, so the posted task uses this style manager even if d()
        // returns something else by the time it runs.
        final MapboxStyleManager styleManager = geoJsonSource.d();
        if (styleManager != null) {
            geoJsonSource.A().post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    GeoJsonSourceUtilsKt.postAddFeatures(styleManager, geoJsonSource, dataId, features);
                }
            });
        } else {
            // Dropping the features here means a caller must repeat the call once a style is
            // available.
            MapboxLogger.logW("GeoJsonSourceUtils", "GeoJsonSource.addGeoJSONSourceFeatures is ignored. Style is not loaded yet.");
        }
    }

    public static /* synthetic */ void addGeoJSONSourceFeatures$default(GeoJsonSource geoJsonSource, List list, String dataId, int mask, Object obj) {
        // Bit 2 marks the data id as omitted by the caller; bit 1 would be the feature list, which
        // has no default.
        if ((mask & 2) != 0) {
            dataId = "";
        }
        addGeoJSONSourceFeatures(geoJsonSource, list, dataId);
    }

    /**
     * Body of the posted task; the checks re-verify the captured values before the style manager
     * is called.
     */
    public static final void postAddFeatures(MapboxStyleManager style, GeoJsonSource this_addGeoJSONSourceFeatures, String dataId, List features) {
        Intrinsics.checkNotNullParameter(style, "$style");
        Intrinsics.checkNotNullParameter(this_addGeoJSONSourceFeatures, "$this_addGeoJSONSourceFeatures");
        Intrinsics.checkNotNullParameter(dataId, "$dataId");
        Intrinsics.checkNotNullParameter(features, "$features");
        style.addGeoJSONSourceFeatures(this_addGeoJSONSourceFeatures.e(), dataId, features);
    }

    public static final void removeGeoJSONSourceFeatures(final GeoJsonSource geoJsonSource, final List featureIds, final String dataId) {
        Intrinsics.checkNotNullParameter(geoJsonSource, "<this>");
        Intrinsics.checkNotNullParameter(featureIds, "featureIds");
        Intrinsics.checkNotNullParameter(dataId, "dataId");
        // Captured at call time just as in addGeoJSONSourceFeatures, so adding and removing follow
        // the same rules.
        final MapboxStyleManager styleManager = geoJsonSource.d();
        if (styleManager != null) {
            geoJsonSource.A().post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    GeoJsonSourceUtilsKt.postRemoveFeatures(styleManager, geoJsonSource, dataId, featureIds);
                }
            });
        } else {
            MapboxLogger.logW("GeoJsonSourceUtils", "GeoJsonSource.removeGeoJSONSourceFeatures is ignored. Style is not loaded yet.");
        }
    }

    public static /* synthetic */ void removeGeoJSONSourceFeatures$default(GeoJsonSource geoJsonSource, List list, String dataId, int mask, Object obj) {
        // Same mask rule as for adding: bit 2 set means the data id falls back to an empty string.
        if ((mask & 2) != 0) {
            dataId = "";
        }
        removeGeoJSONSourceFeatures(geoJsonSource, list, dataId);
    }

    /**
     * Body of the posted removal task, passing the feature ids rather than feature objects to the
     * style manager.
     */
    public static final void postRemoveFeatures(MapboxStyleManager style, GeoJsonSource this_removeGeoJSONSourceFeatures, String dataId, List featureIds) {
        Intrinsics.checkNotNullParameter(style, "$style");
        Intrinsics.checkNotNullParameter(this_removeGeoJSONSourceFeatures, "$this_removeGeoJSONSourceFeatures");
        Intrinsics.checkNotNullParameter(dataId, "$dataId");
        Intrinsics.checkNotNullParameter(featureIds, "$featureIds");
        style.removeGeoJSONSourceFeatures(this_removeGeoJSONSourceFeatures.e(), dataId, featureIds);
    }
}
