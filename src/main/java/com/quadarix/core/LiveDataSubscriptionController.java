/*
 * Keeps the live-data topic subscriptions of LiveDataManager in step with what the map shows, and
 * turns received live values into badges on location markers. Once the active model arrives,
 * either at once or after a Wi-Fi or cellular network appears, each idle camera event runs
 * refreshVisibleBuildings on the thread pool, which redraws badges and calls updateSubscriptions.
 * Each domain has a topic list, whose null or non-null state says whether the domain is
 * subscribed, and a listener that receives forwarded updates and suppresses the built-in badge for
 * that domain. subscribe and stopSubscription set those lists and listeners. When the count of
 * subscribed domains equals the model's domain count, the topics are pooled into pendingTopics and
 * synced as one set without a domain type.
 */
package com.quadarix.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.models.MPCameraEvent;
import com.quadarix.core.models.MPLatLngBounds;
import com.quadarix.core.models.MPVisibleRegion;
import com.quadarix.livedata.ActiveLiveDataModel;
import com.quadarix.livedata.AvailabilityProperty;
import com.quadarix.livedata.LiveDataManager;
import com.quadarix.livedata.LiveTopicCriteria;
import com.quadarix.livedata.LiveUpdate;
import com.quadarix.livedata.MPLiveTopic;
import com.quadarix.livedata.OccupancyProperty;
import com.quadarix.log.enums.Event;
import com.quadarix.log.enums.LogDomain;
import com.quadarix.log.model.LogEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * State is read and written both on the thread pool (refreshVisibleBuildings, syncTopics) and on
 * the caller's thread (subscribe, stopSubscription, unsubscribeAll); of these methods, only
 * syncTopics is synchronized.
 */
class LiveDataSubscriptionController {

    /**
     * Log tag passed to MPDebugLog when reading the visible region throws.
     */
    static final String TAG = "o0";

    /**
     * Static, so every instance shares one value; it goes into every criteria builder and stays
     * null until QuadaRix has a data set, either at construction or when the ready listener fires.
     */
    private static String dataSetId;
    /**
     * Per-domain topic lists: null means the domain is not subscribed, while a list, even an empty
     * one, counts as subscribed in allDomainsActive and holds the topics currently subscribed with
     * LiveDataManager for that domain.
     */
    private List<MPLiveTopic> availabilityTopics = null;
    private List<MPLiveTopic> occupancyTopics = null;
    private List<MPLiveTopic> positionTopics = null;
    private List<MPLiveTopic> temperatureTopics = null;
    private List<MPLiveTopic> countTopics = null;
    private List<MPLiveTopic> co2Topics = null;
    private List<MPLiveTopic> humidityTopics = null;
    /**
     * Once every domain of the active model is subscribed, the per-domain topics are moved here
     * and synced as one "any" domain. It is set back to null when a subscription stops or all
     * topics are unsubscribed.
     */
    private List<MPLiveTopic> pendingTopics = null;

    /**
     * A non-null listener receives that domain's updates in dispatchLiveUpdate and makes
     * hasListener true, which stops updateLocationBadge from drawing that domain's value.
     */
    private OnLiveLocationUpdateListener availabilityListener = null;
    private OnLiveLocationUpdateListener occupancyListener = null;
    private OnLiveLocationUpdateListener positionListener = null;
    private OnLiveLocationUpdateListener temperatureListener = null;
    private OnLiveLocationUpdateListener countListener = null;
    private OnLiveLocationUpdateListener co2Listener = null;
    private OnLiveLocationUpdateListener humidityListener = null;

    /**
     * Buildings inside the visible bounds and the floor index from the last refresh;
     * buildVisibleCriteria and createBuildingCriteria read both.
     */
    private List<MPBuilding> buildings = new ArrayList<>();
    private int floorIndex;
    /**
     * Its domain type list decides which domains updateSubscriptions syncs one by one, and it sets
     * the target count in allDomainsActive.
     */
    private ActiveLiveDataModel activeModel = null;
    /**
     * Set to true together with the model by activateModel or the network callback;
     * refreshVisibleBuildings does nothing while it is false, so no sync runs before the model
     * arrives.
     */
    private boolean active = false;
    /**
     * Supplies the marker locations used for badges and location criteria, and is refreshed after
     * badges change.
     */
    private final MapViewHost locationCache;

    private final MapEventHandler mapEventSource;
    private final LiveDataManager liveDataManager;
    private final MapContext mapContext;

    /**
     * Colour for numeric badges drawn when a location has both occupancy and availability values.
     */
    private static final int ACCENT_COLOR = Color.parseColor("#ad5f00");


    /**
     * Fetches the active model right away when a network is reported and otherwise defers the
     * fetch to networkCallback; listeners are registered in both cases, but idle refreshes stay
     * inert until the model sets active.
     */
    public LiveDataSubscriptionController(
            MapContext mapContext,
            MapViewHost locationCache,
            MapEventHandler mapEventHandler
    ) {
        liveDataManager = LiveDataManager.getInstance();

        // Read now if the data set is already loaded.
        if (QuadaRix.getDataSet() != null) {
            dataSetId = QuadaRix.getDataSet().getId();
        }

        // The data set can still be null at construction, so the id is refreshed again when
        // QuadaRix reports ready.
        QuadaRix.addOnQuadaRixReadyListener(LiveDataSubscriptionController::updateDataSetId);
        this.mapContext = mapContext;
        mapEventSource = mapEventHandler;
        this.locationCache = locationCache;


        if (QuadaRix.isNetworkAvailable()) {
            liveDataManager.getActiveLiveData(this::activateModel);
        } else {
            // Without an application context no callback is registered, and the model stays null.
            if (QuadaRix.getApplicationContext() != null) {
                ConnectivityManager cm = (ConnectivityManager) QuadaRix.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // networkCallback is already set here, because instance field initializers run
                // before the constructor body even when the field is declared further down.
                cm.registerNetworkCallback(
                        new NetworkRequest.Builder()
                                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                                .build(),
                        networkCallback);
            }
        }
        registerListeners();
    }


    /**
     * Fetches the model when a network appears, and unregisters itself only inside the fetch
     * callback, so the registration lasts until the model arrives.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            liveDataManager.getActiveLiveData((ActiveLiveDataModel model) -> {
                if (QuadaRix.getApplicationContext() != null) {
                    ConnectivityManager cm = (ConnectivityManager) QuadaRix.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    cm.unregisterNetworkCallback(networkCallback);
                }

                // Same effect as activateModel: store the model, then mark the controller active.
                setActiveModel(model);
                setActive(true);
            });
        }
    };

    public void setActiveModel(ActiveLiveDataModel model) {
        this.activeModel = model;
    }

    public LiveDataManager getLiveDataManager() {
        return liveDataManager;
    }

    /**
     * The refresh is queued on the thread pool, so it has not run yet when this returns.
     */
    public void onMapIdle() {
        //Enforce a location refresh
        onCameraEvent(MPCameraEvent.IDLE);
    }

    /**
     * Undoes one domain completely: unsubscribes its topics, sets its list to null so
     * allDomainsActive stops counting it, and drops its listener so updateLocationBadge draws that
     * domain again. An unknown domain string matches no case and changes nothing.
     */
    private void unsubscribeDomain(@NonNull String domainType) {
        switch (domainType) {
            case "availability":
                if (availabilityTopics != null) {
                    for (MPLiveTopic topic : availabilityTopics) {
                        liveDataManager.unsubscribeTopic(topic);
                    }
                    availabilityTopics = null;
                }
                availabilityListener = null;
                break;
            case "occupancy":
                if (occupancyTopics != null) {
                    for (MPLiveTopic topic : occupancyTopics) {
                        liveDataManager.unsubscribeTopic(topic);
                    }
                    occupancyTopics = null;
                }
                occupancyListener = null;
                break;
            case "position":
                if (positionTopics != null) {
                    for (MPLiveTopic topic : positionTopics) {
                        liveDataManager.unsubscribeTopic(topic);
                    }
                    positionTopics = null;
                }
                positionListener = null;
                break;
            case "temperature":
                if (temperatureTopics != null) {
                    for (MPLiveTopic topic : temperatureTopics) {
                        liveDataManager.unsubscribeTopic(topic);
                    }
                    temperatureTopics = null;
                }
                temperatureListener = null;
                break;
            case "count":
                if (countTopics != null) {
                    for (MPLiveTopic topic : countTopics) {
                        liveDataManager.unsubscribeTopic(topic);
                    }
                    countTopics = null;
                }
                countListener = null;
                break;
            case "co2":
                if (co2Topics != null) {
                    for (MPLiveTopic topic : co2Topics) {
                        liveDataManager.unsubscribeTopic(topic);
                    }
                    co2Topics = null;
                }
                co2Listener = null;
                break;
            case "humidity":
                if (humidityTopics != null) {
                    for (MPLiveTopic topic : humidityTopics) {
                        liveDataManager.unsubscribeTopic(topic);
                    }
                    humidityTopics = null;
                }
                humidityListener = null;
                break;
        }
    }

    /**
     * Only clears the lists, so every domain still counts as subscribed and keeps its listener.
     * The next idle sync subscribes the visible topics again. pendingTopics are unsubscribed too.
     */
    public void unsubscribeAll() {
        // After pooling, the per-domain lists are empty and the subscribed topics sit in
        // pendingTopics, so in that state this call does most of the work.
        unsubscribePendingTopics();
        if (availabilityTopics != null) {
            for (MPLiveTopic topic : availabilityTopics) {
                liveDataManager.unsubscribeTopic(topic);
            }
            availabilityTopics.clear();
        }
        if (occupancyTopics != null) {
            for (MPLiveTopic topic : occupancyTopics) {
                liveDataManager.unsubscribeTopic(topic);
            }
            occupancyTopics.clear();
        }
        if (positionTopics != null) {
            for (MPLiveTopic topic : positionTopics) {
                liveDataManager.unsubscribeTopic(topic);
            }
            positionTopics.clear();
        }
        if (temperatureTopics != null) {
            for (MPLiveTopic topic : temperatureTopics) {
                liveDataManager.unsubscribeTopic(topic);
            }
            temperatureTopics.clear();
        }
        if (countTopics != null) {
            for (MPLiveTopic topic : countTopics) {
                liveDataManager.unsubscribeTopic(topic);
            }
            countTopics.clear();
        }

        if (co2Topics != null) {
            for (MPLiveTopic topic : co2Topics) {
                liveDataManager.unsubscribeTopic(topic);
            }
            co2Topics.clear();
        }
        if (humidityTopics != null) {
            for (MPLiveTopic topic : humidityTopics) {
                liveDataManager.unsubscribeTopic(topic);
            }
            humidityTopics.clear();
        }
    }

    /**
     * Setting null rather than clearing makes the next pooled sync collect the per-domain lists
     * again.
     */
    private void unsubscribePendingTopics() {
        if (pendingTopics != null) {
            for (MPLiveTopic topic : pendingTopics) {
                liveDataManager.unsubscribeTopic(topic);
            }
            pendingTopics = null;
        }
    }

    private void refreshLocationCache() {
        locationCache.refresh();
    }

    /**
     * Runs on the thread pool after an idle camera event. It snapshots the buildings in the
     * visible bounds and the current floor index, redraws the badge of each marker that already
     * has a bitmap, then syncs subscriptions for those markers. Nothing happens when QuadaRix has
     * no buildings, the bounds are null or the controller is not yet active.
     */
    private void refreshVisibleBuildings() {
        CameraTargetTracker mapState = mapContext.getMapState();
        MapCameraState cameraState = mapState.getCameraState();
        MPLatLngBounds mapBounds = cameraState.getVisibleBounds();

        if (QuadaRix.getBuildings() != null) {
            if (mapBounds != null && active) {
                // The building list is replaced, not merged, so buildings that left the view stop
                // producing criteria.
                buildings = QuadaRix.getBuildings().getBuildingsInBounds(mapBounds);
                floorIndex = mapState.getFloorIndex();

                // First update all locations currently on the map with the respective
                // data (temperature, occupancy etc)
                List<MPLocation> locations = new ArrayList<>(locationCache.getMarkers());
                // The markers are copied first, so the badge loop and the sync work on one fixed
                // list even if the cache changes meanwhile.
                for (MPLocation location : locations) {
                    // Markers without a bitmap get no badge but are still passed to
                    // updateSubscriptions.
                    if (location != null && location.getMarkerBitmap() != null) {
                        updateLocationBadge(location);
                    }
                }

                updateSubscriptions(locations);
            }
        }
    }

    /**
     * Only IDLE starts work; other events are ignored.
     */
    private void onCameraEvent(MPCameraEvent event) {
        if (event == MPCameraEvent.IDLE) {
            // The refresh runs on the thread pool so the camera callback returns at once.
            ThreadPoolManager.executeAsync(this::refreshVisibleBuildings);
        }
    }

    /**
     * Runs before the map redraws a batch of locations. Each location carrying live updates gets
     * its badge redrawn, and a single cache refresh is scheduled for the whole call if any of them
     * is among the cached locations, however many match.
     */
    private void onLocationsWillUpdate(@NonNull List<MPLocation> locations) {
        boolean requiresLocationCacheRefresh = false;
        for (MPLocation location : locations) {
            if (!location.getLiveUpdates().isEmpty()) {
                updateLocationBadge(location);
                // Locations outside the cache get a new badge but trigger no refresh.
                if (locationCache.getLocations().contains(location)) {
                    requiresLocationCacheRefresh = true;
                }
            }
        }

        // Refresh the cached locations on the main thread after a 50ms delay
        if (requiresLocationCacheRefresh) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> refreshLocationCache(), 50);
        }
    }

    /**
     * Chooses between two modes. When allDomainsActive holds, the per-domain lists are pooled once
     * into pendingTopics and synced as "any". Otherwise each domain that has a list and appears in
     * the model's domain types is synced on its own list, so a subscribed domain the model does
     * not list is skipped.
     */
    private void updateSubscriptions(@NonNull List<MPLocation> locations) {
        if (allDomainsActive()) {
            // Pooling happens once; later calls reuse pendingTopics until stopSubscription or
            // unsubscribeAll sets it to null.
            if (pendingTopics == null) {
                pendingTopics = collectPendingTopics();
            }
            syncTopics("any", pendingTopics, locations);
        } else if (active && activeModel != null && activeModel.getDomainTypes() != null) {
            if (availabilityTopics != null && activeModel.getDomainTypes().contains("availability")) {
                syncTopics("availability", availabilityTopics, locations);
            }
            if (occupancyTopics != null && activeModel.getDomainTypes().contains("occupancy")) {
                syncTopics("occupancy", occupancyTopics, locations);
            }
            if (positionTopics != null && activeModel.getDomainTypes().contains("position")) {
                syncTopics("position", positionTopics, locations);
            }
            if (temperatureTopics != null && activeModel.getDomainTypes().contains("temperature")) {
                syncTopics("temperature", temperatureTopics, locations);
            }
            if (countTopics != null && activeModel.getDomainTypes().contains("count")) {
                syncTopics("count", countTopics, locations);
            }
            if (co2Topics != null && activeModel.getDomainTypes().contains("co2")) {
                syncTopics("co2", co2Topics, locations);
            }
            if (humidityTopics != null && activeModel.getDomainTypes().contains("humidity")) {
                syncTopics("humidity", humidityTopics, locations);
            }
        }
    }

    /**
     * @return true if the number of subscribed domain types equals the number of domain types of the active model
     */
    private boolean allDomainsActive() {
        // Only counts are compared, not names: subscriptions to availability and co2 against a
        // model listing occupancy and temperature give 2 and 2, so the result is true. A model
        // with no domain types and no subscribed domains also gives true.
        int subscribedDomains = 0;
        if (availabilityTopics != null) {
            subscribedDomains++;
        }
        if (positionTopics != null) {
            subscribedDomains++;
        }
        if (occupancyTopics != null) {
            subscribedDomains++;
        }
        if (temperatureTopics != null) {
            subscribedDomains++;
        }
        if (countTopics != null) {
            subscribedDomains++;
        }
        if (co2Topics != null) {
            subscribedDomains++;
        }
        if (humidityTopics != null) {
            subscribedDomains++;
        }
        return activeModel != null && activeModel.getDomainTypes().size() == subscribedDomains;
    }

    /**
     * Moves rather than copies: each per-domain list is emptied but left non-null, so the domains
     * keep counting in allDomainsActive while the returned list owns their topics. Example:
     * availability [A, B] and occupancy [C] give [A, B, C] and two empty lists.
     */
    private List<MPLiveTopic> collectPendingTopics() {
        List<MPLiveTopic> pendingTopics = new ArrayList<>();
        if (availabilityTopics != null) {
            pendingTopics.addAll(availabilityTopics);
            availabilityTopics.clear();
        }

        if (occupancyTopics != null) {
            pendingTopics.addAll(occupancyTopics);
            occupancyTopics.clear();
        }

        if (positionTopics != null) {
            pendingTopics.addAll(positionTopics);
            positionTopics.clear();
        }

        if (temperatureTopics != null) {
            pendingTopics.addAll(temperatureTopics);
            temperatureTopics.clear();
        }

        if (countTopics != null) {
            pendingTopics.addAll(countTopics);
            countTopics.clear();
        }

        if (co2Topics != null) {
            pendingTopics.addAll(co2Topics);
            co2Topics.clear();
        }

        if (humidityTopics != null) {
            pendingTopics.addAll(humidityTopics);
            humidityTopics.clear();
        }

        return pendingTopics;
    }

    /**
     * Diffs the wanted criteria against one domain's current topics and edits that list in place.
     * Example: topics [A, B] and criteria [B, C] give toRemove [A]; B is taken out of criteria, A
     * is unsubscribed, C is subscribed, and topics end as [B, C]. Being synchronized serialises
     * overlapping thread-pool syncs on this instance.
     */
    private synchronized void syncTopics(@NonNull String domainType, @NonNull List<MPLiveTopic> topics, @NonNull List<MPLocation> cachedLocations) {

        //Create the building (aka visible) criteria
        List<LiveTopicCriteria> criteria = buildVisibleCriteria(domainType);

        // Then create location criteria for each location.
        for (MPLocation location : cachedLocations) {
            if (location == null) {
                continue;
            }

            LiveTopicCriteria locationCriteria = createLocationCriteria(domainType, location);

            criteria.add(locationCriteria);
        }

        // Check which of the current topics are no longer wanted (aka they're in the set to remove),
        // and pop the still wanted ones from the criteria.
        List<MPLiveTopic> toRemove = new ArrayList<>();
        for (MPLiveTopic topic : topics) {
            // Matching uses the topic's equals against each criterion, and remove drops only the
            // first equal criterion.
            if (!criteria.contains(topic)) {
                toRemove.add(topic);
            } else {
                criteria.remove(topic);
            }
        }

        //Unsubscribe these topics
        for (MPLiveTopic topic : toRemove) {
            liveDataManager.unsubscribeTopic(topic);
        }

        // Remove the unsubscribed topics from the current subset
        topics.removeAll(toRemove);

        // And finally, what is left of criteria should be subscribed to
        if (criteria.size() > 0) {
            // The leftover criteria go into topics as they are, which compiles because
            // LiveTopicCriteria is an MPLiveTopic; an empty remainder sends no subscribe call.
            liveDataManager.subscribeTopics(criteria);
            topics.addAll(criteria);
        }
    }

    @NonNull
    private List<LiveTopicCriteria> buildVisibleCriteria(String domainType) {
        List<LiveTopicCriteria> topicCriteriaList = new ArrayList<>();

        MPVisibleRegion vr = null;

        try {
            vr = mapContext.getMapState().getCameraState().getProjection().getVisibleRegion();
        } catch (IllegalStateException ex) {
            MPDebugLog.LogE(TAG, "IllegalStateException caught: " + ex.getMessage());
        }

        if (vr != null) {
            // The four corners are listed in order around the viewport before the area is taken.
            List corners = new ArrayList<>();
            corners.add(vr.farLeft);
            corners.add(vr.farRight);
            corners.add(vr.nearRight);
            corners.add(vr.nearLeft);

            double mapArea = GeoMath.area(corners);
            // Iterates a copy of the buildings field, which refreshVisibleBuildings replaces on
            // each idle refresh.
            List<MPBuilding> visibleBuildings = new ArrayList<>(buildings);
            for (MPBuilding building : visibleBuildings) {
                // A building without a floor at floorIndex adds nothing.
                MPFloor floor = building.getFloorByIndex(floorIndex);
                if (floor != null) {
                    // Example: a viewport area of 2,000,000 puts the bar at 100,000, so a floor
                    // area of 99,999 adds no criterion.
                    double floorArea = floor.getGeometry().getArea();
                    /*
                     * Only subscribe to a building's floor, if the floor is larger than 5% of the visible viewport.
                     * */
                    if (floorArea >= 0.05 * mapArea) {
                        //Create building criteria
                        LiveTopicCriteria criteria = createBuildingCriteria(domainType, building);
                        if (criteria != null) {
                            topicCriteriaList.add(criteria);
                        }
                    }
                }
            }
        }

        return topicCriteriaList;
    }

    @Nullable
    private LiveTopicCriteria createBuildingCriteria(String domainType, MPBuilding building) {
        LiveTopicCriteria criteria;

        MPFloor floor = (MPFloor) building.prepareFloors().get(floorIndex);
        if (floor != null) {
            if (domainType.equals("any")) {
                criteria = LiveTopicCriteria
                        .getBuilder(dataSetId)
                        .setBuildingId(building.getId())
                        .setFloorId(floor.getFloorId())
                        .build();
            } else {
                criteria = LiveTopicCriteria
                        .getBuilder(dataSetId)
                        .setBuildingId(building.getId())
                        .setFloorId(floor.getFloorId())
                        .setDomainType(domainType)
                        .build();
            }
        } else {
            criteria = null;
        }
        return criteria;
    }

    @NonNull
    private LiveTopicCriteria createLocationCriteria(String domainType, MPLocation location) {
        LiveTopicCriteria criteria;
        if (domainType.equals("any")) {
            criteria = LiveTopicCriteria
                    .getBuilder(dataSetId)
                    .setLocationId(location.getLocationId())
                    .build();
        } else {
            criteria = LiveTopicCriteria
                    .getBuilder(dataSetId)
                    .setLocationId(location.getLocationId())
                    .setDomainType(domainType)
                    .build();
        }
        return criteria;
    }

    /**
     * Each known domain gets a fresh empty topic list, which marks it as subscribed, and the given
     * listener replaces any earlier one; the next idle sync fills the list. "any" subscribes each
     * domain from getAllDomainTypes with realm false, so a single SubscriptionStarted event,
     * tagged "any", is logged when realm is true. An unknown domain returns before any logging.
     */
    public void subscribe(String domainType, boolean realm, OnLiveLocationUpdateListener liveUpdateListener) {
        switch (domainType) {
            case "availability":
                initAvailabilityTopics();

                availabilityListener = liveUpdateListener;
                break;
            case "occupancy":
                initOccupancyTopics();

                occupancyListener = liveUpdateListener;
                break;
            case "position":
                initPositionTopics();

                positionListener = liveUpdateListener;
                break;
            case "temperature":
                initTemperatureTopics();

                temperatureListener = liveUpdateListener;
                break;
            case "count":
                initCountTopics();
                countListener = liveUpdateListener;
                break;
            case "co2":
                initCo2Topics();

                co2Listener = liveUpdateListener;
                break;
            case "humidity":
                initHumidityTopics();

                humidityListener = liveUpdateListener;
                break;
            case "any":
                List<String> domainTypes = getAllDomainTypes();
                for (String domain : domainTypes) {
                    subscribe(domain, false, liveUpdateListener);
                }
                break;
            default:

                return;
        }
        if (realm) {
            LogEvent event = LogEvent.create(LogDomain.LiveData, Event.SubscriptionStarted).addParameter("domain_type", domainType);
            Logger.getInstance().logEvent(event);
        }
        onCameraEvent(MPCameraEvent.MOVE_STARTED_API_ANIMATION);
    }

    /**
     * Unsubscribes one domain, or all seven for "any", and then drops the pooled topics whatever
     * the domain was; an unknown domain leaves pendingTopics untouched.
     */
    public void stopSubscription(String domainType) {
        switch (domainType) {
            case "occupancy":
            case "co2":
            case "count":
            case "temperature":
            case "humidity":
            case "position":
            case "availability":
                unsubscribeDomain(domainType);
                break;
            case "any":
                List<String> domainTypes = getAllDomainTypes();
                for (String domain : domainTypes) {
                    unsubscribeDomain(domain);
                }
                break;
            default:

                return;
        }

        // Example: three domains pooled for a three-domain model; stopping one leaves 2 against 3,
        // so the next idle sync takes the per-domain path and subscribes the other two again from
        // the lists that pooling emptied, if the model lists them.
        unsubscribePendingTopics();

        // Only the success path should be logged.
        LogEvent event = LogEvent.create(LogDomain.LiveData, Event.SubscriptionStopped).addParameter("domain_type", domainType);
        Logger.getInstance().logEvent(event);
    }

    /**
     * Builds a new mutable list on each call; its order sets the order in which "any" subscribes
     * and unsubscribes.
     */
    public List<String> getAllDomainTypes() {
        List<String> domainTypes = new ArrayList<>();
        domainTypes.add("availability");
        domainTypes.add("occupancy");
        domainTypes.add("humidity");
        domainTypes.add("temperature");
        domainTypes.add("co2");
        domainTypes.add("count");
        domainTypes.add("position");
        return domainTypes;
    }

    /**
     * Also set by the network callback; false stops idle refreshes.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Callback for the fetch started in the constructor when a network was available.
     */
    private void activateModel(ActiveLiveDataModel model) {
        activeModel = model;
        active = true;
    }

    /**
     * Wires the three entry points: camera events to onCameraEvent, received live updates to
     * dispatchLiveUpdate, and location batches about to be redrawn to onLocationsWillUpdate.
     */
    private void registerListeners() {
        mapEventSource.setCameraEventListener((MPCameraEvent cameraEvent) -> onCameraEvent(cameraEvent));

        liveDataManager.setOnReceivedLiveUpdateListener(this::dispatchLiveUpdate);
        mapEventSource.setWillUpdateLocationsListener(locations -> onLocationsWillUpdate(locations));
    }

    /**
     * Each init method replaces its domain's list with a new empty one; a non-null list is what
     * marks the domain as subscribed.
     */
    private void initAvailabilityTopics() {
        availabilityTopics = new ArrayList<>();
    }

    private void initOccupancyTopics() {
        occupancyTopics = new ArrayList<>();
    }

    private void initPositionTopics() {
        positionTopics = new ArrayList<>();
    }

    private void initTemperatureTopics() {
        temperatureTopics = new ArrayList<>();
    }

    private void initCountTopics() {
        countTopics = new ArrayList<>();
    }

    private void initCo2Topics() {
        co2Topics = new ArrayList<>();
    }

    private void initHumidityTopics() {
        humidityTopics = new ArrayList<>();
    }

    /**
     * Fallback size when the display rule has no icon size, and the lower bound otherwise.
     */
    private static final int DEFAULT_ICON_HEIGHT = 30;
    private static final int DEFAULT_ICON_WIDTH = 30;

    /**
     * Picks at most one badge per location from its live values and adds it at the bottom left. A
     * domain with a registered listener is ignored here, since that listener gets the update.
     * Occupancy and availability win over the other domains. Without a display rule manager, a
     * location or its display rule nothing is drawn, and no icon is added when no value applies.
     */
    private void updateLocationBadge(@Nullable final MPLocation location) {
        if (QuadaRix.getSharedState().getDisplayRuleManager().get() == null || location == null) {
            // Nothing to do for us.
            return;
        }
        DisplayRuleResolver displayRuleManager = (DisplayRuleResolver) QuadaRix.getSharedState().getDisplayRuleManager().get();
        MPDisplayRule displayRule = displayRuleManager.getLocationRule(location);
        if (displayRule == null) {
            // Nothing to do for us.
            return;
        }

        int iconHeight = 0;
        int iconWidth = 0;
        // If either size is missing, both fall back to 30.
        if (displayRule.getIconWidth() == null || displayRule.getIconHeight() == null) {
            iconHeight = DEFAULT_ICON_HEIGHT;
            iconWidth = DEFAULT_ICON_WIDTH;
        } else {
            // Half the rule's icon size, but never below 30: a rule of 80 by 40 gives width 40 and
            // height 30.
            iconWidth = Math.max(displayRule.getIconWidth() / 2, DEFAULT_ICON_WIDTH);
            iconHeight = Math.max(displayRule.getIconHeight() / 2, DEFAULT_ICON_HEIGHT);
        }

        // Text style for every text and number badge below: anti-aliased white text, 28 pixels, in
        // a font loaded from a fixed system path.
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(28);
        textPaint.setTypeface(Typeface.createFromFile("/system/fonts/DroidSans.ttf"));
        textPaint.setColor(Color.WHITE);

        LiveUpdate occupancy = null;
        LiveUpdate availability = null;
        // A domain with a listener is skipped, so its value goes to the listener instead of being
        // drawn.
        if (!hasListener("occupancy")) {
            occupancy = location.getLiveUpdate("occupancy");
        }
        if (!hasListener("availability")) {
            availability = location.getLiveUpdate("availability");
        }

        Bitmap badge = null;
        // With both values, the availability flag and whether noOfPeople is below 1 together
        // choose between an availability badge and a number in ACCENT_COLOR; an available location
        // with nobody present gets the available badge.
        if (occupancy != null && availability != null) {
            AvailabilityProperty availabilityProp = availability.getAvailabilityProperty();
            OccupancyProperty occupancyProp = occupancy.getOccupancyProperties();
            boolean available = availabilityProp.isAvailable();
            if (available) {
                if (occupancyProp.getNoOfPeople() < 1) {
                    badge = MPLiveBadge.getAvailabilityBadge(iconWidth, iconHeight, true);
                } else {
                    badge = MPLiveBadge.getNaturalNumericBadge(occupancyProp.getNoOfPeople(), textPaint, ACCENT_COLOR);
                }
            } else {
                if (occupancyProp.getNoOfPeople() < 1) {
                    badge = MPLiveBadge.getNaturalNumericBadge(occupancyProp.getNoOfPeople(), textPaint, ACCENT_COLOR);
                } else {
                    badge = MPLiveBadge.getAvailabilityBadge(iconWidth, iconHeight, false);
                }
            }
        } else if (occupancy != null) {
            OccupancyProperty occupancyProp = occupancy.getOccupancyProperties();
            // Occupancy alone always draws the people count, with no accent colour.
            badge = MPLiveBadge.getNaturalNumericBadge(occupancyProp.getNoOfPeople(), textPaint, null);
        } else if (availability != null) {
            AvailabilityProperty availabilityProp = availability.getAvailabilityProperty();
            badge = MPLiveBadge.getAvailabilityBadge(iconWidth, iconHeight, availabilityProp.isAvailable());
        } else {
            // Count is read along with the others but checked last, so temperature, CO2 and
            // humidity all take priority over it.
            LiveUpdate temperature = null;
            LiveUpdate count = null;
            LiveUpdate co2 = null;
            LiveUpdate humidity = null;
            if (!hasListener("temperature")) {
                temperature = location.getLiveUpdate("temperature");
            }
            if (!hasListener("count")) {
                count = location.getLiveUpdate("count");
            }
            if (!hasListener("co2")) {
                co2 = location.getLiveUpdate("co2");
            }
            if (!hasListener("humidity")) {
                humidity = location.getLiveUpdate("humidity");
            }

            if (temperature != null) {
                badge = MPLiveBadge.getTextBadge(temperature.getTemperatureProperty().getLocalizedString(), textPaint, null);
            } else if (co2 != null) {
                // The ppm value is printed with Double.toString, so 415 shows as "415.0".
                badge = MPLiveBadge.getTextBadge(Double.toString(co2.getCO2Property().getPPM()), textPaint, null);
            } else if (humidity != null) {
                badge = MPLiveBadge.getTextBadge(humidity.getHumidityProperty().getRelativeHumidityString(), textPaint, null);
            } else if (count != null) {
                badge = MPLiveBadge.getNaturalNumericBadge(count.getCountProperty().getCount(), textPaint, null);
            }
        }

        // When badge stays null, the location's icons are left as they were.
        if (badge != null) {
            IconHolder iconHolder = new IconHolder(badge, MPAlign.LEFT_BOTTOM);
            location.addIcon(iconHolder);
        }
    }

    /**
     * Forwards an update to the listener of the topic's domain, looking the location up by the
     * update's id. Updates are dropped before QuadaRix is initialized and for unknown location
     * ids. When the topic's domain has no listener, the later checks don't match its name either,
     * so no listener is called.
     */
    private void dispatchLiveUpdate(@NonNull final MPLiveTopic topic, @NonNull final LiveUpdate liveUpdate) {
        if (QuadaRix.isInitialized()) {
            MPLocation location = QuadaRix.getLocationById(liveUpdate.getId());
            if (location != null) {
                if (topic.getDomainType().equals("occupancy")) {
                    if (occupancyListener != null) {
                        occupancyListener.onLocationReceivedLiveUpdate(location);
                        return;
                    }
                }

                if (topic.getDomainType().equals("availability")) {
                    if (availabilityListener != null) {
                        availabilityListener.onLocationReceivedLiveUpdate(location);
                        return;
                    }
                }

                if (topic.getDomainType().equals("position")) {
                    if (positionListener != null) {
                        positionListener.onLocationReceivedLiveUpdate(location);
                        return;
                    }
                }

                if (topic.getDomainType().equals("temperature")) {
                    if (temperatureListener != null) {
                        temperatureListener.onLocationReceivedLiveUpdate(location);
                        return;
                    }
                }

                if (topic.getDomainType().equals("count")) {
                    if (countListener != null) {
                        countListener.onLocationReceivedLiveUpdate(location);
                        return;
                    }
                }

                if (topic.getDomainType().equals("co2")) {
                    if (co2Listener != null) {
                        co2Listener.onLocationReceivedLiveUpdate(location);
                        return;
                    }
                }

                if (topic.getDomainType().equals("humidity")) {
                    if (humidityListener != null) {
                        humidityListener.onLocationReceivedLiveUpdate(location);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Unknown domain names report false.
     */
    private boolean hasListener(String domain) {
        Boolean state = false;
        switch (domain) {
            case "occupancy":
                state = (occupancyListener != null);
                break;
            case "co2":
                state = (co2Listener != null);
                break;
            case "count":
                state = (countListener != null);
                break;
            case "temperature":
                state = (temperatureListener != null);
                break;
            case "humidity":
                state = (humidityListener != null);
                break;
            case "position":
                state = (positionListener != null);
                break;
            case "availability":
                state = (availabilityListener != null);
                break;
            default:
                break;
        }
        return state;
    }

    /**
     * Runs as the QuadaRix ready listener and ignores the error argument. The id is overwritten
     * only when a data set exists, so a ready call without one keeps the earlier value.
     */
    private static void updateDataSetId(final MIError error) {
        if (QuadaRix.getDataSet() != null) {
            dataSetId = QuadaRix.getDataSet().getId();
        }
    }
}
