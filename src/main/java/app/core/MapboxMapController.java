/*
 * Drives a Mapbox map for the app: it moves the camera to buildings, venues and points, builds the
 * QuadaRix map config, and forwards move gestures to callbacks. Each map method works on the map
 * field and does nothing, or returns null, when that field is null. Each new controller installs a
 * QuadaRixInitializer in the shared holder. That initializer loads the QuadaRix SDK and, through
 * release, sets a 300 ms fast-out-slow-in default for camera animations; onMapControlReady can
 * also trigger release.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import java.util.List;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Building;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.animation.CameraAnimationsKt;
import com.mapbox.maps.plugin.animation.CameraAnimatorsFactory;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.gestures.GesturesKt;
import com.quadarix.core.MPDisplayRule;
import com.quadarix.core.MPIMapConfig;
import com.quadarix.core.MPLocation;
import com.quadarix.core.MapControl;
import com.quadarix.core.MPVenue;
import com.quadarix.core.QuadaRix;
import com.quadarix.core.models.MPLatLngBounds;
import com.quadarix.mapbox.MPMapConfig;
import com.quadarix.mapbox.converters.CoordinateBoundsConverter;

public final class MapboxMapController implements MapController {
    /**
     * May be null; each method copies it to a local and checks that copy before use.
     */
    public MapboxMap map;

    public MapboxMapController(MapboxMap mapboxMap) {
        this.map = mapboxMap;
        // Replaces whatever delegate the shared holder had, so the newest controller's initializer
        // is the one that is later released.
        holder.setDelegate(new QuadaRixInitializer());
    }

    @Override
    public void addMapListener(Function0 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        MapboxMap map = this.map;
        if (map != null) {
            // Adds a new listener on every call and never removes it, so two calls make the
            // callback run twice per move.
            GesturesKt.addOnMoveListener(map, new CameraMoveListener(function));
        }
    }

    @Override
    public void loadBuilding(Building building, CameraConfig cameraConfig) {
        Intrinsics.checkNotNullParameter(building, "building");
        Intrinsics.checkNotNullParameter(cameraConfig, "customMapConfig");
        MapboxMap mapboxMap = this.map;
        if (mapboxMap != null) {
            // fromLngLat takes longitude first; the boxed coordinates are unboxed here, so a null
            // latitude or longitude throws.
            CameraOptions options = new CameraOptions.Builder().center(Point.fromLngLat(building.getLongitude().doubleValue(), building.getLatitude().doubleValue())).zoom(cameraConfig.getBuildingZoom()).build();
            Intrinsics.checkNotNullExpressionValue(options, "build(...)");
            MapAnimationOptions.Builder builder = new MapAnimationOptions.Builder();
            // A short 200 ms ease on the cubic Bezier curve, distinct from the 300 ms default that
            // release registers.
            builder.duration(200L);
            builder.interpolator((TimeInterpolator) CameraAnimatorsFactory.getCUBIC_BEZIER_INTERPOLATOR());
            CameraAnimationsKt.easeTo(mapboxMap, options, builder.build());
        }
    }


    @Override
    public MPIMapConfig createMapConfig(Activity activity, Object mapView) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        MapboxMap mapboxMap = this.map;
        if (mapboxMap != null) {
            String string = activity.getString(R.string.mapbox_access_token);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The map view must be a Mapbox MapView or the cast throws; the access token comes
            // from string resources and the transition level is set to 0.
            return (new MPMapConfig.Builder(activity, mapboxMap, (MapView) mapView, string, true)).setQuadaRixTransitionLevel(0.0d).build();
        }
        return null;
    }

    @Override
    public void loadVenue(MPVenue venue, CameraConfig cameraConfig) {
        Intrinsics.checkNotNullParameter(venue, "venue");
        Intrinsics.checkNotNullParameter(cameraConfig, "customMapConfig");
        MapboxMap mapboxMap = this.map;
        CameraOptions cameraOptions = null;
        CameraOptions venueCamera;
        if (mapboxMap != null) {
            MPLatLngBounds bounds = venue.getBounds();
            // Throws when the venue has no bounds, before any camera change is made.
            Intrinsics.checkNotNull(bounds);
            // Fits the camera to the venue bounds; the zoom, padding and bearing set below
            // override the fitted values, so mainly the fitted center is kept.
            venueCamera = mapboxMap.cameraForCoordinateBounds(CoordinateBoundsConverter.toCoordinateBounds(bounds));
        } else {
            venueCamera = null;
        }
        if (venueCamera != null) {
            CameraOptions.Builder builder = venueCamera.toBuilder();
            if (builder != null) {
                CameraOptions.Builder zoom = builder.zoom(cameraConfig.getVenueZoom());
                if (zoom != null) {
                    // EdgeInsets takes top, left, bottom, right, so only the left and bottom
                    // padding come from the config.
                    CameraOptions.Builder padding = zoom.padding(new EdgeInsets(0.0, cameraConfig.getLeftPadding(), cameraConfig.getBottomPadding(), 0.0));
                    if (padding != null) {
                        CameraOptions.Builder bearing = padding.bearing(cameraConfig.getBearing());
                        if (bearing != null) {
                            cameraOptions = bearing.build();
                        }
                    }
                }
            }
        }
        if (cameraOptions != null) {
            MapboxMap currentMap = this.map;
            if (currentMap != null) {
                // Jumps without animation, unlike loadBuilding and setLevel.
                currentMap.setCamera(cameraOptions);
            }
        }
    }

    @Override
    public void setLevel(Coordinates latLng, boolean isTablet) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        MwcApplication instance = MwcApplication.Companion.getInstance();
        // 400 dp in pixels, e.g. 800 px at density 2.0; when there is no application instance, the
        // padding falls back to 0.
        double bottomPadding = instance != null ? dpToPx(instance, 400) : 0.0;
        // Bottom padding applies only on tablets, which moves the focal point up the screen; the
        // right inset is always 10.
        EdgeInsets padding = new EdgeInsets(0.0d, 0.0d, isTablet ? bottomPadding : 0.0, 10.0d);
        // Zoom is fixed at 16, whatever the current zoom is.
        CameraOptions cameraOptions = new CameraOptions.Builder()
                .zoom(16.0)
                .padding(padding)
                .center(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()))
                .build();
        MapboxMap mapboxMap = this.map;
        if (mapboxMap != null) {
            Intrinsics.checkNotNull(cameraOptions);
            // Eases without explicit options, unlike the 200 ms ease used for buildings.
            CameraAnimationsKt.easeTo(mapboxMap, cameraOptions);
        }
    }

    /**
     * Sets each filtered location's display rule to show it, its icon and its label, and keeps the
     * rules it changed in displayRules so the filter's reset can restore them.
     */
    public static void applyFilter(MapControl mapControl, List<MPLocation> locations, List<MPDisplayRule> displayRules) {
        // With no map control, no rule is changed and displayRules is left untouched.
        if (mapControl == null) {
            return;
        }
        // A null locations list throws; null entries and locations without a display rule are
        // skipped.
        for (MPLocation location : locations) {
            MPDisplayRule rule = location != null ? QuadaRix.getDisplayRule(location) : null;
            if (rule != null) {
                rule.setVisible(true);
                rule.setIconVisible(true);
                rule.setLabelVisible(true);
                displayRules.add(rule);
            }
        }
    }

    /** Once the map control is up, the camera animations take the engine's default options. */
    public static void onMapControlReady() {
        // Does nothing when the holder has no delegate.
        SdkInitializer engine = holder.getDelegate();
        if (engine != null) {
            engine.release();
        }
    }

    /**
     * TypedValue scales dp by the display density, so 10 dp at density 3.0 gives 30.0.
     */
    public final float dpToPx(Context context, int dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The initializer each controller places in the holder: initialize loads the SDK, and
     * bindListener hands out a new controller for a MapView.
     */
    public static final class QuadaRixInitializer implements SdkInitializer {

        /**
         * Once release registers it, this sets a 300 ms duration and a fast-out-slow-in curve on
         * each animator the factory creates.
         */
        public static final Unit applyDefaultAnimatorOptions(ValueAnimator valueAnimator) {
            Intrinsics.checkNotNullParameter(valueAnimator, "$this$setDefaultAnimatorOptions");
            valueAnimator.setDuration(300L);
            valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
            return Unit.INSTANCE;
        }

        @Override
        public void initialize(Application application, String apiKey, InitCallback callback) {
            Intrinsics.checkNotNullParameter(application, "application");
            Intrinsics.checkNotNullParameter(apiKey, "apiKey");
            // The callback, if given, runs right after load returns and before release.
            QuadaRix.load(application, apiKey, null);
            if (callback != null) {
                callback.onInitialized();
            }
            // Releases whichever initializer the holder has now, which may belong to a later
            // controller rather than this one.
            SdkInitializer initializer = holder.getDelegate();
            if (initializer != null) {
                initializer.release();
            }
        }

        @Override
        public void bindListener(Object view, OnMapReadyListener onMapReadyListener) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(onMapReadyListener, "onMapReadyListener");
            // The view must be a MapView; each bind creates a controller, which also puts a fresh
            // initializer into the holder.
            MapboxMap mapboxMap = ((MapView) view).getMapboxMap();
            onMapReadyListener.onMapReady(new MapboxMapController(mapboxMap));
        }

        @Override
        public void release() {
            // Registers the 300 ms fast-out-slow-in defaults with the camera animators factory;
            // calling it again only registers them again.
            CameraAnimatorsFactory.setDefaultAnimatorOptions(animator -> applyDefaultAnimatorOptions((ValueAnimator) animator));
        }
    }
}
