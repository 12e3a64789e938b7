package com.quadarix.mapbox;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mapbox.maps.MapView;
import com.quadarix.core.MPDirectionsService;
import com.quadarix.core.MPLocation;
import com.quadarix.core.MPRoute;
import com.quadarix.core.MapControl;
import com.quadarix.core.QuadaRix;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.quadarix.ContentServer;

/**
 * The venue map as the SDK runs it on the Mapbox layer: a MapControl over the Mapbox map sets up
 * the style's layers, and gives a route between two POIs of the content stand-in.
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

    @Test
    public void routesBetweenTwoPoisOnTheMap() throws Exception {
        ContentServer.start(ContentServer.DEFAULT_PORT);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        activity.setContentView(mapView);
        AtomicReference<Object[]> loaded = new AtomicReference<>();
        QuadaRix.load(activity.getApplication(), "standinsolution", error -> loaded.set(new Object[] {error}));
        await(() -> loaded.get() != null);

        AtomicReference<Object[]> ready = new AtomicReference<>();
        MPMapConfig config = new MPMapConfig.Builder(activity, mapView.getMapboxMap(), mapView, "standinsolution", true).build();
        MapControl.create(config, (mapControl, error) -> ready.set(new Object[] {mapControl, error}));
        await(() -> ready.get() != null);
        assertNull(ready.get()[1]);
        assertTrue(ready.get()[0] instanceof MapControl);

        MPLocation entrance = QuadaRix.getLocationById("poi-entrance");
        MPLocation stand = QuadaRix.getLocationById("poi-stand-b");
        AtomicReference<Object[]> routed = new AtomicReference<>();
        MPDirectionsService directions = new MPDirectionsService(activity);
        directions.setRouteResultListener((route, error) -> routed.set(new Object[] {route, error}));
        directions.query(entrance.getPoint(), stand.getPoint());
        await(() -> routed.get() != null);
        assertNull(routed.get()[1]);
        MPRoute route = (MPRoute) routed.get()[0];
        assertTrue(route.getDistance() > 0);
        assertTrue(route.getLegs().get(0).getSteps().size() > 0);

        // The map layer set up the Mapbox style with the SDK's layers.
        assertTrue(mapView.getMapboxMap().getStyle().styleLayerExists("poiLayer"));
    }
}
