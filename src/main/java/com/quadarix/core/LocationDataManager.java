package com.quadarix.core;

import android.text.TextUtils;
import android.util.SparseArray;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.errors.MIErrorEnum;
import com.quadarix.core.errors.QuadaRixException;
import com.quadarix.core.models.MPLatLngBounds;

import com.zendabex.micommon.MIGroup;
import com.zendabex.micommon.MILocation;
import com.zendabex.micommon.MILocationService;
import com.zendabex.micommon.MILocationSource;
import com.zendabex.micommon.MILocationSourceStatus;
import com.zendabex.micommon.MILocationStatus;
import com.zendabex.micommon.MILocationsObserver;
import com.zendabex.micommon.MITextProperty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Internal class responsible for caching and managing locations in QuadaRix SDK.
 * The class provides an interface for adding and removing location data sources to
 * the underlying data provider. Regardless of the number of sources added to the
 * data manager, all locations are accessible via methods exposed by it.
 *
 * When neither sources nor external source ids are given, an
 * {@link MPQuadaRixLocationSource} is used as the fallback source.
 */
public class LocationDataManager
{
    static
    {
        // Loads the native library once, when the class is first used, before any constructor
        // checks it.
        NativeLibraryLoader.loadDefaultLibrary();
    }

    static final String logTag = "h1";

    private final List<MILocationsObserver> observers;
    private final Set<Cell> dynamicCells;
    private final HashMap<Cell, Map<MPLocation, Integer>> cellLocations;
    private final HashMap<String, MPLocationSource> externalSources;

    private final List<MPVenue> venues;
    private final AtomicBoolean terminated;


    private final HashMap<String, ArrayList<String>> externalIdIndex;


    private List<MPLocationSource> locationSources;
    private MPLocationSourceStatus status;
    private String language;

    private ArrayList<MIGroup> groups;

    private final HashMap<String, MPLocation> locationsById;
    private final SparseArray<String> locationIdsByKey;

    private SparseArray<String> categoryNames;
    private SparseArray<String> venueAdminIds;


    private final SparseArray<String> poiTypeNames;

    private MPLocationsObserver locationsObserver;
    private LocationSourceAdapter sourceAdapter;
    private LocationEventRelay eventRelay;

    boolean waitingForInit;
    private MPLocationSource liveSource;

    private void markTerminated()
    {
        terminated.set(true);
    }

    private void createEventRelay()
    {
        // Creates the relay only once, so sources keep a single relay instance.
        if (eventRelay != null) return;
        eventRelay = new LocationEventRelay(this);
    }

    private void initDefaults()
    {
        status = MPLocationSourceStatus.NOT_INITIALIZED;
        sourceAdapter = new LocationSourceAdapter(this);
    }

    public LocationDataManager()
    {
        this.observers = new ArrayList<>();
        this.terminated = new AtomicBoolean();

        // Original collections
        this.locationSources = new ArrayList<>();

        // Collections for faster lookup.
        this.locationsById = new HashMap<>();
        this.locationIdsByKey = new SparseArray<>();

        // Collections used for cell management.
        this.venues = new ArrayList<>();
        this.dynamicCells = new HashSet<>();
        this.cellLocations = new HashMap<>();
        this.externalSources = new HashMap<>(16);
        this.externalIdIndex = new HashMap<>(1024);

        // Collections used for category/venue management.
        this.categoryNames = new SparseArray<>();
        this.venueAdminIds = new SparseArray<>();

        // POI type names, by index.
        this.poiTypeNames = new SparseArray<>();

        // Left null here; initDefaults and createEventRelay fill them only after the native
        // library check.
        this.sourceAdapter = null;
        this.eventRelay = null;

        waitingForInit = false;

        // Check if the SDK native code library is loaded; if not the SDK cannot function.
        String sharedLibName = "micommon";
        // The location service, the default status, the adapter and the relay exist only when the
        // native library is loaded; otherwise they, and status, stay null.
        if (NativeLibraryLoader.isLibraryLoaded(sharedLibName))
        {
            this.locationService = MILocationService.create();
            initDefaults();
            createEventRelay();
        }
    }

    /**
     * Rebuilds the groups structure
     * @param venues Original list of MPVenues
     * @param buildings Original list of MPBuildings
     * @param categories Original list of MPCategories
     */
    public final void rebuildGroups(List<MPVenue> venues, List<MPBuilding> buildings, List<MPCategory> categories)
    {
        // Must be called on the location thread.
        Preconditions.checkLocationThread();

        // terminate() can happen while this runs; it is checked again between the loops. A return
        // leaves the service's groups untouched, although categoryNames may already hold part of
        // the new keys.
        if (isTerminated()) return;

        int totalVenues = venues.size();
        int totalBuildings = buildings.size();
        int totalCategories = categories.size();

        // Assume one separate type per category plus one for each venue and building.
        int namesInitialCapacity = totalCategories + totalVenues + totalBuildings;

        if (categoryNames == null)
        {
            categoryNames = new SparseArray<>(namesInitialCapacity);
            venueAdminIds = new SparseArray<>(totalVenues + totalBuildings);
        }
        else
        {
            categoryNames.clear();
            venueAdminIds.clear();
        }

        if (groups == null)
        {
            groups = new ArrayList<>(namesInitialCapacity);
        }
        else
        {
            groups.clear();
        }

        MIGroup group;
        // Keys are handed out consecutively across the three loops: categories first, then venues,
        // then buildings. With 3 categories, 2 venues and 1 building, the categories get 0 to 2,
        // the venues 3 and 4 and the building 5. Because the keys are dense from 0, a key is also
        // the position of its name in categoryNames, which indexOfName relies on.
        int key = 0;
        // The language is read once and used for every name property built below; a null language
        // aborts the rebuild before any group is made.
        language = QuadaRix.getLanguage();
        if (language == null) {
            throw new QuadaRixException("Current language is null, when it shouldn't be! Please report this issue to ZendaBex");
        }

        // Build Category Groups
        for (int i = 0; i < totalCategories; ++i)
        {
            MPCategory category = categories.get(i);
            String internalName = category.getKey();
            String name = category.getValue();
            if (name == null) {
                throw new QuadaRixException("Category value is null, when it shouldn't be! Please report this issue to ZendaBex");
            }

            categoryNames.put(key, internalName);
            // The key is stored on the model object (depth here, syncState for venues, unusedCount
            // for buildings) and is used as the group id.
            category.depth = key;
            ArrayList<MITextProperty> tmpTextProperties = new ArrayList<>();
            tmpTextProperties.add(new MITextProperty(language, "name", name));

            EnumSet<MILocationStatus> status = EnumSet.of(MILocationStatus.ACTIVE);
            group = new MIGroup(category.depth, new ArrayList<>(0), tmpTextProperties, status);
            groups.add(group);

            ++key;
        }

        // Bail?
        if (isTerminated()) return;

        // Build Venue Groups
        for (int i = 0; i < venues.size(); ++i)
        {
            MPVenue venue = venues.get(i);
            String name = venue.getAdministrativeId();
            if (name == null) {
                throw new QuadaRixException("Venue name is null, when it shouldn't be! Please report this issue to ZendaBex");
            }

            categoryNames.put(key, name);
            // venueAdminIds holds only venue and building names, under the same keys they have in
            // categoryNames.
            venueAdminIds.put(key, name);
            venue.syncState = key;
            ++key;

            String [] aliases = venue.getVenueInfo().getAliases();
            ArrayList<String> noAliases;
            if (aliases != null)
            {
                noAliases = new ArrayList<>(aliases.length);
                // Aliases are copied from last to first, so the group's list is in reverse order;
                // one null alias aborts the whole rebuild.
                for (int ai = aliases.length - 1; ai >= 0; --ai)
                {
                    if (aliases[ai] == null) {
                        throw new QuadaRixException("Venue alias is null, when it shouldn't be! Please report this issue to ZendaBex");
                    }
                    noAliases.add(aliases[ai]);
                }
            }
            else
            {
                noAliases = new ArrayList<>(0);
            }

            ArrayList<MITextProperty> tmpTextProperties = new ArrayList<>(1);
            tmpTextProperties.add(new MITextProperty(language, "name", name));

            EnumSet<MILocationStatus> status = EnumSet.of(MILocationStatus.ACTIVE);
            group = new MIGroup(venue.syncState, noAliases, tmpTextProperties, status);
            groups.add(group);
        }

        // Bail?
        if (isTerminated()) return;

        // Build Building Groups
        for (int i = 0; i < buildings.size(); ++i)
        {
            MPBuilding building = buildings.get(i);
            String[] aliases = building.getAliases();

            ArrayList<String> noAliases;

            if (aliases != null)
            {
                noAliases = new ArrayList<>(aliases.length);
                for (int ai = aliases.length - 1; ai >= 0; --ai)
                {
                    if (aliases[ai] == null) {
                        throw new QuadaRixException("Building alias is null, when it shouldn't be! Please report this issue to ZendaBex");
                    }
                    noAliases.add(aliases[ai]);
                }
            }
            else
            {
                noAliases = new ArrayList<>(0);
            }

            String name = building.getAdministrativeId();
            if (name == null) {
                throw new QuadaRixException("Building admin id is null, when it shouldn't be! Please report this issue to ZendaBex");
            }

            categoryNames.put(key, name);
            venueAdminIds.put(key, name);
            building.unusedCount = key;
            key++;

            ArrayList<MITextProperty> atmpTextProperties = new ArrayList<>();
            atmpTextProperties.add(new MITextProperty(language, "name", name));

            EnumSet<MILocationStatus> status = EnumSet.of(MILocationStatus.ACTIVE);
            group = new MIGroup(building.unusedCount, noAliases, atmpTextProperties, status);
            groups.add(group);
        }

        // Bail?
        if (isTerminated()) return;

        // Update the categories key to name
        locationService.setGroups(groups);
        // The venues kept for getCellsForExtent come from QuadaRix, not from the venues
        // argument. A newer load's fresh loader, or a terminate, leaves QuadaRix without venues;
        // the ones kept stay until the next rebuild.
        MPVenueCollection venueCollection = QuadaRix.getVenues();
        if (venueCollection == null) return;
        this.venues.clear();
        this.venues.addAll(venueCollection.getVenues());
    }

    private MILocationService locationService = null;

    public List<MILocationsObserver> getObservers()
    {
        return observers;
    }

    public final boolean hasSources()
    {
        return (this.locationSources != null) && !this.locationSources.isEmpty();
    }

    /**
     * Gets a snapshot of all locations.
     * @return All locations from all registered location sources.
     */
    public final synchronized List<MPLocation> getAllLocations()
    {
        // A new list on each call; the sources' own lists are not handed out.
        List<MPLocation> allLocations = new ArrayList<>();
        for (MPLocationSource src : locationSources) allLocations.addAll(src.getLocations());
        return allLocations;
    }

    public boolean isTerminated()
    {
        return terminated.get();
    }

    public final void reset()
    {
        clearCaches();
    }

    public final void onLanguageChanged()
    {
        // Clear the cell cache.
        cellLocations.clear();
        // The cell cache is cleared before the new language is read; MPQuadaRixLocationSource
        // instances receive it through setVenue.
        language = QuadaRix.getLanguage();

        for (MPLocationSource xs : locationSources)
        {
            if (xs instanceof MPQuadaRixLocationSource)
            {
                ((MPQuadaRixLocationSource) xs).setVenue(language);
            }
        }
    }

    public MPLocationSourceStatus computeStatus()
    {
        if (locationSources == null) return MPLocationSourceStatus.NOT_INITIALIZED;

        /*
         * Merges the statuses of all sources into a single status:
         *
         * 1. When all sources are unavailable, initializing or not initialized, that status is reported.
         * 2. Otherwise, as long as at least one source is initializing, initializing is reported.
         * 3. Otherwise, available is reported when at least one source is available,
         *    and unavailable when none is.
         */
        int initializing = 0;
        int ready = 0;
        int unavailable = 0;
        int notInitialized = 0;
        int nSources = locationSources.size();
        for (MPLocationSource xs : locationSources)
        {
            MPLocationSourceStatus srcStatus = xs.getStatus();
            switch (srcStatus)
            {
                case NOT_INITIALIZED:
                    ++notInitialized;
                    break;
                case UNAVAILABLE:
                    ++unavailable;
                    break;
                case INITIALISING:
                    ++initializing;
                    break;
                // Every status other than the three named ones, AVAILABLE included, counts as
                // ready.
                default:
                    ++ready;
                    break;
            }
        }

        // Worked example: with no sources nSources is 0, so unavailable == nSources and
        // UNAVAILABLE is returned. With {AVAILABLE, NOT_INITIALIZED} none of the three equalities
        // holds and nothing is initializing, so ready is 1 and AVAILABLE results; with
        // {NOT_INITIALIZED, UNAVAILABLE} ready is 0 and the result is UNAVAILABLE.
        if (unavailable == nSources) return MPLocationSourceStatus.UNAVAILABLE;
        if (initializing == nSources) return MPLocationSourceStatus.INITIALISING;
        if (notInitialized == nSources) return MPLocationSourceStatus.NOT_INITIALIZED;

        if (initializing > 0) return MPLocationSourceStatus.INITIALISING;

        // No source is initializing: Available?
        return (ready == 0) ? MPLocationSourceStatus.UNAVAILABLE : MPLocationSourceStatus.AVAILABLE;
    }

    public final void terminate()
    {
        // Marked first, so tasks already queued on the location thread (group rebuilds, queries,
        // relay notifications) see the flag and stop.
        markTerminated();

        if (eventRelay != null)
        {
            // With the relay detached, notifications still queued return without touching the
            // caches.
            eventRelay.detach();
        }
        eventRelay = null;

        if (this.locationSources != null)
        {
            for (MPLocationSource xs : locationSources)
            {
                xs.terminate();

                // The live source is terminated here too, and cleared so the check further down
                // does not terminate it again.
                if (xs instanceof MPQuadaRixLocationSource) {
                    if (liveSource != null) {
                        liveSource.terminate();
                        liveSource = null;
                    }
                }
            }
            locationSources.clear();
            // From here on locationSources is null: hasSources() is false, computeStatus() reports
            // NOT_INITIALIZED and setLocationSources() answers with an error.
            locationSources = null;
        }

        locationService = null;

        if (sourceAdapter != null)
        {
            sourceAdapter.detach();
        }
        this.sourceAdapter = null;

        locationsById.clear();
        locationIdsByKey.clear();
        cellLocations.clear();
        this.venues.clear();
        this.dynamicCells.clear();
        externalIdIndex.clear();
        if (liveSource != null) {
            liveSource.terminate();
            liveSource = null;
        }
        if (this.externalSources != null) {
            for (MPLocationSource msource :
                    this.externalSources.values()) {
                msource.terminate();
            }
            externalSources.clear();
        }
    }

    public void setStatus(MPLocationSourceStatus status)
    {
        this.status = status;
    }

    /**
     * Gets the current location source status of this manager.
     *
     * @return The stored status of the location data sources for this manager.
     */
    public MPLocationSourceStatus getStatus()
    {
        return status;
    }

    /**
     * Every value in externalSources is created in this class as an
     * MPQuadaRixLocationSource, so the cast holds for them.
     */
    public void refreshExternalSources() {
        if (!this.externalSources.isEmpty()) {
            for (MPLocationSource mExternalSource : externalSources.values()) {
                ((MPQuadaRixLocationSource) mExternalSource).checkAppliedUserRoles();
            }
        } else {
            MPLocationSource mExternalSource = getLiveLocationSource();
            if (mExternalSource instanceof MPQuadaRixLocationSource) {
                ((MPQuadaRixLocationSource) mExternalSource).checkAppliedUserRoles();
            }
        }
    }

    /**
     * True when any external source, or the live source when there are none, reports valid user
     * roles; a live source of another type gives false.
     */
    public boolean isLoading()
    {
        final boolean isEmpty = externalSources.isEmpty();
        boolean loading = false;
        if (isEmpty)
        {
            MPLocationSource msource = getLiveLocationSource();
            if (!(msource instanceof MPQuadaRixLocationSource))
            {
                return loading;
            }
            loading = ((MPQuadaRixLocationSource) msource).isUserRolesValid();
        }
        else
        {
            for (MPLocationSource mExternalSource : externalSources.values()) {
                if (mExternalSource instanceof MPQuadaRixLocationSource) {
                    if (((MPQuadaRixLocationSource) mExternalSource).isUserRolesValid()) {
                        loading = true;
                    }
                }
            }
        }

        return loading;
    }

    /**
     * Clears any cached locations.
     */
    public final void clearCaches()
    {
        locationsById.clear();
        locationIdsByKey.clear();
        categoryNames.clear();
        venueAdminIds.clear();

        for (MPLocationSource src : locationSources) src.clearCache();
    }

    /**
     * Replace the currently registered location sources with a set of new one.
     * @param sources The MPLocationSources used to load MPLocations. When null or empty, the external
     *                sources with the given ids, or else the live location source, are used.
     */
    public final void setLocationSources(List<MPLocationSource> sources,
                                         MPLocationsObserver observer,
                                         Collection<String> externalSourceIDs,
                                         OnResultReadyListener listener)
    {
        // locationSources is null only after terminate(); the listener then gets an error and
        // nothing is registered.
        if (locationSources == null) {
            listener.onResultReady(new MIError(MIErrorEnum.DATALOADER_LOCATION_DATA_SOURCES_ERROR));
            return;
        }

        // The caller's observer is detached from the old sources before they are dropped.
        if (!locationSources.isEmpty())
        {
            for (MPLocationSource xs : locationSources)
            {
                xs.removeLocationsObserver(observer);
                xs.removeLocationsObserver(eventRelay);
            }
            locationSources.clear();
        }

        if ((sources == null) || (sources.size() <= 0))
        {
            if (externalSourceIDs == null) {
                MPLocationSource mLiveLocationSource = getLiveLocationSource();
                // After the clear above the list cannot hold the live source; the remove only
                // guards against adding it twice.
                locationSources.remove(mLiveLocationSource);
                locationSources.add(mLiveLocationSource);
            } else {
                locationSources.addAll(getOrCreateExternalSources(externalSourceIDs));
            }
        }
        else
        {
            for (MPLocationSource xs : sources)
            {
                if (!locationSources.contains(xs))
                {
                    locationSources.add(xs);
                }
            }
        }

        // Removing before adding keeps at most one copy of the observer and of the relay on each
        // source, even if they were already attached.
        for (MPLocationSource xs : locationSources)
        {
            xs.removeLocationsObserver(observer);
            xs.addLocationsObserver(observer);
            xs.removeLocationsObserver(eventRelay);
            xs.addLocationsObserver(eventRelay);
        }

        // The service only ever sees the adapter; every registered source reaches it through that
        // one source.
        locationService.registerLocationSources(new ArrayList<>(Collections.singletonList(sourceAdapter)));
        // Called with forceUpdate false, so here the listener is only answered when no source is
        // an MPQuadaRixLocationSource.
        initSources(false, listener);
    }

    public final MPLocationSource getLiveLocationSource() {
        if (liveSource == null) {
            liveSource = new MPQuadaRixLocationSource(new WeakReference<>(QuadaRix.d().getApplicationContext()),
                                                             null);
        }
        return liveSource;
    }

    public final void initSources(boolean forceUpdate, final OnResultReadyListener listener)
    {
        if (!this.hasSources())
        {
            listener.onResultReady(null);
            return;
        }

        ArrayList<MPQuadaRixLocationSource> satelliteSources = new ArrayList<>();

        for (MPLocationSource xs : locationSources)
        {
            if (xs instanceof MPQuadaRixLocationSource)
            {
                satelliteSources.add((MPQuadaRixLocationSource)xs);
            }
        }

        // When forceUpdate is false and at least one source is an MPQuadaRixLocationSource,
        // this method never calls the listener.
        if (forceUpdate && !satelliteSources.isEmpty())
        {
            // started is set once and never reset inside the loop, so once one source has begun
            // requesting locations, the sources after it in the list get no status listener.
            boolean started = false;
            for (MPQuadaRixLocationSource sat : satelliteSources)
            {
                switch (sat.getStatus())
                {
                    case UNAVAILABLE:
                        listener.onResultReady(new MIError(MIErrorEnum.DATALOADER_LOCATIONS_NETWORK_ERROR));
                        break;
                    case AVAILABLE:
                        sat.requestLocations(listener);
                        started = true;
                        break;
                    default:
                        break;
                }

                // A source that was UNAVAILABLE before any source started gets both the immediate
                // error and a status listener, so the listener can be called more than once; with
                // several sources it may also get one result per source.
                if (!started)
                {
                    sat.setInternalOnStatusChangeListener((status, locationsUpdated) ->
                            onSatelliteStatusChanged(listener, sat, status, locationsUpdated));
                }
            }
        }

        if (satelliteSources.isEmpty())
        {
            listener.onResultReady(null);
        }
    }

    /**
     * One-shot wait: the first AVAILABLE or UNAVAILABLE status answers the listener and clears
     * this handler; INITIALISING and NOT_INITIALIZED keep it in place.
     */
    private static void onSatelliteStatusChanged(OnResultReadyListener listener, MPQuadaRixLocationSource sat,
                                                 MPLocationSourceStatus status, int locationsUpdated)
    {
        if (status == MPLocationSourceStatus.AVAILABLE)
        {
            listener.onResultReady(null);
            sat.setInternalOnStatusChangeListener(null);
            return;
        }
        if (status == MPLocationSourceStatus.UNAVAILABLE)
        {
            listener.onResultReady(new MIError(MIErrorEnum.DATALOADER_LOCATIONS_NETWORK_ERROR));
            sat.setInternalOnStatusChangeListener(null);
        }
    }

    /**
     * Gets the currently registered location data sources.
     * @return The {@link MPLocationSource}s registered with this manager instance.
     */
    public final List<MPLocationSource> getLocationSources()
    {
        // A read-only view, not a copy, so callers see later changes.
        return Collections.unmodifiableList(locationSources);
    }

    /**
     * Clears the cached data of all locations of the registered sources, if the given value is not null.
     * @param liveUrl Nothing is done when this is null.
     */
    public final void resetLocations(String liveUrl)
    {
        // liveUrl only decides whether anything is done; its value is not used.
        if (liveUrl != null)
        {
            for (MPLocationSource xs : locationSources)
            {
                for (MPLocation loc : xs.getLocations()) loc.clearCachedGeometry();
            }
        }
    }

    public MILocationSource getSourceAdapter()
    {
        return sourceAdapter;
    }

    /**
     * Stores the names of the given POI types by their index.
     * @param poiTypes The POI types.
     */
    public final void setPoiTypes(List<MPPOIType> poiTypes)
    {
        poiTypeNames.clear();
        for (int i = 0; i < poiTypes.size(); ++i)
        {
            // The key is the position in the list, which indexOfPoiType returns.
            poiTypeNames.put(i, poiTypes.get(i).getName());
        }
    }

    /**
     * Removes the external sources with the given ids, along with their locations.
     * @param sourceIds The ids of the external sources.
     */
    public void removeExternalSources(List<String> sourceIds)
    {
        for (String id : sourceIds)
        {
            // Unknown ids are skipped.
            MPQuadaRixLocationSource msource = (MPQuadaRixLocationSource) externalSources.get(id);
            if (msource != null)
            {
                msource.notifyLocationsDeleted(msource.getLocations());
                msource.clearCache();
                externalSources.remove(id);
                locationSources.remove(msource);
                msource.removeLocationsObserver(eventRelay);
                msource.removeLocationsObserver(locationsObserver);
            }
        }
    }

    public final void removeLocations(List<MPLocation> arcLocations, MPLocationSource arc)
    {
        int nRemoved = arcLocations.size();
        for (int i = 0; i < nRemoved; ++i)
        {
            MPLocation loc = arcLocations.get(i);
            // Removal by external id drops the whole list, so other locations sharing that
            // external id also stop being found by getLocationsByExternalIds.
            locationsById.remove(loc.getLocationId());
            locationIdsByKey.remove(loc.getSortOrder());
            if (loc.getExternalId() != null) {
                externalIdIndex.remove(loc.getExternalId());
            }
        }
    }

    /**
     * Adds locations to the lookup collections. Locations not seen before get a new sort order
     * and the id of the source as draw order.
     *
     * @param locations The {@link MPLocation}s to index.
     * @param source The source the locations come from.
     */
    public void addLocations(List<MPLocation> locations, MPLocationSource source)
    {
        int sourceId = source.getSourceId();
        int nLocations = locations.size();
        for (int i = 0; i < nLocations; ++i)
        {
            MPLocation loc = locations.get(i);

            // put returns the previous entry for the id. Only an id seen for the first time gets a
            // new sort order and the source id as draw order, so later updates keep the original
            // keys.
            MPLocation cmp = locationsById.put(loc.getLocationId(), loc);
            if (cmp == null)
            {
                loc.setSortOrder(CommonUtils.nextId());
                loc.setDrawOrder(sourceId);
            }
            // The sort order is the integer key the native service reports back; queryLocations
            // maps it to the id through this table.
            locationIdsByKey.put(loc.getSortOrder(), loc.getLocationId());

            final String externalId;
            if ((externalId = loc.getExternalId()) != null)
            {
                // An id is appended only when it is not already listed under its external id.
                if (externalIdIndex.containsKey(externalId))
                {
                    ArrayList<String> tmpStore = externalIdIndex.get(externalId);
                    if (!tmpStore.contains(loc.getLocationId()))
                    {
                        tmpStore.add(loc.getLocationId());
                    }
                }
                else
                {
                    ArrayList<String> tmpStore = new ArrayList<>();
                    tmpStore.add(loc.getLocationId());
                    externalIdIndex.put(externalId, tmpStore);
                }
            }
        }
    }

    /**
     * Gets a location by its id.
     * @param id The location id.
     * @return The location, or null if the id is empty or unknown.
     */
    public final MPLocation getLocationById(String id)
    {
        // Null and empty ids both return null without a map lookup.
        if (TextUtils.isEmpty(id)) return null;
        return locationsById.get(id);
    }

    /**
     * Gets the locations having any of the given external ids.
     * @param externalIds The external ids.
     * @return The matching locations.
     */
    public final List<MPLocation> getLocationsByExternalIds(List<String> externalIds)
    {
        List<MPLocation> result = new ArrayList<>();
        for (String externalId : externalIds)
        {
            if (externalIdIndex.containsKey(externalId))
            {
                List<String> ids = externalIdIndex.get(externalId);
                if (ids != null)
                {
                    for (String id : ids)
                    {
                        // An id no longer in locationsById adds null to the result.
                        result.add(getLocationById(id));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Add several external data sources to the internal map. The map is indexed by their id's.
     * @param externalIds The external data sources' id's.
     * @return All external data sources held by this manager.
     */
    public final List<MPLocationSource> getOrCreateExternalSources(final Collection<String> externalIds)
    {
        // A null collection adds nothing. The returned list is a copy holding every external
        // source this manager keeps, not only the ones named.
        if (externalIds != null)
        {
            for (String xid : externalIds)
            {
                if (!externalSources.containsKey(xid))
                {
                    externalSources.put(xid, new MPQuadaRixLocationSource(new WeakReference<>(QuadaRix.d().getApplicationContext()), xid));
                }
            }
        }

        return new ArrayList<>(externalSources.values());
    }

    /**
     * Fetch locations from the registered sources that match the provided query and filter.
     *
     * @param query Contains fields and values the desired locations must possess.
     * @return All locations in all sources matching the query and filter.
     */
    public final List<MPLocation> queryLocations(MPQuery query, MPFilter filter)
    {
        Preconditions.checkLocationThread();

        HashMap<String, MPLocation> coll = this.locationsById;
        SparseArray<String> keys = this.locationIdsByKey;

        // The service answers with sort keys. Keys unknown to locationIdsByKey are skipped
        // silently; ids with no stored location are logged and skipped.
        ArrayList<Integer> keyList = locationService.getLocations(query.getMIQuery(), filter.getFilter());

        int nLocations = keyList.size();
        List<MPLocation> matches = new ArrayList<>(nLocations);
        for (Integer xs : keyList)
        {
            String id = keys.get(xs);
            if (id != null)
            {
                MPLocation loc = coll.get(id);
                if (loc != null)
                {
                    matches.add(loc);
                }
                else
                {
                    MPDebugLog.LogE(logTag, "SHOULDN'T REFER TO LOCATION ID " + id + " THAT ARE NOT IN STORE");
                }
            }
        }

        return matches;
    }

    /**
     * Queries the loaded locations asynchronously.
     *
     * @param query The query object specifying the filter parameters.
     * @param listener The object notified when the query results are available. The query
     *                 is run on the location thread; how the callback is dispatched depends
     *                 on the thread of the caller.
     */
    public final void queryLocationsAsync(MPQuery query, MPFilter filter, OnLocationsReadyListener listener)
    {
        // Captured on the caller's thread, before the work moves to the location thread.
        final boolean callOnUi = ThreadPoolManager.isMainThread();

        // A null query or filter is replaced by one built with default settings.
        if (query == null) query = new MPQuery.Builder().build();
        if (filter == null) filter = new MPFilter.Builder().build();

        // Effectively final copies for the lambda.
        @SuppressWarnings("UnnecessaryLocalVariable")
        final OnLocationsReadyListener $listener = listener;

        @SuppressWarnings("UnnecessaryLocalVariable")
        final MPQuery $query = query;

        @SuppressWarnings("UnnecessaryLocalVariable")
        final MPFilter $filter = filter;

        ThreadPoolManager.runOnLocationThread(() -> dispatchQuery($listener, $query, $filter, callOnUi));
    }

    private void dispatchQuery(OnLocationsReadyListener listener, MPQuery query, MPFilter filter, boolean callOnUi)
    {
        // Without a listener the query is not run.
        if (listener != null)
        {
            if (isTerminated()) return;

            final List<MPLocation> result = queryLocations(query, filter);

            // Results produced after terminate() are dropped.
            if (isTerminated()) return;

            if (callOnUi)
            {
                ThreadPoolManager.runOnUiThread(() -> deliverLocations(listener, result));
            }
            else // Dispatch on main thread
            {
                ThreadPoolManager.runOnMainThread(() -> notifyLocationsReady(listener, result));
            }
        }
    }

    private static void deliverLocations(OnLocationsReadyListener listener, List<MPLocation> result)
    {
        listener.onLocationsReady(result, null);
    }

    private static void notifyLocationsReady(OnLocationsReadyListener listener, List<MPLocation> result)
    {
        listener.onLocationsReady(result, null);
    }

    /**
     * Fast access to case-insensitive lookup of category, venue and building names, used as keys for caches.
     * @param name The name to look up.
     * @return The index at which the name was found, or -1.
     */
    public final int indexOfName(String name)
    {
        if (name == null) return -1;
        String ref = name.toLowerCase(Locale.ROOT);
        int i;
        String key;
        // Searched from the highest key down, so if a name occurs twice the later kind wins: a
        // building over a venue, a venue over a category. The returned position equals the group
        // key.
        for (i = categoryNames.size() - 1; i >= 0; --i)
        {
            key = categoryNames.valueAt(i);
            if (key == null) continue;
            if (key.equalsIgnoreCase(ref)) return i;
        }
        return -1;
    }

    /**
     * Fast access to lookup of POI type names; the given name is lower-cased before comparing.
     * @param name The name of the POI type to look up.
     * @return The index of the POI type, or -1.
     */
    public final int indexOfPoiType(String name)
    {
        if (name == null) return -1;
        String ref = name.toLowerCase(Locale.ROOT);
        int i, n;
        String key;
        for (i = 0, n = poiTypeNames.size(); i < n; ++i)
        {
            key = poiTypeNames.get(i);
            if (key == null) continue;
            // Only names stored in lower case can match, since only the argument is lower-cased
            // and the comparison is exact.
            if (key.equals(ref)) return i;
        }
        return -1;
    }

    /**
     * Sources for ids missing from activeSources stay registered.
     */
    public void updateExternalSources(List<String> activeSources)
    {
        // STEP 1: REMOVE THE LIVE SOURCE IF ONE OR MORE EXTERNAL SOURCES ARE AVAILABLE INSTEAD.
        if (locationSources.contains(liveSource))
        {
            // Once external sources take over, the live source is dropped. Its observers are
            // detached first, so the deletion reaches the relay and the observer only through the
            // explicit calls below, which clear the grid, lookup tables and observer state.
            locationSources.remove(liveSource);
            liveSource.removeLocationsObserver(eventRelay);
            liveSource.removeLocationsObserver(locationsObserver);

            // Clean up the live source's locations.
            eventRelay.onLocationsDeleted(liveSource.getLocations(), liveSource);
            if (locationsObserver != null) {
                locationsObserver.onLocationsDeleted(liveSource.getLocations(), liveSource);
            }
        }

        for (String id : activeSources)
        {
            // Check if to create or to retrieve
            if (!externalSources.containsKey(id)) {
                MPQuadaRixLocationSource ms = new MPQuadaRixLocationSource(new WeakReference<>(QuadaRix.d().getApplicationContext()), id);
                // Observers are attached before the source is added and asked for locations, so
                // its first update is not missed.
                ms.addLocationsObserver(eventRelay);

                if (locationsObserver != null) {
                    ms.addLocationsObserver(locationsObserver);
                }

                externalSources.put(id, ms);
                locationSources.add(ms);
                // With a null listener nobody is told when this request completes.
                ms.requestLocations(null);
            } else {
                MPQuadaRixLocationSource msource = (MPQuadaRixLocationSource) externalSources.get(id);
                if (msource != null) {
                    msource.requestLocations(null);
                }
            }
        }
    }

    public void indexLocation(MPLocation location)
    {
        // Locations without a venue go to the dynamic grid, whose cells getCellsForExtent checks
        // on every call; venue locations are found through the venue bounds instead.
        if (location.getVenue() == null) addToDynamicGrid(location);
        else addToGrid(location);
    }

    private void addToGrid(MPLocation location)
    {
        for (Cell xs : Grid.getCells(location.getBounds())) putInCell(xs, location);
    }

    private void addToDynamicGrid(MPLocation location)
    {
        for (Cell xs : Grid.getCells(location.getBounds()))
        {
            putInCell(xs, location);
            dynamicCells.add(xs);
        }
    }

    private void putInCell(final Cell cell, final MPLocation location)
    {
        // A location is keyed by itself, so adding it again only replaces its floor value. The
        // stored floor index is not read back; getLocationsInCell compares the location's current
        // floor index.
        if (cellLocations.get(cell) == null)
        {
            cellLocations.put(cell, new HashMap<MPLocation, Integer>(1));
        }

        // MPLocation objects are managed by this instance.
        cellLocations.get(cell).put(location, location.getFloorIndex());
    }

    public void removeFromGrid(MPLocation location)
    {
        if (location != null)
        {
            // Cells come from the location's current bounds, so it is removed only from the cells
            // those bounds cover. Cell maps left empty are dropped.
            for (final Cell cell : Grid.getCells(location.getBounds()))
            {
                Map<MPLocation, Integer> m = cellLocations.get(cell);
                if (m != null)
                {
                    m.remove(location);
                    if (m.isEmpty())
                    {
                        cellLocations.remove(cell);
                    }
                }
            }
        }
    }

    public List<MPLocation> getLocationsInCell(final Cell cell, int floorIndex, boolean updateRequest)
    {
        // Keyed by location id, so two objects with the same id in one cell give one entry.
        final Map<String, MPLocation> locationMapping = new HashMap<>();
        final Map<MPLocation, Integer> cellMapping = cellLocations.get(cell);
        if (cellMapping != null)
        {
            for (MPLocation xs : cellMapping.keySet())
            {
                if (xs.getFloorIndex() == floorIndex)
                {
                    locationMapping.put(xs.getLocationId(), xs);
                }
            }
        }

        return new ArrayList<>(locationMapping.values());
    }

    public List<MPLocation> getLocationsInCellFiltered(final Cell cell, int floorIndex, boolean updateRequest, List<MPLocation> filteredLocations)
    {
        final List<MPLocation> locationMapping = getLocationsInCell(cell, floorIndex, updateRequest);
        // retainAll keeps only the elements that equal one in filteredLocations.
        locationMapping.retainAll(filteredLocations);

        return locationMapping;
    }

    public List<Cell> getCellsForExtent(MPMapExtend extent)
    {
        List<Cell> cells = new ArrayList<>(4);
        MPLatLngBounds bounds = extent.toLatLngBounds();

        for (MPVenue venue : venues)
        {
            MPMultiPolygonGeometry multi = venue.getLocationBounds();
            double [][][][] polys = multi.getCoordinates();
            for (double [][][] xs : polys)
            {
                MPPolygonGeometry poly = new MPPolygonGeometry(xs);
                // One pass per polygon of each venue. Overlapping polygons can add the same cell
                // more than once, and dynamic cells are added on top.
                MPLatLngBounds intersection = bounds.intersection(poly.getLatLngBounds());
                cells.addAll(Grid.getCells(intersection));
            }
        }

        for (Cell xs : dynamicCells)
        {
            // Dynamic cells are included only when they touch the extent.
            if (xs.intersects(bounds))
            {
                cells.add(xs);
            }
        }

        return cells;
    }

    public void setLocationsObserver(final MPLocationsObserver locationsObserver)
    {
        this.locationsObserver = locationsObserver;
    }

    /**
     * The single MILocationSource registered with the native service. It presents all registered
     * sources as one, with source id 0.
     */
    public static class LocationSourceAdapter implements MILocationSource
    {
        private LocationDataManager manager;

        public LocationSourceAdapter(LocationDataManager manager)
        {
            this.manager = manager;
        }

        public void detach()
        {
            this.manager = null;
        }

        @Override
        public void addLocationsObserver(MILocationsObserver observer)
        {
            if (observer != null)
            {
                // Remove before add, so an observer is held once and moves to the end of the list.
                manager.getObservers().remove(observer);
                manager.getObservers().add(observer);
            }
        }

        @Override
        public ArrayList<MILocation> getLocations()
        {
            if (manager == null) return new ArrayList<>(0);
            // Before QuadaRix is initialized no locations are returned, and waitingForInit
            // records that the service asked too early.
            if (QuadaRix.isInitialized() == false) {
                this.manager.waitingForInit = true;
                return new ArrayList<>(512);
            }
            this.manager.waitingForInit = false;

            int nLocations = 0;
            for (MPLocationSource xs : manager.getLocationSources()) nLocations += xs.getLocations().size();
            // Capacity only: the total count, or 512 when no source has locations yet.
            if (nLocations <= 0) nLocations = 512;
            ArrayList<MILocation> list = new ArrayList<>(nLocations);

            List<MPLocation> locations;
            for (MPLocationSource arc : manager.getLocationSources())
            {
                locations = arc.getLocations();
                // Indexed before conversion, so every location has its sort order and is in both
                // lookup tables before the service receives it.
                manager.addLocations(locations, arc);
                for (MPLocation loc : locations)
                {
                    list.add(loc.getOrCreateMiLocation(manager));
                }
            }
            return list;
        }

        @Override
        public void removeLocationsObserver(MILocationsObserver observer)
        {
            if (observer != null) manager.getObservers().remove(observer);
        }

        @Override
        public int sourceId()
        {
            return 0;
        }

        @Override
        public MILocationSourceStatus status()
        {
            switch (manager.getStatus())
            {
                case AVAILABLE:
                    return MILocationSourceStatus.AVAILABLE;
                case INITIALISING:
                    return MILocationSourceStatus.INITIALISING;
                case NOT_INITIALIZED:
                    return MILocationSourceStatus.NOT_INITIALIZED;
                // UNAVAILABLE and any unnamed status both map to UNAVAILABLE.
                case UNAVAILABLE:
                    // Fall through to default;
                default:
                    return MILocationSourceStatus.UNAVAILABLE;
            }
        }
    }

    /**
     * Receives source events on any thread and handles them on the location thread, where the
     * caches are changed. Observers are then told with the adapter as source.
     */
    public static class LocationEventRelay implements MPLocationsObserver
    {
        private LocationDataManager manager;

        private void notifyDeleted(List<MPLocation> deletedLocations, MPLocationSource source)
        {
            // Work on a copy of the deleted locations.
            final List<MPLocation> dLocs = new ArrayList<>(deletedLocations);

            // Read once, since detach() may clear the field while this runs.
            LocationDataManager mgr = manager;

            if (mgr == null) return;

            for (final MPLocation xs : dLocs)
            {
                // Order matters: the grid and lookup tables are cleared first, while the sort keys
                // stay on the objects so they can still be collected for the observers.
                mgr.removeFromGrid(xs);
            }

            // Remove them from the global fast-lookup list.
            mgr.removeLocations(dLocs, source);

            // Then, we gather the sort keys assigned for each location and include them in the note.
            ArrayList<Integer> sortKeys = new ArrayList<>(dLocs.size());
            for (final MPLocation xs : dLocs)
            {
                sortKeys.add(xs.getSortOrder());
            }

            for (MILocationsObserver observer : mgr.getObservers())
            {
                // Observers get sort keys, the same keys the service uses, with the adapter as
                // source.
                observer.onLocationsDeleted(sortKeys, mgr.getSourceAdapter());
            }
        }

        private void notifyUpdated(final List<MPLocation> updatedLocations, MPLocationSource source)
        {
            final List<MPLocation> uLocs = new ArrayList<>(updatedLocations);

            LocationDataManager mgr = manager;

            if (mgr == null) return;

            for (final MPLocation xs : updatedLocations)
            {
                // Grid first, then addLocations, which gives new ids their sort order before
                // getOrCreateMiLocation is called.
                mgr.indexLocation(xs);
            }

            // Let the retrieval-interface also hold the references.
            mgr.addLocations(uLocs, source);

            // Convert to MILocations for the observers, without duplicates.
            ArrayList<MILocation> milocations = new ArrayList<>(uLocs.size());

            MILocation tmp;
            for (final MPLocation loc : uLocs)
            {
                tmp = loc.getOrCreateMiLocation(mgr);
                // Remove then add keeps each MILocation once, at the position of its last
                // occurrence.
                milocations.remove(tmp);
                milocations.add(tmp);
            }

            for (MILocationsObserver xs : mgr.getObservers())
            {
                xs.onLocationsUpdated(milocations, mgr.getSourceAdapter());
            }
        }

        private static void updateStatus(LocationDataManager mgr)
        {
            // Recomputed from all sources, whichever one reported; stored only when it changed.
            MPLocationSourceStatus status = mgr.computeStatus();
            if (status != mgr.getStatus())
            {
                mgr.setStatus(status);
            }
        }

        public void detach()
        {
            manager = null;
        }

        public LocationEventRelay(LocationDataManager manager)
        {
            this.manager = manager;
        }

        @Override
        public void onLocationsDeleted(final List<MPLocation> deletedLocations, final MPLocationSource source)
        {
            // Null lists are ignored. A relay that is already detached still queues the task,
            // which then returns.
            if (deletedLocations == null || (manager != null && manager.isTerminated())) return;
            ThreadPoolManager.runOnLocationThread(() -> notifyDeleted(deletedLocations, source));
        }

        @Override
        public void onLocationsUpdated(final List<MPLocation> updatedLocations, final MPLocationSource source)
        {
            if (updatedLocations == null || (manager != null && manager.isTerminated())) return;
            ThreadPoolManager.runOnLocationThread(() -> notifyUpdated(updatedLocations, source));
        }

        @Override
        public void onStatusChanged(final MPLocationSourceStatus status, final MPLocationSource source)
        {
            final LocationDataManager mgr = manager;
            if (mgr == null) return;
            // The status and source passed in are not used.
            ThreadPoolManager.runOnLocationThread(() -> updateStatus(mgr));
        }
    }
}
