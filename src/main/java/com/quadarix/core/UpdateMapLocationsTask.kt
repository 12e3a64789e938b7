/*
 * Builds the set of view makers for one map render pass and hands them to the map provider. run
 * reads zoom, bearing, visible bounds and floor, fetches locations cell by cell from the location
 * service, drops inactive ones and turns each into a view maker through createViewMaker, attaching
 * wall and extrusion geometry. The pass may then replace clustered locations with cluster makers
 * and add building outline, floor plan and venue clip makers. renderController receives the
 * fetched locations through addLocations and the rendered ones through setLocations, and
 * clustering reads them back through locationsInView. When there is no map provider, readyListener
 * is notified directly.
 */
package com.quadarix.core

import com.quadarix.core.models.MPIMapProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * run blocks its calling thread through runBlocking and later waits for work on Dispatchers.Main,
 * so it must be run off the main thread or that main-thread step can never resume.
 */
class UpdateMapLocationsTask(
    private val config: MPMapRendererConfig,
    private val renderController: DisplayRuleEvents,
    private val readyListener: MPReadyListener,
    private val stateCallbacks: MapContext?,
    private val displayRuleManager: WeakReference<DisplayRuleResolver>
) : Runnable {


    /**
     * Both rules are resolved once, at construction; if the resolver has already been collected
     * they stay null, and no outline, floor plan or clip makers are produced.
     */
    val buildingOutlineDisplayRule: MPDisplayRule? =
        displayRuleManager.get()?.getSolutionRule(MPSolutionDisplayRule.BUILDING_OUTLINE)
    /**
     * This rule serves both floor plans and venue clips.
     */
    val floorPlanDisplayRule: MPDisplayRule? = displayRuleManager.get()?.findRule("FLOORPLAN")

    companion object {
        const val SOURCE_KEY = "MIGeojson"
    }

    /**
     * Returns the maker paired with the same location, or null when no rule resolves or nothing is
     * visible. Wall and extrusion are attached only if the config flag is true (null counts as
     * off), the rule shows them at this zoom and the collection holds geometry for the locationId.
     */
    private fun createViewMaker(
        mpLocation: MPLocation,
        wallCollection: DerivedGeometryGroup?,
        extrusionCollection: DerivedGeometryGroup?,
        currentZoom: Float, cameraBearing: Float
    ): Pair<MPViewMaker, MPLocation>? {

        // Ensure we have a display rule
        if (displayRuleManager.get() == null) return null
        // The weak reference is read again here because it can be cleared between the two get
        // calls; the elvis covers that case.
        val rule = displayRuleManager.get()?.resolveDisplayRule(mpLocation) ?: return null

        // Determine if we have a wall geometry to use
        val wall = if (wallCollection != null
            && config.isWallEnabled == true
            && rule.isWallVisibleAt(currentZoom)) {

            if (wallCollection.containsGeometry(mpLocation.locationId)) {
                // The non-null assertion relies on containsGeometry and getGeometry agreeing for
                // the same id.
                wallCollection.getGeometry(mpLocation.locationId)!!
            } else {
                null
            }
        } else {
            null
        }
        // Determine if we have an extrusion geometry to use
        val extrusion = if (extrusionCollection != null
            && config.isExtrusionEnabled == true
            && rule.isExtrusionVisibleAt(currentZoom)) {

            if (extrusionCollection.containsGeometry(mpLocation.locationId)) {
                extrusionCollection.getGeometry(mpLocation.locationId)!!
            } else {
                null
            }
        } else {
            null
        }

        // The icon is updated or cleared before the visibility decision, so even a location that
        // ends up with no maker has its badge refreshed.
        if (rule.isBadgeVisibleAt(currentZoom)) {
            // Make marker icon if needed.
            mpLocation.updateIcon(
                BadgeAnchor.fromBadgePosition(rule.badgePosition),
                rule.badgeFillColor,
                rule.badgeStrokeColor,
                rule.badgeRadius,
                rule.badgeScale,
                rule.badgeStrokeWidth
            )
        } else {
            mpLocation.clearIconLayer()
        }

        // In render-all mode every location with a rule gets a maker, whatever its zoom
        // visibility.
        if (MPDebugLog.isRenderAll()) {
            return MPViewMaker(mpLocation, rule, currentZoom, cameraBearing, extrusion, wall, true) to mpLocation
        }

        // The selected location is always rendered, regardless of its zoom visibility
        val selectedLocation: MPLocation? = stateCallbacks?.mapState?.location
        // Matched by identity, not equality; the selected location's maker differs from the others
        // only in passing false as the last argument.
        if (mpLocation === selectedLocation) {
            return MPViewMaker(mpLocation, rule, currentZoom, cameraBearing, extrusion, wall, false ) to mpLocation
        }

        // A location that is neither selected nor visible in any part at the current zoom yields
        // no maker.
        return if (rule.isAnyVisibleAt(currentZoom)) {
            MPViewMaker(mpLocation, rule, currentZoom, cameraBearing, extrusion, wall, true) to mpLocation
        } else {
            null
        }
    }

    override fun run() {
        // A data provider that is null is treated as terminating.
        runBlocking(Dispatchers.Default) {
            // Nothing to render while shutting down or without state callbacks
            if ((QuadaRix.getDataProvider()?.isTerminating ?: true) || (!QuadaRix.isInitialized()) || stateCallbacks == null) {
                return@runBlocking
            }
            val projection = config.projection
            // Handle bearing
            val bearing = stateCallbacks.mapState.cameraState.bearing

            val currentZoom = projection.zoom
            val visibleRegion = projection.visibleRegion
            // The visible bounds decide which search cells are scanned.
            val extend = MPMapExtend(visibleRegion.latLngBounds)
            val floor = stateCallbacks.mapState.floorIndex
            // Fetch walls and extrusions
            val wallCollection = QuadaRix.getDataProvider()!!.derivedWalls
            val extrusionCollection = QuadaRix.getDataProvider()!!.derivedExtrusions

            // Get a location data entity to work with
            val locationDataProvider = QuadaRix.getDataProvider()!!.getLocationService()
            val searchCells = locationDataProvider.getCellsForExtent(extend)

            // Set for tracking valid locations
            val newLocations = HashSet<MPViewMaker>(128)
            // newLocations is a set, so makers that compare equal are kept once; this list keeps
            // every location that produced a maker.
            val renderEnvironmentLocations = ArrayList<MPLocation>(128)


            for (searchCell in searchCells) {

                // Retrieve locations for currently searched cell
                val items = stateCallbacks.items
                // An empty items list means all locations of the floor in this cell; otherwise
                // only those present in items are returned.
                var cellLocations: MutableList<MPLocation> =
                    if (items.isEmpty()) {
                        locationDataProvider.getLocationsInCell(searchCell, floor, true)
                    } else {
                        locationDataProvider.getLocationsInCellFiltered(
                            searchCell,
                            floor,
                            true,
                            items as List<MPLocation>
                        )
                    }

                if (cellLocations.isNotEmpty()) {
                    // The controller is given every fetched location of the cell, including
                    // inactive ones removed just below.
                    renderController.addLocations(cellLocations)
                }

                if (!MPDebugLog.isRenderAll()) {
                    // Remove Locations from cellLocations that are not 'active'
                    val notActive = ArrayList<MPLocation>()
                    for (mpLocation in cellLocations) {
                        // Every fetched location is marked invisible here; in render-all mode
                        // visibility is left untouched.
                        mpLocation.isVisible = false
                        if (!mpLocation.isActive()) {
                            notActive.add(mpLocation)
                        }
                    }
                    // This mutates the list returned by the location service.
                    cellLocations.removeAll(notActive)
                }

                // Either exception skips only the failing location; the rest of the pass goes on.
                // In developer mode it is rethrown instead.
                for (l in cellLocations) {
                    try {
                        val result = createViewMaker(l, wallCollection, extrusionCollection, currentZoom, bearing)
                        if (result != null) {
                            val viewMaker = result.first
                            val location = result.second
                            newLocations.add(viewMaker)
                            renderEnvironmentLocations.add(location)
                        }
                    } catch (ex: NullPointerException) {
                        MPDebugLog.LogE(
                            TAG, "Error rendering location: " + ex.message
                        )
                        // In developer mode the rethrow leaves runBlocking and run, so neither
                        // setViewModels nor readyListener is reached for this pass.
                        if (MPDebugLog.isDeveloperMode()) {
                            throw ex
                        }
                    } catch (ex: ArrayIndexOutOfBoundsException) {
                        MPDebugLog.LogE(TAG, "Error rendering location: " + ex.message)
                        if (MPDebugLog.isDeveloperMode()) {
                            throw ex
                        }
                    }
                }
            }


            // The controller now holds only locations that produced a maker; clustering reads them
            // back from it.
            renderController.setLocations(renderEnvironmentLocations)

            // Do further clustering if enabled
            if (!MPDebugLog.isRenderAll()) {
                // The map's max zoom level is read on the main thread
                val maxZoom = withContext(Dispatchers.Main) {
                    // An unknown max zoom becomes 0, so with a non-negative zoom the check below
                    // fails and clustering is skipped; at zoom 18 with max 21 it runs.
                    if (stateCallbacks.mapState?.cameraState?.mapProvider?.maxZoomLevel != null)
                        stateCallbacks.mapState.cameraState.mapProvider.maxZoomLevel else 0f
                }
                if (config.isClusteringEnabled && currentZoom < maxZoom) {
                    val clusterIconAdapter = renderController.clusterIconAdapter
                    // The projection is read again after the main-thread step rather than reusing
                    // the one from the start of the pass.
                    val newProjection = config.projection
                    val clusterer = LocationClusterer(stateCallbacks.mapState, clusterIconAdapter, newProjection)

                    val clusters = clusterer.clusterLocations(renderController.locationsInView())

                    newLocations.addAll(clusters)

                    // Makers flagged as cluster members are dropped, so each cluster replaces its
                    // member locations.
                    val removed = newLocations.filter { it.isPartOfCluster }
                    newLocations.removeAll(removed)
                }
            }

            // Handle building outline
            if ((stateCallbacks.mapState.building?.cachedLocation != null)&&(stateCallbacks.mapState.building?.getFloorByIndex(stateCallbacks.mapState.floorIndex) != null)) {
                // Reached only when the building has a cached location and a floor at the current
                // index.
                val buildingRule = buildingOutlineDisplayRule
                // A missing rule means no outline.
                val buildingVisible = buildingRule?.isPolygonVisibleAt(currentZoom) ?: false
                if (buildingVisible) {
                    val buildingLocation = stateCallbacks.mapState.building.cachedLocation
                    newLocations.add(
                        MPBuildingOutlineViewMaker(
                            buildingLocation,
                            buildingOutlineDisplayRule,
                            currentZoom,
                            bearing,
                            null,
                            null
                        )
                    )
                }
            }

            // Handle floor plans
            if (config.isFloorPlanEnabled == true) {
                val floorplanCollection = QuadaRix.getDataProvider()!!.derivedFloorplans
                val buildingsCollection = QuadaRix.getBuildings()
                if ((floorplanCollection != null) && (buildingsCollection != null)) {
                    val buildings =
                        buildingsCollection.getBuildingsInBounds(projection.visibleRegion.latLngBounds)
                    // A floor plan maker needs a floor at the current index, derived geometry for
                    // its floorId and a floor plan rule; any missing piece skips that building.
                    for (building in buildings) {
                        val mpFloor = building.getFloorByIndex(stateCallbacks.mapState.floorIndex)
                        if (mpFloor != null) {
                            if (floorplanCollection.containsGeometry(mpFloor.floorId)) {
                                if (floorPlanDisplayRule != null) {
                                    // The floor is turned into a location tagged with its
                                    // building's venueId.
                                    val fromFloor = mpFloor.toLocation(building.venueId)
                                    newLocations.add(
                                        MPFloorPlanViewMaker(
                                            fromFloor,
                                            floorPlanDisplayRule,
                                            currentZoom,
                                            bearing,
                                            null,
                                            floorplanCollection.getGeometry(mpFloor.floorId)!!
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }


            // Handle venue clips
            if (config.isClipLayerEnabled) {
                val venueCollection = QuadaRix.getVenues()
                if (venueCollection != null && floorPlanDisplayRule != null) {

                    // One clip maker is added per venue in view, reusing the floor plan rule.
                    val venues =
                        venueCollection.getVenuesInBounds(projection.visibleRegion.latLngBounds)!!
                    for (v in venues) {

                        newLocations.add(
                            MPVenueClipViewMaker(
                                v.location, floorPlanDisplayRule,
                                currentZoom,
                                bearing,
                                null,
                                null
                            )
                        )
                    }
                }
            }

            val mapProvider: MPIMapProvider? = stateCallbacks.mapControl.mapProvider
            if (mapProvider != null) {
               // Terminating and initialized state are checked again because the pass may have
               // taken long; returning here notifies nobody.
               if ((QuadaRix.getDataProvider()?.isTerminating ?: true)||(!QuadaRix.isInitialized())){
                   return@runBlocking
               }
                // The set is copied to a list, so makers reach the provider in no defined order.
                mapProvider.setViewModels(newLocations.toList(), config, readyListener)
            } else {
                // Without a map provider the listener is told the pass is done straight away.
                readyListener.onResult()
            }
        }
    }
}
