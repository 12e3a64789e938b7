package com.quadarix.mapbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.sources.SourceKt;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.quadarix.core.MPDirectionsService;
import com.quadarix.core.MPDistanceMatrixResponse;
import com.quadarix.core.MPLocation;
import com.quadarix.core.MPRoute;
import com.quadarix.core.MapControl;
import com.quadarix.core.QuadaRix;
import com.quadarix.core.errors.MIError;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.quadarix.ContentServer;

/**
 * The venue map as the SDK runs it on the Mapbox layer, loaded with a key in mixed case: a
 * MapControl over the Mapbox map sets up the style's layers, gives a route from the entrance to the
 * restaurant (inside the venue, beyond the route graph's last node), and the distance matrix from
 * the entrance to a stand and the restaurant; a route and a matrix on a graph the venue does not hold
 * end in the SDK's errors. A venue selected with the camera moved to it, whole in view, shows its locations.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        long giveUp = System.currentTimeMillis() + 30_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < giveUp) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The stand-in solution loaded, then the MapControl over the activity's Mapbox map, each without an error. */
    private static MapControl loadedMapControl(Activity activity, MapView mapView) throws InterruptedException {
        AtomicReference<Object[]> loaded = new AtomicReference<>();
        QuadaRix.load(activity.getApplication(), "StandinSolution", error -> loaded.set(new Object[] {error}));
        await(() -> loaded.get() != null);
        assertNull(loaded.get()[0]);

        AtomicReference<Object[]> ready = new AtomicReference<>();
        MPMapConfig config = new MPMapConfig.Builder(activity, mapView.getMapboxMap(), mapView, "standinsolution", true).build();
        MapControl.create(config, (mapControl, error) -> ready.set(new Object[] {mapControl, error}));
        await(() -> ready.get() != null);
        assertNull(ready.get()[1]);
        assertTrue(ready.get()[0] instanceof MapControl);
        return (MapControl) ready.get()[0];
    }

    @Test
    public void routesBetweenTwoPoisOnTheMap() throws Exception {
        ContentServer.start(ContentServer.DEFAULT_PORT);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        activity.setContentView(mapView);
        loadedMapControl(activity, mapView);

        MPLocation entrance = QuadaRix.getLocationById("poi-entrance");
        MPLocation stand = QuadaRix.getLocationById("poi-stand-b");
        MPLocation restaurant = QuadaRix.getLocationById("poi-food");
        AtomicReference<Object[]> routed = new AtomicReference<>();
        MPDirectionsService directions = new MPDirectionsService(activity);
        directions.setRouteResultListener((route, error) -> routed.set(new Object[] {route, error}));
        directions.query(entrance.getPoint(), restaurant.getPoint());
        await(() -> routed.get() != null);
        assertNull(routed.get()[1]);
        MPRoute route = (MPRoute) routed.get()[0];
        assertTrue(route.getDistance() > 0);
        assertTrue(route.getLegs().get(0).getSteps().size() > 0);

        AtomicReference<Object[]> matrix = new AtomicReference<>();
        directions.getMatrix(Collections.singletonList(entrance.getPoint()), Arrays.asList(stand.getPoint(), restaurant.getPoint()),
                QuadaRix.getVenues().getDefaultVenue().getGraphId(), (response, error) -> matrix.set(new Object[] {response, error}));
        await(() -> matrix.get() != null);
        assertNull(matrix.get()[1]);
        int measured = 0;
        for (MPDistanceMatrixResponse.Row row : ((MPDistanceMatrixResponse) matrix.get()[0]).getRows()) {
            for (MPDistanceMatrixResponse.DistanceMatrixElement element : row.getElements()) {
                assertTrue(element.getDistance() > 0);
                measured++;
            }
        }
        assertEquals(2, measured);

        routed.set(null);
        directions.queryGraph(entrance.getPoint(), restaurant.getPoint(), "nosuchgraph", null, null);
        await(() -> routed.get() != null);
        assertEquals(3001, ((MIError) routed.get()[1]).getCode());
        matrix.set(null);
        directions.getMatrix(Collections.singletonList(entrance.getPoint()), Collections.singletonList(stand.getPoint()), "nosuchgraph",
                (response, error) -> matrix.set(new Object[] {response, error}));
        await(() -> matrix.get() != null);
        assertEquals(3002, ((MIError) matrix.get()[1]).getCode());

        // The map layer set up the Mapbox style with the SDK's layers.
        assertTrue(mapView.getMapboxMap().getStyle().styleLayerExists("poiLayer"));
    }

    @Test
    public void aVenueSelectedWholeInViewShowsItsLocations() throws Exception {
        ContentServer.start(ContentServer.DEFAULT_PORT);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        activity.setContentView(mapView);
        MapControl mapControl = loadedMapControl(activity, mapView);

        // The camera fits the whole venue into the view, and the map draws its locations.
        mapControl.selectVenue(QuadaRix.getVenues().getDefaultVenue(), true);
        await(() -> {
            Style style = mapView.getMapboxMap().getStyle();
            GeoJsonSource source = style == null ? null : (GeoJsonSource) SourceKt.getSource(style, "MIGeoJsonSource");
            return source != null && source.features().stream().anyMatch(f -> "poi-stand-a".equals(f.getStringProperty("locationId")));
        });
    }
}
