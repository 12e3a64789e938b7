package com.quadarix.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.errors.MIError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides and caches the Locations configured for the solution.
 */

public class MPQuadaRixLocationSource implements MPLocationSource {

    final static String TAG = "MPQuadaRixLocationSource";
    /**
     * Guards only the status field. The location cache is guarded by its own monitor.
     */
    private static final Object LOCK = new Object();
    private final AtomicBoolean terminated = new AtomicBoolean();

    /**
     * @return true if this location source has been terminated, else false
     */
    public boolean isTerminated() {
        return terminated.get();
    }

    private LocationDataCache loader;
    private MPLocationSourceStatus status;
    private MIError error;
    private String venue;
    private Thread initThread;
    private MPLocationSourceOnStatusChangedListener statusChangedListener;
    private OnResultReadyListener resultListener;
    /**
     * Keyed by QuadaRix.getCacheKey(). Each value is a List<MPLocation> for that key.
     */
    private final HashMap locationCache = new HashMap<>(1);
    private final List observers = new CopyOnWriteArrayList<>();

    // Receives the loader's result and continues on the location thread
    private final ResultCallback loadCallback = new ResultCallback() {
        @Override
        public void onResult(Object result, MIError miError) {
            ThreadPoolManager.runOnLocationThread(() -> continueLoadLocations((LocationCollection) result, miError));
        }
    };


    /**
     * Get the current status. See the listener interface too.
     *
     * @return the current status of this instance.
     */
    public MPLocationSourceStatus getCurrentStatus() {
        MPLocationSourceStatus status;

        synchronized (LOCK) {
            status = this.status;
        }

        return status;
    }


    /**
     * Get the error associated with the last data setup in this location source
     *
     * @return the error, or null if the last setup gave no error
     */
    public MIError getError() {
        return this.error;
    }

    public void setError(MIError error) {
        this.error = error;
    }

    /**
     * Passes the currently applied user roles on to the loader
     *
     * @return the loader's result for the applied user roles
     */
    public boolean checkAppliedUserRoles() {
        LocationDataCache dc = loader;
        return dc != null && dc.updateLocations(QuadaRix.getAppliedUserRoles());
    }

    /**
     * @return the same result as {@link #checkAppliedUserRoles()}
     */
    public boolean isUserRolesValid() {
        return checkAppliedUserRoles();
    }

    /**
     * @return the current result listener
     */
    public OnResultReadyListener getResultListener() {
        return resultListener;
    }

    /**
     * Used to update {@link MPLocation}s in the cache.
     * <p>
     * Cached entries with the same location id as a given location are replaced by it.
     *
     * @param buildings locations to update, may be null
     * @param venues    more locations to update, may be null
     * @return false if both lists are null, otherwise true
     */
    public boolean cacheLocations(final List<MPLocation> buildings, final List<MPLocation> venues) {
        // Only replaces cached entries whose id matches. Cache [A, B] with update [B'] gives [A,
        // B'], while an update [C] leaves it unchanged. An empty or missing entry gains nothing.
        boolean hasBuildings = buildings != null;
        boolean hasVenues = venues != null;

        if (!hasBuildings && !hasVenues) {
            return false;
        }

        int size = 0;
        if (hasBuildings) {
            size += buildings.size();
        }
        if (hasVenues) {
            size += venues.size();
        }

        List<MPLocation> cache;

        String venueId = QuadaRix.getCacheKey();

        synchronized (locationCache) {
            if (locationCache.containsKey(venueId)) {
                // Works on a copy so the changes happen outside the lock.
                cache = new ArrayList<>((List<MPLocation>) locationCache.get(venueId));
            } else {
                cache = null;
            }
        }

        if (cache == null) {
            cache = new ArrayList<>(size);
        }

        HashMap<String, MPLocation> updates = new HashMap<>(size);
        if (hasBuildings) {
            for (MPLocation location : buildings) {
                updates.put(location.getLocationId(), location);
            }
        }
        // Venue entries are put after building entries, so if both lists carry the same id, the
        // venue entry is used.
        if (hasVenues) {
            for (MPLocation location : venues) {
                updates.put(location.getLocationId(), location);
            }
        }

        // Visits every cached entry once and keeps the list order and size.
        for (int i = cache.size(); --i >= 0; ) {
            MPLocation location = cache.get(i);
            MPLocation update = updates.get(location.getLocationId());
            if (update != null) {
                cache.set(i, update);
            }
        }

        synchronized (locationCache) {
            locationCache.put(venueId, cache);
        }

        return true;
    }

    /**
     * Used to add {@link MPLocation}s to the cache.
     *
     * @param buildings locations to add, may be null
     * @param venues    more locations to add, may be null
     * @return false if both lists are null, otherwise true
     */
    public boolean addToCache(final List<MPLocation> buildings, final List<MPLocation> venues) {
        // Appends without checking ids, so a location added twice is held twice.
        boolean hasBuildings = buildings != null;
        boolean hasVenues = venues != null;

        if (!hasBuildings && !hasVenues) {
            return false;
        }

        List<MPLocation> cache;

        String venueId = QuadaRix.getCacheKey();

        synchronized (locationCache) {
            if (locationCache.containsKey(venueId)) {
                cache = new ArrayList<>((List<MPLocation>) locationCache.get(venueId));
            } else {
                cache = null;
            }
        }

        if (cache == null) {
            int size = 0;
            if (hasBuildings) {
                size += buildings.size();
            }
            if (hasVenues) {
                size += venues.size();
            }
            if (size > 0) {
                cache = new ArrayList<>(size);
            } else {
                // Capacity is never zero, even when both lists are empty.
                cache = new ArrayList<>(1);
            }
        }

        if (hasBuildings && !buildings.isEmpty()) {
            cache.addAll(buildings);
        }
        if (hasVenues && !venues.isEmpty()) {
            cache.addAll(venues);
        }

        synchronized (locationCache) {
            locationCache.put(venueId, cache);
        }

        return true;
    }


    /**
     * Removes {@link MPLocation} with the given id's from the cache.
     *
     * @param buildingIds location ids to remove, may be null
     * @param venueIds    more location ids to remove, may be null
     * @return the list of removed locations, or null if both lists are null or the cache contains no locations
     */
    public List<MPLocation> removeFromCache(final List<String> buildingIds, final List<String> venueIds) {
        // Returns null when both id lists are null or no entry exists for the current key. When
        // nothing matches, it returns an empty list instead.
        boolean hasBuildings = buildingIds != null;
        boolean hasVenues = venueIds != null;

        if (!hasBuildings && !hasVenues) {
            return null;
        }

        List<MPLocation> locations;

        String venueId = QuadaRix.getCacheKey();

        synchronized (locationCache) {
            if (locationCache.containsKey(venueId)) {
                locations = new ArrayList<>((List<MPLocation>) locationCache.get(venueId));
            } else {
                locations = null;
            }
        }

        if (locations == null) {
            return null;
        }

        int size = 0;
        if (hasBuildings) {
            size += buildingIds.size();
        }
        if (hasVenues) {
            size += venueIds.size();
        }

        // Sized from the number of ids, not from the number of matches.
        List<MPLocation> removed = new ArrayList<>(size);
        for (MPLocation location : locations) {
            String id = location.getLocationId();
            // A location whose id is in both lists is added to the result twice.
            if (hasBuildings && buildingIds.contains(id)) {
                removed.add(location);
            }
            if (hasVenues && venueIds.contains(id)) {
                removed.add(location);
            }
        }

        if (!removed.isEmpty()) {
            for (MPLocation location : removed) {
                locations.remove(location);
            }
            synchronized (locationCache) {
                locationCache.put(venueId, locations);
            }
        }

        return removed;
    }


    /**
     * Set the current status and notify any listeners.
     *
     * @param status the new status
     */
    public void setStatus(MPLocationSourceStatus status) {
        // Does nothing when the status is unchanged, so observers and the internal listener hear
        // each transition once. The internal listener always receives -1 as its second argument.
        if (getCurrentStatus() != status) {
            synchronized (LOCK) {
                this.status = status;
            }
            notifyStatusChanged(status);

            if (statusChangedListener != null) {
                statusChangedListener.onStatusChanged(status, -1);
            }
        }
    }

    /**
     * Add {@link com.quadarix.core.MPPOIType}s to {@link MPLocation}s
     *
     * @param buildings locations to apply the types to
     * @param venues    more locations to apply the types to
     */
    public void applyPoiTypes(final List<MPLocation> buildings, final List<MPLocation> venues) {
        // Both lists must be non-null. The ArrayList copy constructor and addAll throw on null.
        List<MPLocation> locations = new ArrayList<>(buildings);
        locations.addAll(venues);

        MPSolution solution = QuadaRix.getSolution();
        if (solution != null && solution.getTypes() != null) {
            HashMap<String, MPPOIType> typeHashMap = new HashMap<>(10);
            // Types are keyed by name, and a later type with the same name wins.
            for (MPPOIType poiType : solution.getTypes()) {
                typeHashMap.put(poiType.name, poiType);
            }

            for (MPLocation location : locations) {
                // A location whose type matches no name gets a null POI type, replacing any
                // earlier one.
                location.setPoiType(typeHashMap.get(location.getType()));
            }
        }
    }

    /**
     * Request a load of the locations.
     * Calling this method will only have an effect if the current state is, {@link MPLocationSourceStatus#AVAILABLE}, {@link MPLocationSourceStatus#UNAVAILABLE} or {@link MPLocationSourceStatus#NOT_INITIALIZED}.
     * This action will not clear the current cache.
     *
     * @param callback callback when results are ready, may be null
     */
    public void requestLocations(OnResultReadyListener callback) {
        startInitialisation(false, callback);
    }

    /**
     * Starts a thread that loads the locations, depending on the current state
     *
     * @param forced   if true, a load is only started while the state is {@link MPLocationSourceStatus#NOT_INITIALIZED}
     * @param callback listener notified when the load has finished, may be null
     * @return true if an initialisation was started, else false
     */
    private synchronized boolean startInitialisation(boolean forced, OnResultReadyListener callback) {
        boolean canStart = false;

        // NOT_INITIALIZED always allows a start. AVAILABLE and UNAVAILABLE allow one only when not
        // forced. Any other status, including INITIALISING, never does.
        switch (getCurrentStatus()) {
            case NOT_INITIALIZED:
                canStart = true;
                break;
            case AVAILABLE:
            case UNAVAILABLE:
                canStart = !forced;
                break;
            default:
        }

        if (canStart && (initThread == null || !initThread.isAlive())) {
            // Set before the thread exists, so a second caller sees INITIALISING and does not
            // start another load.
            setStatus(MPLocationSourceStatus.INITIALISING);

            initThread = ThreadPoolManager.newThread(() -> loadLocations(callback));

            // After termination the thread is created but not started, and the call still reports
            // true.
            if (isTerminated()) {
                return true;
            }

            initThread.start();

            return true;
        }

        return false;
    }

    /**
     * Starts loading the locations through the loader.
     * Called from the {@link #initThread}
     *
     * @param callback listener notified when the load has finished, may be null
     */
    private void loadLocations(final OnResultReadyListener callback) {
        if (isTerminated()) {
            return;
        }

        // Each load replaces the listener, so only the callback of the latest load is notified.
        this.resultListener = callback;

        LocationDataCache dc = loader;
        if (dc != null) {
            dc.load(loadCallback);
        }
    }

    private void continueLoadLocations(final LocationCollection locations, final MIError error) {
        // A null collection sets UNAVAILABLE and returns without notifying the result listener.
        if (locations == null) {
            setStatus(MPLocationSourceStatus.UNAVAILABLE);
            return;
        }

        List<MPLocation> addedLocations = locations.getAddedLocations();
        List<MPLocation> updatedLocations = locations.getUpdatedLocations();
        List<String> removedLocations = locations.getDeletedLocationIds();

        MPDebugLog.LogD(TAG, "Got locations - continue(1) - Got error: " + error);

        if (error != null) {
            setError(error);
        } else {
            setError(null);
        }

        // Despite the names, these flags cover every added, updated or removed location from the
        // loader. The lists are assumed non-null.
        boolean appliedBuildings = !addedLocations.isEmpty();
        boolean updatedBuildings = !updatedLocations.isEmpty();
        boolean removedBuildings = !removedLocations.isEmpty();

        if (error != null) {
            // On a loader error no cache change is made; the listener receives a copy of the
            // error.
            setStatus(MPLocationSourceStatus.UNAVAILABLE);
            MPDebugLog.LogI(TAG, "onLocationsReady( updated ): status: " + getCurrentStatus() + ", miError: " + getError());
            if (getResultListener() != null) {
                MPDebugLog.LogI(TAG, "Invoking listener (2) ");
                getResultListener().onResultReady(getError());
            }
            return;
        }

        //
        // Apply the poi types to the added and updated locations
        //
        if (appliedBuildings || updatedBuildings) {
            // The arguments are merged into one list, so their order does not matter here.
            applyPoiTypes(updatedLocations, addedLocations);
        }

        final boolean finalAppliedBuildings = appliedBuildings;
        final boolean finalUpdatedBuildings = updatedBuildings;
        final boolean finalRemovedBuildings = removedBuildings;
        final List<MPLocation> finalAddedLocations = addedLocations;
        final List<MPLocation> finalUpdatedLocations = updatedLocations;
        final List<String> finalRemovedLocations = removedLocations;

        // setupData may answer at once or later through the venue/building ready listener. If the
        // source was terminated it never answers, and the status stays INITIALISING.
        setupData((buildings, venues, venuesToRemove, err) ->
                continueLoadLocations2(
                        finalAppliedBuildings,
                        finalUpdatedBuildings,
                        finalRemovedBuildings,
                        finalAddedLocations,
                        finalUpdatedLocations,
                        finalRemovedLocations,
                        buildings,
                        venues,
                        venuesToRemove,
                        err));
    }

    private void continueLoadLocations2(boolean appliedBuildings,
                                        boolean updatedBuildings,
                                        boolean removedBuildings,
                                        final List<MPLocation> addedLocations,
                                        final List<MPLocation> updatedLocations,
                                        final List<String> removedLocations,
                                        final List<MPLocation> buildings,
                                        final List<MPLocation> venues,
                                        final List<String> venuesToRemove,
                                        final MIError error) {

        if (error != null) {
            setError(error);
            setStatus(MPLocationSourceStatus.UNAVAILABLE);
            if (getResultListener() != null) {
                getResultListener().onResultReady(getError());
            }
            return;
        }

        // These parameters hold the building, floor and venue changes from deliverLocations:
        // applied locations, updated locations and deleted ids, in that order.
        boolean appliedVenues = buildings != null && !buildings.isEmpty();
        boolean updatedVenues = venues != null && !venues.isEmpty();
        boolean removedVenues = venuesToRemove != null && !venuesToRemove.isEmpty();

        // A step runs if either the loader or the venue/building data reported a change of that
        // kind.
        appliedBuildings = appliedBuildings || appliedVenues;
        updatedBuildings = updatedBuildings || updatedVenues;
        removedBuildings = removedBuildings || removedVenues;

        if (!appliedBuildings && !updatedBuildings && !removedBuildings) {
            // With no changes at all, the status only reflects whether the current key already has
            // cached locations.
            if (hasCachedLocations()) {
                setStatus(MPLocationSourceStatus.AVAILABLE);
            } else {
                setStatus(MPLocationSourceStatus.UNAVAILABLE);
            }
        } else {
            //ok we got some valid changes
            if (appliedBuildings) {
                //first cache the new data
                if (addToCache(addedLocations, buildings)) {
                    int size = 0;

                    boolean hasAddedLocations = addedLocations != null && !addedLocations.isEmpty();
                    if (hasAddedLocations) {
                        size += addedLocations.size();
                    }

                    boolean hasAddedVenues = buildings != null && !buildings.isEmpty();
                    if (hasAddedVenues) {
                        size += buildings.size();
                    }

                    if (size > 0) {
                        List<MPLocation> updates = new ArrayList<>(size);
                        if (hasAddedLocations) {
                            updates.addAll(addedLocations);
                        }
                        if (hasAddedVenues) {
                            updates.addAll(buildings);
                        }
                        notifyLocationsUpdated(updates);
                    }
                }
            }

            if (updatedBuildings) {
                if (cacheLocations(updatedLocations, venues)) {
                    int size = 0;

                    boolean hasUpdatedLocations = updatedLocations != null && !updatedLocations.isEmpty();
                    if (hasUpdatedLocations) {
                        size += updatedLocations.size();
                    }

                    boolean hasUpdatedVenues = venues != null && !venues.isEmpty();
                    if (hasUpdatedVenues) {
                        size += venues.size();
                    }

                    if (size > 0) {
                        List<MPLocation> updates = new ArrayList<>(size);
                        if (hasUpdatedLocations) {
                            updates.addAll(updatedLocations);
                        }
                        if (hasUpdatedVenues) {
                            updates.addAll(venues);
                        }
                        // Goes through notifyLocationsChanged, which also calls
                        // onLocationsUpdated. Observers receive additions and changes through the
                        // same callback.
                        notifyLocationsChanged(updates);
                    }
                }
            }

            List<MPLocation> removed = null;
            if (removedBuildings) {
                // May be null when nothing is cached for the current key.
                removed = removeFromCache(removedLocations, venuesToRemove);
            }

            if (removed != null && !removed.isEmpty()) {
                notifyLocationsDeleted(removed);
            }

            setStatus(MPLocationSourceStatus.AVAILABLE);
        }

        //
        // Notify the internal calls of latest data state
        //
        if (getResultListener() != null) {
            MPDebugLog.LogI(TAG, "Invoking listener (1)");
            getResultListener().onResultReady(getError());
        }
    }


    private void setupData(DataLoadCallback callback) {
        if (isTerminated()) {
            return;
        }

        MPVenueCollection vc = QuadaRix.getVenues();
        MPBuildingCollection bc = QuadaRix.getBuildings();

        // Delivers at once when both collections are loaded; otherwise it waits for the data-ready
        // notification.
        if (vc != null && bc != null) {
            deliverLocations(vc, bc, callback);
        } else {
            QuadaRix.getInstance().iSetVenueAndBuildingDataReadyListener(err -> onDataReady(callback, err));
        }
    }


    private void onDataReady(DataLoadCallback callback, MIError error) {
        if (error == null) {
            MPVenueCollection vc = QuadaRix.getVenues();
            MPBuildingCollection bc = QuadaRix.getBuildings();
            if (vc != null && bc != null) {
                deliverLocations(vc, bc, callback);
            } else {
                // Error 5002 describes the missing part only in developer mode; otherwise the
                // message is empty.
                callback.onResult(null, null, null,
                        new MIError(5002, MPDebugLog.isDeveloperMode()
                                ? (vc == null && bc == null ? "Missing building and venue data"
                                : vc == null ? "Missing venue data" : "Missing building data")
                                : ""));
            }
        } else {
            MPDebugLog.LogE(TAG, error.toString());
            callback.onResult(null, null, null, error);
        }
    }


    private void deliverLocations(MPVenueCollection vc, MPBuildingCollection bc, DataLoadCallback callback) {
        List<MPVenue> venues = vc.getVenueList();
        List<MPBuilding> buildings = bc.getBuildingList();

        // States: 1 = applied, 2 = updated, 3 = deleted
        int appliedVenueCount = 0;
        int updatedVenueCount = 0;
        int deletedVenueCount = 0;
        for (MPVenue v : venues) {
            switch (v.getState()) {
                case 1:
                    appliedVenueCount++;
                    break;
                case 2:
                    updatedVenueCount++;
                    break;
                case 3:
                    deletedVenueCount++;
                    break;
                default:
                    break;
            }
        }

        int appliedBuildingCount = 0;
        int updatedBuildingCount = 0;
        int deletedBuildingCount = 0;
        int count;
        for (MPBuilding b : buildings) {
            switch (b.getFloorFlags()) {
                case 1:
                    count = b.getFloors().size();
                    // A building counts as itself plus its floors, so a flag-1 building with 3
                    // floors adds 4 to the applied count.
                    appliedBuildingCount += 1 + count;
                    break;
                case 2:
                    count = b.getFloors().size();
                    updatedBuildingCount += 1 + count;
                    break;
                case 3:
                    count = b.getFloors().size();
                    deletedBuildingCount += 1 + count;
                    break;
                default:
                    break;
            }
        }

        List<MPLocation> applied = new ArrayList<>(appliedVenueCount + appliedBuildingCount);
        List<MPLocation> updated = new ArrayList<>(updatedVenueCount + updatedBuildingCount);
        List<String> deleted = new ArrayList<>(deletedVenueCount + deletedBuildingCount);

        List<String> bucketDebug = MPDebugLog.isDeveloperMode() ? new ArrayList<>() : null;

        List<MPFloor> floors;
        for (MPBuilding b : buildings) {
            // Runs for every building before its flag is checked, including flag 0.
            b.prepareFloors();
            String venueId;

            boolean insideVenue = false;
            switch (b.getFloorFlags()) {
                case 1:
                    for (MPVenue v : venues) {
                        // Only the first venue containing the building anchor is used. Its
                        // administrative id goes into the building and floor locations.
                        if (v.isInside(b.getAnchor())) {
                            insideVenue = true;

                            floors = b.getFloors();
                            venueId = v.getAdministrativeId();
                            applied.add(b.toLocation(venueId));
                            for (MPFloor floor : floors) {
                                applied.add(floor.toLocation(venueId));
                            }

                            break;
                        }
                    }
                    break;
                case 2:
                    for (MPVenue v : venues) {
                        if (v.isInside(b.getAnchor())) {
                            insideVenue = true;

                            floors = b.getFloors();
                            venueId = v.getAdministrativeId();
                            updated.add(b.toLocation(venueId));
                            for (MPFloor floor : floors) {
                                updated.add(floor.toLocation(venueId));
                            }

                            break;
                        }
                    }
                    break;
                case 3:
                    for (MPVenue v : venues) {
                        if (v.isInside(b.getAnchor())) {
                            insideVenue = true;

                            // Deletions are reported as ids: the building id, then each floor id.
                            deleted.add(b.getId());
                            floors = b.getFloors();
                            for (MPFloor floor : floors) {
                                deleted.add(floor.getFloorId());
                            }

                            break;
                        }
                    }
                    break;
                case 0:
                    // Flag-0 buildings are skipped before the containment check, so they are never
                    // reported as outside a venue.
                    continue;
                default:
                    // Unknown flags add nothing; the containment check only feeds the
                    // developer-mode report.
                    for (MPVenue v : venues) {
                        if (v.isInside(b.getAnchor())) {
                            insideVenue = true;
                            break;
                        }
                    }
                    break;
            }

            //
            // Validate the buildings - i.e. if it is confined to a venue
            if (MPDebugLog.isDeveloperMode() && !insideVenue && bucketDebug != null) {
                bucketDebug.add(b.getName());
            }
        }

        for (MPVenue v : venues) {
            switch (v.getState()) {
                case 1:
                    applied.add(v.getLocation());
                    break;
                case 2:
                    updated.add(v.getLocation());
                    break;
                case 3:
                    deleted.add(v.getId());
                    break;
                default:
                    break;
            }
        }

        //
        // Reset the buildings & venues
        vc.resetStates();
        bc.resetFloorFlags();

        if (MPDebugLog.isDeveloperMode()) {
            if (bucketDebug != null && !bucketDebug.isEmpty()) {
                for (String name : bucketDebug) {
                    MPDebugLog.LogE(TAG, "Error: Building \"" + name + "\""
                            + " is outside a venue's boundaries."
                            + " Please report this error to ExampleCorp.");
                }
            }

            MPDebugLog.Assert(applied.size() == appliedVenueCount + appliedBuildingCount, "Check the error message(s) printed out in the console");
            MPDebugLog.Assert(updated.size() == updatedVenueCount + updatedBuildingCount, "Check the error message(s) printed out in the console");
            MPDebugLog.Assert(deleted.size() == deletedVenueCount + deletedBuildingCount, "Check the error message(s) printed out in the console");
        }

        callback.onResult(applied, updated, deleted, null);
    }

    /**
     * @return true if locations exists for the current venue
     */
    public boolean hasCachedLocations() {
        // Checks only the entry for the current cache key.
        String venueId = QuadaRix.getCacheKey();

        List<MPLocation> locations;

        synchronized (locationCache) {
            locations = (List<MPLocation>) locationCache.get(venueId);
        }

        return locations != null && !locations.isEmpty();
    }

    /**
     * Notify any location observers that the status of this location source has changed
     *
     * @param status the new status
     */
    private void notifyStatusChanged(MPLocationSourceStatus status) {
        // Observers are iterated over a snapshot, so adding or removing observers meanwhile does
        // not affect the current iteration.
        for (MPLocationsObserver observer : (List<MPLocationsObserver>) observers) {
            observer.onStatusChanged(status, this);
        }
    }

    /**
     * Notify any location observers of newly added locations
     *
     * @param updatedLocations array of locations that have been added
     */
    public void notifyLocationsUpdated(List<MPLocation> updatedLocations) {
        for (MPLocationsObserver observer : (List<MPLocationsObserver>) observers) {
            observer.onLocationsUpdated(updatedLocations, this);
        }
    }

    /**
     * Notify any location observers that existing locations have been changed
     * (remember that {@link #notifyLocationsUpdated(List)} informs of newly loaded locations)
     *
     * @param changedLocations array of locations that has been changed
     */
    public void notifyLocationsChanged(List<MPLocation> changedLocations) {
        for (MPLocationsObserver observer : (List<MPLocationsObserver>) observers) {
            observer.onLocationsUpdated(changedLocations, this);
        }
    }

    public void notifyLocationsDeleted(List<MPLocation> deletedLocations) {
        for (MPLocationsObserver observer : (List<MPLocationsObserver>) observers) {
            observer.onLocationsDeleted(deletedLocations, this);
        }
    }

    /**
     * Clears the loader's memory cache and passes the given venue on to the loader
     *
     * @param venue the venue id, may be null
     */
    public void setVenue(String venue) {
        // The memory cache is cleared even when venue is null.
        LocationDataCache dc = loader;
        if (dc == null) {
            return;
        }
        dc.clearMemoryCache();
        if (venue != null) {
            dc.setLanguage(venue);
        }
    }

    public MPQuadaRixLocationSource(@NonNull WeakReference<Context> contextReference,
                                       @Nullable String venueId) {
        // The loader takes the API key and language current at construction time.
        loader = new LocationDataCache(contextReference
                , QuadaRix.getAPIKey()
                , QuadaRix.getLanguage()
                , venueId);

        this.venue = venueId;
        this.status = MPLocationSourceStatus.NOT_INITIALIZED;
    }

    private void markTerminated() {
        terminated.set(true);
    }

    @Override
    public void addLocationsObserver(@Nullable MPLocationsObserver obs) {
        if (obs != null) {
            observers.add(obs);
        }
    }

    @Override
    @NonNull
    public List<MPLocation> getLocations() {
        //
        // Start the initialisation but do NOT force a server re-load
        // since this may be a soft refresh of locations, i.e.
        // getStatus() == AVAILABLE
        startInitialisation(true, null);

        List<MPLocation> locations;

        synchronized (locationCache) {
            // Returns whatever is cached at this moment as a copy, without waiting for the load
            // just requested. If nothing is cached, it returns an empty list, never null.
            locations = (List<MPLocation>) locationCache.get(QuadaRix.getCacheKey());
        }

        if (locations != null) {
            locations = new ArrayList<>(locations);
        } else {
            locations = new ArrayList<>(0);
        }

        return locations;
    }

    @Override
    public void removeLocationsObserver(@Nullable MPLocationsObserver obs) {
        if (obs != null) {
            observers.remove(obs);
        }
    }

    /**
     * @return the id of the source this class is responsible for
     */
    @Override
    public int getSourceId() {
        return 51966;
    }

    /**
     * @param l the {@link MPLocationSourceOnStatusChangedListener} reference
     */
    public void setInternalOnStatusChangeListener(@Nullable MPLocationSourceOnStatusChangedListener l) {
        statusChangedListener = l;
    }

    @Override
    @NonNull
    public MPLocationSourceStatus getStatus() {
        return getCurrentStatus();
    }

    @Override
    public void clearCache() {
        // Clears the entries for every cache key, not only the current one.
        synchronized (locationCache) {
            locationCache.clear();
        }

        // The loader is null after terminate(), hence the check.
        LocationDataCache dc = loader;
        if (dc != null) {
            dc.clearMemoryCache();
        }
    }

    @Override
    public void terminate() {
        // Set before the loader is dropped. A running load checks this flag in loadLocations and
        // setupData before it goes on.
        markTerminated();
        if (loader != null) {
            loader = null;
        }
    }

    @Nullable
    public String getVenue() {
        return venue;
    }

    public void updateLocations(@Nullable List<MPLocation> locations) {
        // A null list is passed straight through to the observers.
        notifyLocationsChanged(locations);
    }
}
