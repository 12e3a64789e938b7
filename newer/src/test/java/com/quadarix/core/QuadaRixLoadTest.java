package com.quadarix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.quadarix.core.errors.MIError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import standin.quadarix.ContentServer;

/**
 * The indoor-maps SDK as the app starts it: loaded with a key against the content stand-in, its
 * venue, its locations, their search and display rules come from what the server holds; a key of a
 * solution the server does not hold fails; a load with another solution's key serves that solution; a load whose
 * dataset manifest the server refuses still gets ready. A map left while
 * its load's work waits on the location thread leaves that thread to the next map's load.
 */
@RunWith(RobolectricTestRunner.class)
public class QuadaRixLoadTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        long giveUp = System.currentTimeMillis() + 30_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < giveUp) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void loadsTheVenueItsLocationsAndTheirRules() throws Exception {
        ContentServer.start(ContentServer.DEFAULT_PORT);
        Application app = ApplicationProvider.getApplicationContext();
        AtomicReference<Object[]> ready = new AtomicReference<>();
        QuadaRix.load(app, "standinsolution", error -> ready.set(new Object[] {error}));
        await(() -> ready.get() != null);
        assertNull(ready.get()[0]);
        assertTrue(QuadaRix.isReady());

        assertEquals("Stand-in hall", QuadaRix.getVenues().getVenues().get(0).getName());
        List<String> names = new ArrayList<>();
        MPLocation entrance = null, stand = null;
        for (MPLocation location : QuadaRix.getLocations()) {
            names.add(location.getName());
            if ("poi-entrance".equals(location.getLocationId())) entrance = location;
            if ("poi-stand-b".equals(location.getLocationId())) stand = location;
        }
        assertTrue(names.toString(), names.contains("Stand 4YFN-05") && names.contains("Toilets"));

        // The location index answers a search, and a location's display rule comes from its type.
        AtomicReference<List<MPLocation>> found = new AtomicReference<>();
        QuadaRix.getLocationsAsync(new MPQuery.Builder().setQuery("2b2").build(), null, (locations, error) -> found.set(locations));
        await(() -> found.get() != null);
        assertEquals(1, found.get().size());
        assertEquals(stand.getLocationId(), found.get().get(0).getLocationId());
        assertEquals(15f, QuadaRix.getDisplayRule(entrance).getZoomFrom(), 0f);
    }

    @Test
    public void aLoadWithAnotherSolutionsKeyServesThatSolution() throws Exception {
        ContentServer server = ContentServer.start(ContentServer.DEFAULT_PORT);
        Application app = ApplicationProvider.getApplicationContext();
        AtomicReference<Object[]> ready = new AtomicReference<>();
        QuadaRix.load(app, "standinsolution", error -> ready.set(new Object[] {error}));
        await(() -> ready.get() != null);
        server.switchSolution("othersolution", 0.8);
        try {
            AtomicReference<Object[]> other = new AtomicReference<>();
            QuadaRix.load(app, "OtherSolution", error -> other.set(new Object[] {error}));
            await(() -> other.get() != null);
            assertNull(other.get()[0]);
            assertEquals("othersolution", QuadaRix.getSolution().getId());
            assertEquals(0.8, QuadaRix.getSolution().getConfig().getSettings3D().getWallOpacity(), 0);
        } finally {
            server.switchSolution(null, 0);
        }
    }

    @Test
    public void anUnknownKeyFails() throws Exception {
        ContentServer.start(ContentServer.DEFAULT_PORT);
        AtomicReference<MIError> failed = new AtomicReference<>();
        QuadaRix.load(ApplicationProvider.getApplicationContext(), "NoSuchSolution", failed::set);
        await(() -> failed.get() != null);
        assertEquals(100, failed.get().getCode());
    }

    @Test
    public void aLoadWhoseDatasetManifestTheServerRefusesIsStillReady() throws Exception {
        ContentServer server = ContentServer.start(ContentServer.DEFAULT_PORT);
        server.refuseSync("dataset");
        try {
            AtomicReference<Object[]> ready = new AtomicReference<>();
            QuadaRix.load(ApplicationProvider.getApplicationContext(), "standinsolution", error -> ready.set(new Object[] {error}));
            await(() -> ready.get() != null);
            assertNull(ready.get()[0]);
            assertTrue(QuadaRix.isReady());
        } finally {
            server.refuseSync(null);
        }
    }

    @Test
    public void aLoadWhoseRebuildWaitsOnTheLocationThreadLeavesItToTheNextLoad() throws Exception {
        ContentServer.start(ContentServer.DEFAULT_PORT);
        Application app = ApplicationProvider.getApplicationContext();
        // The location thread held (as by a long query) while a map's load queues its three tasks there, the
        // rebuild of the location groups last.
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        AtomicReference<Looper> location = new AtomicReference<>();
        ThreadPoolManager.runOnLocationThread(() -> {
            location.set(Looper.myLooper());
            held.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        CountDownLatch ready = new CountDownLatch(1), ranOn = new CountDownLatch(1);
        try {
            assertTrue("the location thread runs", held.await(10, TimeUnit.SECONDS));
            QuadaRix.load(app, "standinsolution", null);
            ShadowPausedMessageQueue queue = Shadow.extract(location.get().getQueue());
            await(() -> queue.internalGetSize() >= 3);

            // The map is left and the next one loads: its fresh loader has no venues yet when the rebuild runs.
            QuadaRix.load(app, "standinsolution", error -> ready.countDown());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            release.countDown();
        }
        ThreadPoolManager.runOnLocationThread(ranOn::countDown);
        assertTrue("the location thread ran on", ranOn.await(10, TimeUnit.SECONDS));
        await(() -> ready.getCount() == 0);
    }
}
