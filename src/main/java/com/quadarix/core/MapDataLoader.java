/*
 * Loads a venue's data in two phases from a background thread started by the constructor. First it
 * starts the building, floor plan and theme loads together, waits until all three have reported,
 * and tells the ready listener. Then it starts the floor plan geometry, extrusion and wall loads
 * without waiting, each gated on the solution's 2D walls, 3D extrusions or 3D walls flag. Each
 * loader is created lazily on its first load call and kept in a field, where the getters read its
 * cached value and release and cancel close it or clear its memory cache.
 */
package com.quadarix.core;

import com.quadarix.core.errors.MIError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Sets up and loads the data sources for buildings, floor plans, themes
 * and the floor plan, extrusion and wall geometry.
 */
public class MapDataLoader {

    /**
     * Null until the matching load method runs; every method that touches a loader checks for null
     * first except setQuery.
     */
    private CachedDataLoader buildingLoader;
    private CachedDataLoader floorplanLoader;
    private CachedDataLoader extrusionLoader;
    private CachedDataLoader wallLoader;
    private CachedDataLoader floorplanGeometryLoader;
    private CachedDataLoader themeLoader;

    private OnResultReadyListener readyListener;

    private String venueId;

    /**
     * Assigns both fields before handing notifyReady to ThreadPoolManager, so loadAll runs off the
     * calling thread with them in place.
     */
    public MapDataLoader(final String venueId, final OnResultReadyListener readyListener) {
        this.venueId = venueId;
        this.readyListener = readyListener;
        ThreadPoolManager.executeAsync(this::notifyReady);
    }

    /**
     * Assumes that we are on an background thread.
     */
    private void notifyReady() {
        loadAll(readyListener);
    }

    static List<MIError> collectedErrors = new ArrayList<>();

    /**
     * Waits on the latch, so the calling thread is held until all three core loads have reported.
     */
    public void loadAll(final OnResultReadyListener readyListener) {
        // The count of 3 matches the three loads below; each callback must report exactly once,
        // since a missing callback keeps the latch from reaching zero and an extra one lowers it
        // early.
        CountDownLatch latch = new CountDownLatch(3);
        // Synchronized because the three callbacks can add errors from different threads; entries
        // keep arrival order, so the first error is from whichever load failed first, not from the
        // first load started.
        final List<MIError> loadErrors = Collections.synchronizedList(new ArrayList<>());

        loadBuildings((e) -> {
            countLatchError(latch, e, loadErrors);
        });

        loadFloorplan((e) -> {
            countLatchError(latch, e, loadErrors);
        });
        loadTheme((e) -> {
            countLatchError(latch, e, loadErrors);
        });
        ThreadUtils.awaitLatch(latch);

        // Feeling ready, lets proceed.
        if (readyListener != null) {
            // Readiness carries the first error collected for the three core loads, or null if none.
            readyListener.onResultReady(loadErrors.isEmpty() ? null : loadErrors.get(0));
        }        

        // Second phase: these results are not awaited and their errors go to empty handlers, so
        // the ready listener hears nothing about them.
        loadFloorplanGeometry((e) -> onFloorplanError(e));
        loadExtrusions((e) -> onExtrusionError(e));
        loadWallGeometry((e) -> onWallError(e));
    }

    /**
     * Closes each loader that has been created; a loader never created is skipped.
     */
    public void release() {
        if(buildingLoader != null )
            buildingLoader.close();

        if(floorplanLoader != null )
            floorplanLoader.close();

        if(floorplanGeometryLoader != null)
            floorplanGeometryLoader.close();

        if(extrusionLoader != null)
            extrusionLoader.close();

        if(wallLoader != null)
            wallLoader.close();

        if(themeLoader != null)
            themeLoader.close();
    }

    /**
     * Only clears each existing loader's memory cache; the loaders remain in their fields and are
     * reused by later load calls.
     */
    public void cancel() {
        if(buildingLoader != null )
            buildingLoader.clearMemoryCache();

        if(floorplanLoader != null )
            floorplanLoader.clearMemoryCache();

        if(floorplanGeometryLoader != null)
            floorplanGeometryLoader.clearMemoryCache();

        if(extrusionLoader != null)
            extrusionLoader.clearMemoryCache();

        if(wallLoader != null)
            wallLoader.clearMemoryCache();

        if(themeLoader != null)
            themeLoader.clearMemoryCache();
    }

    /**
     * Calls buildingLoader without a null check, so loadBuildings must have run first.
     */
    public void setQuery(String language) {
        buildingLoader.setLanguage(language);
    }

    /**
     * Each getter returns null when its loader has not been created, otherwise the loader's cached
     * value cast to the expected type.
     */
    public MPBuildingCollection getBuildings() {
        return buildingLoader == null ? null : (MPBuildingCollection) buildingLoader.getCachedValue();
    }

    public GraphCollection getFloorplan() { return floorplanLoader == null ? null : (GraphCollection) floorplanLoader.getCachedValue(); }

    public DerivedGeometryGroup getExtrusions() { return extrusionLoader == null ? null : (DerivedGeometryGroup) extrusionLoader.getCachedValue(); }

    public DerivedGeometryGroup getWallGeometry() { return wallLoader == null ? null : (DerivedGeometryGroup) wallLoader.getCachedValue(); }

    public DerivedGeometryGroup getFloorplanGeometry() { return floorplanGeometryLoader == null ? null : (DerivedGeometryGroup) floorplanGeometryLoader.getCachedValue(); }

    public RouteLayerCollection getTheme() { return themeLoader == null ? null : (RouteLayerCollection) themeLoader.getCachedValue(); }

    public void loadBuildings(final OnResultReadyListener listener) {
        if (buildingLoader == null) {
            buildingLoader =
                    new BuildingCollectionCache(new WeakReference(QuadaRix.getContext()), QuadaRix.getAPIKey(), QuadaRix.getLanguage(), this.venueId);
        }

        // The loaded collection is dropped; only the error reaches the listener, and callers read
        // the data through getBuildings.
        buildingLoader.load((given0, given1) -> notifyBuildingResult(listener, (MPBuildingCollection)given0, (MIError)given1));
    }

    private static void notifyBuildingResult(OnResultReadyListener listener, MPBuildingCollection collection, MIError error) {
        listener.onResultReady(error);
    }


    public void loadExtrusions(final OnResultReadyListener listener) {
        if (extrusionLoader == null) {
            extrusionLoader =
                    new DerivedGeometryLoader(new WeakReference(QuadaRix.getContext()), "extrusion", QuadaRix.getAPIKey(), this.venueId);
        }

        // Boolean.TRUE.equals treats a null flag like false; when disabled, the listener is called
        // at once with null, so callers still get exactly one callback.
        if (QuadaRix.getSolution() != null && Boolean.TRUE.equals(QuadaRix.getSolution().is3DExtrusionsEnabled())) {
            extrusionLoader.load((given0, given1) -> notifyExtrusionResult(listener, (DerivedGeometryGroup)given0, (MIError)given1));
        } else {
            listener.onResultReady(null); // 3D not enabled
        }
    }

    public void loadWallGeometry(final OnResultReadyListener listener) {
        if (wallLoader == null) {
            wallLoader =
                    new DerivedGeometryLoader(new WeakReference(QuadaRix.getContext()), "wall", QuadaRix.getAPIKey(),
                            this.venueId);
        }

        // Same gate as extrusions, using the 3D walls flag.
        if (QuadaRix.getSolution() != null && Boolean.TRUE.equals(QuadaRix.getSolution().is3DWallsEnabled())) {
            wallLoader.load((given0, given1) -> notifyWallResult(listener, (DerivedGeometryGroup) given0, (MIError)given1));
        } else {
            listener.onResultReady(null); // 3D walls not enabled
        }
    }

    private static void notifyWallResult(OnResultReadyListener listener, DerivedGeometryGroup collection, MIError error) {
        listener.onResultReady(error);
    }

    private static void notifyFloorplanGeometryResult(OnResultReadyListener l, DerivedGeometryGroup c, MIError e) {
        l.onResultReady(e);
    }

    public void loadFloorplanGeometry(final OnResultReadyListener listener) {
        if (floorplanGeometryLoader == null) {
            floorplanGeometryLoader =
                    new DerivedGeometryLoader(new WeakReference(QuadaRix.getContext()), "floorplan", QuadaRix.getAPIKey(),
                            this.venueId);
        }

        // Floor plan geometry depends on the 2D walls flag rather than a 3D one.
        if (QuadaRix.getSolution() != null && Boolean.TRUE.equals(QuadaRix.getSolution().is2DWallsEnabled())) {
            floorplanGeometryLoader.load((given0, given1) -> notifyFloorplanGeometryResult(listener, (DerivedGeometryGroup)given0, (MIError)given1));
        } else {
            listener.onResultReady(null); // 2D walls not enabled
        }
    }

    private static void onFloorplanError(MIError e) {
    }

    private static void onWallError(MIError e) {
    }

    private static void onExtrusionError(MIError e) {
    }

    private static void notifyExtrusionResult(OnResultReadyListener l, DerivedGeometryGroup c, MIError e) {
        l.onResultReady(e);
    }

    public void loadFloorplan(final OnResultReadyListener listener) {
        if (floorplanLoader == null) {
            floorplanLoader =
                    new GraphLoader(new WeakReference(QuadaRix.getContext()), QuadaRix.getAPIKey(), QuadaRix.getLanguage(), this.venueId);
        }

        // Like the other loads, the result object is discarded and only the error is forwarded.
        floorplanLoader.load((given0, given1) -> notifyFloorplanResult(listener, (GraphCollection)given0, (MIError)given1));
    }

    public void loadTheme(final OnResultReadyListener listener) {
        if (themeLoader == null) {
            themeLoader =
                    new RouteLayerLoader(new WeakReference(QuadaRix.getContext()), QuadaRix.getAPIKey(), QuadaRix.getLanguage(), this.venueId);
        }

        themeLoader.load((given0, given1) -> notifyThemeResult(listener, (RouteLayerCollection)given0, (MIError)given1));
    }

    private static void notifyFloorplanResult(OnResultReadyListener listener, GraphCollection collection, MIError error) {
        listener.onResultReady(error);
    }

    private static void notifyThemeResult(OnResultReadyListener listener, RouteLayerCollection collection, MIError error) {
        listener.onResultReady(error);
    }

    private void onBuildingLatch(CountDownLatch latch, MIError error) {
        countLatchError(latch, error, collectedErrors);
    }

    private void onThemeLatch(CountDownLatch latch, MIError error) {
        countLatchError(latch, error, collectedErrors);
    }

    private void onFloorplanLatch(CountDownLatch latch, MIError error) {
        countLatchError(latch, error, collectedErrors);
    }

    /**
     * The error is added before countDown, so the thread released from the latch in loadAll sees
     * every error of a load that has counted down.
     */
    private void countLatchError(CountDownLatch latch, MIError error, List<MIError> errors) {
        if (error != null) {
            errors.add(error);
        }

        latch.countDown();
    }
}
