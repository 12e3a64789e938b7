/*
 * Plans routes between two map points by choosing among a direct venue-graph query, a single
 * external provider query, or distance-matrix lookups that pick the best building entry point(s)
 * when the points sit in two venues or only one sits in a venue. query classifies both points with
 * getGraphId and sends matrix requests through requestMatrix; computeBestEntryPoints stores each
 * asynchronous matrix answer and, once every matrix for the current mode has arrived, picks entry
 * points and starts one route query per leg through queryInternal. Each leg lands in
 * onRouteResolved, which stores it and, when all legs are present, joins them with mergeLegs and
 * hands the result to notifyRouteResult for delivery on a new thread. Graph data and route layers
 * are static and shared by every instance, and queries made before they are set wait as pending
 * listeners until the matching setter runs. A static fair lock guards the per-query result fields
 * that the callbacks fill in.
 */
package com.quadarix.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.errors.MIErrorEnum;
import com.quadarix.core.errors.QuadaRixException;
import com.quadarix.core.models.MPIMapProvider;
import com.quadarix.log.enums.Event;
import com.quadarix.log.enums.LogDomain;
import com.quadarix.log.model.LogEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Resolves routes between two points. Depending on where the points are, it does:
 * <p><ul>
 * <li>A single indoor query</li>
 * <li>A single outdoor query</li>
 * <li>Distance matrix requests to determine the best entry point(s)</li>
 * </ul></p>
 */
public final class MPDirectionsService implements MPDirectionsServiceInterface {


    /**
     * Entry points picked by computeBestEntryPoints. originEntry's label is copied onto the first
     * step of venue legs that are not the origin part, and mergeLegs checks whether it lies
     * inside. In two-venue mode, destinationEntry comes from the origin venue's list and
     * originEntry from the destination venue's list.
     */
    EntryPoint originEntry, destinationEntry;
    /**
     * Caps on how many entry points findEntryPoints returns. originEntryLimit applies to each
     * venue when the points are in two venues, and entryLimit applies when only one point is in a
     * venue. computeBestEntryPoints rebuilds the lists with the same limit, because matrix rows
     * and columns are matched to entry points by index.
     */
    int originEntryLimit = 10, entryLimit = 25;

    /**
     * Static, so every instance shares it. Until it is set, query cannot classify points, and
     * getGraphId returns null or, in developer mode, throws.
     */
    private static GraphCollection graphData;
    /**
     * Route layers used by offline graph queries and by entry point lookups. While this is null,
     * offline venue queries wait in pendingSourceListeners.
     */
    private static RouteLayerCollection dataSource;

    /**
     * Raw lists of OnResultReadyListener callbacks, one per parked query, drained by setGraphData
     * and setDataSource respectively.
     */
    private static final List pendingGraphListeners;
    private static final List pendingSourceListeners;

    /**
     * Receives every result and error. While it is null, notifyRouteResult drops results without
     * starting a thread.
     */
    private OnRouteResultListener routeResultListener;
    /**
     * Static fair lock, so waiting threads acquire it in arrival order. computeBestEntryPoints and
     * onRouteResolved hold it while they store a partial result and test whether the set is
     * complete, so two callbacks cannot both act on the same complete set. Because it is
     * reentrant, the same thread can take it again if a callback runs synchronously inside the
     * locked section.
     */
    private final static Lock routeLock;

    /**
     * Leg gathered by onRouteResolved: the venue leg in matrix mode, or the leg into the origin
     * venue's entry in two-venue mode.
     */
    private MPRoute originRoute;
    /**
     * The external leg: between the venue entry and the outside point, or between the two venues'
     * entries.
     */
    private MPRoute destinationRoute;
    /**
     * Two-venue mode only: the leg from the destination venue's entry point to the destination.
     */
    private MPRoute transitRoute;

    /**
     * The venue matrix in matrix mode, or the origin-to-origin-venue-entries matrix in two-venue
     * mode.
     */
    private MPDistanceMatrixResponse originMatrix;
    /**
     * Holds any external matrix. In two-venue mode its rows are origin-venue entries and its
     * columns are destination-venue entries.
     */
    private MPDistanceMatrixResponse destinationMatrix;
    /**
     * Two-venue mode only: the matrix from destination-venue entry points to the destination.
     */
    private MPDistanceMatrixResponse transitMatrix;

    // 0: one point is inside a venue (matrix query), 1: the points are in two different venues
    private int queryMode;
    private static final String TAG = MPDirectionsService.class.getSimpleName();
    // originVenueId is the venue used for the entry point lookups; in query mode 0 it is the venue of whichever point is inside one
    private String destinationVenueId, originVenueId;
    /**
     * Cached by getMapProvider after the first successful lookup from the active MapControl.
     */
    private MPIMapProvider mapProvider;
    /**
     * Way types passed to every matrix and route request. Only the avoided types also reach the
     * external directions config and the delivered route.
     */
    private final List avoidWayTypes = new ArrayList<>();
    private final List excludeWayTypes = new ArrayList<>();
    /**
     * Decides whether time is sent as a departure or an arrival time.
     */
    private boolean isDeparture = true;
    /**
     * With null, venue route queries set no time, and buildDirectionsConfig passes the null
     * through.
     */
    private Date time = null;

    /**
     * Travel mode string. It steers entry point sorting, the transit branch of mergeLegs and the
     * logged event. Offline graph queries use walking whatever this holds.
     */
    private String travelMode = "WALKING";
    /**
     * Read at construction and refreshed by each logDirectionsRequest call.
     */
    private List userRoles = QuadaRix.getAppliedUserRoles();

    /**
     * Resolved once when the instance is created: from the language manager if one exists,
     * otherwise the fallback. Later language changes do not reach this instance.
     */
    private final String language = LanguageManager.wasInstanceCreated() ? LanguageManager.getInstance().getCurrentLanguage() : LanguageManager.getFallbackLanguage();

    /**
     * Default constructor
     */
    public MPDirectionsService() {

    }

    /**
     * @deprecated A context parameter is no longer required.
     */
    @Deprecated(since = "4.1.0")
    public MPDirectionsService(@NonNull Context context) {
        this();
    }

    @Override
    public void query(@NonNull MPPoint from, @NonNull MPPoint to) {
        // A plain query with no waypoints and no origin flag.
        query(from, to, null, null);
    }

    static {
        // Initial capacity 1; the lists grow as more queries wait.
        pendingGraphListeners = new ArrayList(1);
        pendingSourceListeners = new ArrayList(1);
        // Passing true asks for a fair lock.
        routeLock = new ReentrantLock(true);
    }

    /**
     * Sets the graph used by the DirectionsService
     *
     * @param graph The graph data
     */
    public static void setGraphData(GraphCollection graph) {
        // Pending listeners are called synchronously on the caller's thread, from a copy: a retry clears the list.
        graphData = graph;

        // Notify anything that is waiting for this resource; report an error if it was cleared.
        for (Object listener : new ArrayList<Object>(pendingGraphListeners)) {
            // Each waiting listener gets null on success or MIError 3006 when the graph was
            // cleared. The listeners created by query then rerun or fail their query and clear the
            // list.
            OnResultReadyListener readyListener = (OnResultReadyListener) listener;

            if (graphData == null) {
                readyListener.onResultReady(new MIError(3006));
            } else {
                readyListener.onResultReady(null);
            }
        }
    }

    /**
     * @return True if the graph data has been set
     */
    public static boolean hasGraphData() {
        return graphData != null;
    }


    /**
     * @return True if the data source has been set
     */
    public static boolean hasDataSource() {
        return dataSource != null;
    }


    /**
     * Returns the MPIMapProvider of the active MapControl instance.
     */
    public MPIMapProvider getMapProvider() {
        // Looks up the provider only while none is cached. If there is no MapControl, it reports
        // MIError 20 through notifyRouteResult and returns null; each caller returns at once on
        // null, so that error is the only outcome.
        if (mapProvider == null) {
            MapControl mapControl = QuadaRix.getInstance().getActiveMapControlInstance();
            if (mapControl != null) {
                mapProvider = mapControl.getMapProvider();
            } else {
                MPDebugLog.LogE(TAG, "MPDirectionsService requires a running mapControl instance");
                notifyRouteResult(null, new MIError(20, "Cannot create external route, MapControl has not been initialized"));
                return null;
            }
        }
        return mapProvider;
    }

    /**
     * @param from     Origin point
     * @param to       Destination point
     * @param waypoint set of route coordinates
     * @param isOrigin true if the query is for the origin leg
     */
    public void query(@NonNull MPPoint from, @NonNull MPPoint to, @Nullable List<MPPoint> waypoint, @Nullable Boolean isOrigin) {
        //Clear out any previous results.
        originRoute = null;
        // Every earlier leg and matrix is dropped first, so the completeness checks in
        // computeBestEntryPoints and onRouteResolved start from empty slots.
        destinationRoute = null;
        transitRoute = null;
        originMatrix = null;
        destinationMatrix = null;
        transitMatrix = null;

        // Without a graph, the venue of a point cannot be found. The whole query is parked and
        // rerun by retryQuery once setGraphData supplies data or reports an error.
        if (graphData == null) {
            pendingGraphListeners.add((OnResultReadyListener) e -> retryQuery(from, to, waypoint, isOrigin, e));
            return;
        }

        // These locals shadow the fields of the same name. The fields are written only in the
        // branches below that need matrices.
        String originVenueId = getGraphId(from);
        String destinationVenueId = getGraphId(to);

        // Neither origin or destination are inside a Venue
        if (originVenueId == null && destinationVenueId == null) {
            // With neither point in a venue, waypoints cannot be routed and MIError 3013 is
            // reported. Otherwise one external route is requested through queryGraph with a null
            // venue.
            if (waypoint != null && !waypoint.isEmpty()) {
                notifyRouteResult(null, new MIError(3013));
            } else {
                queryGraph(from, to, null, null, null);
            }
            return;
        }

        // Origin and Destination are in the same Venue
        if (originVenueId != null && destinationVenueId != null) {
            // Venue ids are compared ignoring case.
            if (originVenueId.equalsIgnoreCase(destinationVenueId)) {
                logDirectionsRequest(originVenueId, destinationVenueId);
                // Every waypoint must fall inside some venue graph, or the query fails with 3013.
                if (waypoint != null) {
                    for (MPPoint point : waypoint) {
                        if (getGraphId(point) == null) {
                            notifyRouteResult(null, new MIError(3013));
                            return;
                        }
                    }
                }

                // Same venue: one direct venue route, delivered without merging.
                queryGraph(from, to, originVenueId, waypoint, isOrigin);
                return;
            } else {
                // If the 'from' and 'to' is in a different graph, we will calculate the external route to the closest entry point either way.
                if (waypoint != null && !waypoint.isEmpty()) {
                    notifyRouteResult(null, new MIError(3013));
                    return;
                }

                // Mode 1 needs three matrices and three legs before a result is delivered.
                queryMode = 1;
                this.originVenueId = originVenueId;
                this.destinationVenueId = destinationVenueId;

                // Calculate distance matrix with entry points
                List originEntryPoints = findEntryPoints(originVenueId, travelMode, to, originEntryLimit);
                // Origin entries are sorted by distance to the destination, and destination
                // entries by distance to the origin, both capped at originEntryLimit.
                // computeBestEntryPoints rebuilds both lists with these exact arguments so that
                // matrix indices line up.
                List destinationEntryPoints = findEntryPoints(destinationVenueId, travelMode, from, originEntryLimit);

                // If either venue has no entry points, the query ends with MIError 3011 before any
                // request goes out.
                if (originEntryPoints == null || originEntryPoints.isEmpty() || destinationEntryPoints == null || destinationEntryPoints.isEmpty()) {
                    notifyRouteResult(null, new MIError(3011));
                    return;
                }

                // Three requests follow, and their answers may come back in any order. The
                // arguments decide which slot each answer fills: the origin venue matrix (venue
                // id, true) goes to originMatrix, the destination venue matrix (venue id, false)
                // to transitMatrix, and the external one (null venue) to destinationMatrix.
                requestMatrix(Collections.singletonList(from), toPoints(originEntryPoints), from, to, this.originVenueId, true, waypoint, isOrigin);

                requestMatrix(toPoints(destinationEntryPoints), Collections.singletonList(to), from, to, this.destinationVenueId, false, waypoint, isOrigin);

                // Calculate external distance matrix
                requestMatrix(toPoints(originEntryPoints), toPoints(destinationEntryPoints), from, to, null, false, waypoint, isOrigin);

                logDirectionsRequest(originVenueId, destinationVenueId);
                return;
            }
        }

        //One of the points is on a venue. The other isn't. This requires a matrix query in order to determine the best entry point.
        queryMode = 0;

        // Mode 0: exactly one point is in a venue. originPoint and destinationPoint become the
        // source and target lists of the matrices below, and a point outside a venue is used as it
        // is.
        List<MPPoint> originPoint = new ArrayList<>();
        if (originVenueId != null && waypoint != null && !waypoint.isEmpty()) {
            for (MPPoint point : waypoint) {
                if (!Objects.equals(getGraphId(point), originVenueId)) {
                    notifyRouteResult(null, new MIError(3013));
                    return;
                }
            }

            // When isOrigin is exactly false, the sources are the last waypoint and then the
            // first. When it is null or true, they are the venue's entry points nearest to from,
            // followed by the first waypoint.
            if (isOrigin != null && !isOrigin) {
                originPoint.add(waypoint.get(waypoint.size() - 1));
            } else {
                List entryPoints = findEntryPoints(originVenueId, travelMode, from, entryLimit);
                for (EntryPoint entryPoint : (List<EntryPoint>) entryPoints) {
                    originPoint.add(entryPoint.point);
                }
            }
            originPoint.add(waypoint.get(0));
        } else {
            originPoint.add(from);
        }

        List<MPPoint> destinationPoint = new ArrayList<>();

        // The same waypoint rule applies on the destination side: all waypoints must lie in the
        // destination venue. The entry points here are also sorted by distance to from.
        if (destinationVenueId != null && waypoint != null && !waypoint.isEmpty()) {
            for (MPPoint point : waypoint) {
                if (!Objects.equals(getGraphId(point), destinationVenueId)) {
                    notifyRouteResult(null, new MIError(3013));
                    return;
                }
            }

            if (isOrigin != null && !isOrigin) {
                destinationPoint.add(waypoint.get(waypoint.size() - 1));
            } else {
                List entryPoints = findEntryPoints(destinationVenueId, travelMode, from, entryLimit);
                for (EntryPoint entryPoint : (List<EntryPoint>) entryPoints) {
                    destinationPoint.add(entryPoint.point);
                }
            }
        } else {
            destinationPoint.add(to);
        }

        // Origin outside: the field originVenueId takes the destination venue.
        // computeBestEntryPoints looks entries up under that field with from as anchor and
        // entryLimit, which matches the lookup just below.
        if (originVenueId == null) {
            this.originVenueId = destinationVenueId;
            List entryPoints = findEntryPoints(destinationVenueId, travelMode, from, entryLimit);

            if (entryPoints == null || entryPoints.size() == 0) {
                notifyRouteResult(null, new MIError(3011));
                return;
            }
            // External matrix from the origin side to every entry point, then the venue matrix
            // from every entry point to the destination side. isLeg false tells
            // computeBestEntryPoints that the outside point comes first.
            requestMatrix(originPoint, toPoints(entryPoints), from, to, null, false, waypoint, isOrigin);

            requestMatrix(toPoints(entryPoints), destinationPoint, from, to, this.originVenueId, false, waypoint, isOrigin);
        } else {
            // Origin is on venue
            this.originVenueId = originVenueId;
            // Origin in a venue: entries are sorted by distance to the destination. This matches
            // the lookup computeBestEntryPoints makes when its isWayPoint flag is true.
            List entryPoints = findEntryPoints(originVenueId, travelMode, to, entryLimit);
            if (entryPoints == null || entryPoints.size() == 0) {
                notifyRouteResult(null, new MIError(3011));
                return;
            }
            // Venue matrix from the origin side to the entries, then the external matrix from the
            // entries to the destination side. isLeg true marks the venue as the first part of the
            // route.
            requestMatrix(originPoint, toPoints(entryPoints), from, to, this.originVenueId, true, waypoint, isOrigin);
            requestMatrix(toPoints(entryPoints), destinationPoint, from, to, null, true, waypoint, isOrigin);
        }

        logDirectionsRequest(originVenueId, destinationVenueId);
    }

    /**
     * Mirrors setGraphData for the route layers. Waiting offline graph queries rerun on success or
     * receive MIError 3006 when the source was cleared. Iteration runs over a copy because each
     * retry clears the list.
     */
    public static void setDataSource(RouteLayerCollection routeLayers) {
        dataSource = routeLayers;

        // Notify anything that is waiting for this resource; report an error if it was cleared.
        for (Object listener : new ArrayList<Object>(pendingSourceListeners)) {
            OnResultReadyListener readyListener = (OnResultReadyListener) listener;

            if (dataSource == null) {
                readyListener.onResultReady(new MIError(3006));
            } else {
                readyListener.onResultReady(null);
            }
        }
    }

    /**
     * Receives external matrix answers; its first parameter is passed isVenueMatrix, which is
     * false here, so the matrix is stored as the external one. An explicit error wins, and a
     * missing response without an error becomes MIError 3008. A nonzero code from
     * computeBestEntryPoints is reported as a result with neither route nor error, while zero
     * means the query is still waiting or its legs have started.
     */
    private void handleOriginMatrix(boolean isLeg, MPPoint from, MPPoint to, boolean isWayPoint, List wayPoints, Boolean isOrigin, MPDistanceMatrixResponse matrixResponse, MIError error) {
        MIError distanceMatrixError = error != null ? error : matrixResponse == null ? new MIError(3008) : null;

        if (distanceMatrixError == null) {
            int result = computeBestEntryPoints(matrixResponse, isLeg, from, to, isWayPoint, wayPoints, isOrigin);
            if (result != 0) {
                notifyRouteResult(null, null);
            }
        } else {
            notifyRouteResult(null, distanceMatrixError);
        }
    }

    /**
     * Runs from setGraphData. A null error reruns the full query; any other error goes to the
     * listener. Clearing afterwards removes every parked graph callback, which setGraphData is
     * already iterating from a copy.
     */
    private void retryQuery(MPPoint from, MPPoint to, List wayPoints, Boolean isOrigin, MIError error) {
        if (error == null) {
            query(from, to, wayPoints, isOrigin);
        } else {
            notifyRouteResult(null, error);
        }
        pendingGraphListeners.clear();
    }

    /**
     * Retry for a parked queryInternal leg. On success the leg is queried again against the now
     * present data source, and the pending source list is emptied either way.
     */
    private void retryGraphQuery(MPPoint from, MPPoint to, String venueId, List wayPoints, Boolean isOrigin, MIError error) {
        if (error == null) {
            queryGraph(from, to, venueId, wayPoints, isOrigin);
            pendingSourceListeners.clear();
        } else {
            notifyRouteResult(null, error);
        }
        pendingSourceListeners.clear();
    }

    /**
     * Applies the same error rule as the internal handlers to a caller's own getMatrix request.
     * The listener gets the response, or MIError 3008 when the response is missing and no error
     * was given.
     */
    private static void forwardMatrixResult(OnDistanceMatrixResultListener userListener, MPDistanceMatrixResponse response, MIError miError) {
        MIError userError = miError != null ? miError : response == null ? new MIError(3008) : null;
        userListener.onDistanceMatrixResult(response, userError);
    }

    /**
     * Offline venue legs end here. For a leg that is not the origin part, the first step's start
     * label is replaced with the chosen origin entry's label before the leg is stored.
     */
    private void handleRouteLeg(boolean isLeg, String venueId, MPRoute route, MIError error) {
        if (!isLeg) {
            try {
                MPRouteStep routeStep = route.getLegs().get(0).getSteps().get(0);
                routeStep.getStartLocation().label = originEntry.label;
            } catch (Exception err) {
                // No first step or no entry point; the label is left as is.
            }
        }
        onRouteResolved(route, venueId, isLeg);
    }


    /**
     * @param from        Origin points
     * @param to          Destination points
     * @param location    Origin point of the route
     * @param destination Destination point of the route
     * @param venueId     The id of the venue of the matrix, or null for an external matrix.
     * @param isLeg       Whether or not it is the origin leg
     * @param waypoint    The route waypoint in between the 'from' and 'to' point
     * @param isOrigin    Whether the waypoint is between the 'from' and an entry point or not.
     */
    private void requestMatrix(List from, List to, MPPoint location, MPPoint destination, String venueId, boolean isLeg, List waypoint, Boolean isOrigin) {
        // Matrices need the network; offline, the query ends at once with a distance matrix error.
        if (!NetworkStatus.isOnline()) {
            notifyRouteResult(null, new MIError(MIErrorEnum.ROUTING_DISTANCE_MATRIX_RESPONSE_ERROR));
            return;
        }

        // This flag becomes isOriginMatrix in computeBestEntryPoints. A venue matrix is stored in
        // originMatrix or transitMatrix, and an external one in destinationMatrix.
        boolean isVenueMatrix = null != venueId;
        if (isVenueMatrix) {
            new VenueDistanceMatrixService(venueId).getMatrix(from,
                    to,
                    avoidWayTypes,
                    excludeWayTypes,
                    isLeg,
                    (response, error) -> onMatrixResponse(isVenueMatrix, location, destination, isLeg, waypoint, isOrigin, response, error));
        } else {
            // getMapProvider has already reported a null provider.
            MPIMapProvider mapProvider = getMapProvider();
            if (mapProvider == null) {
                return;
            }
            mapProvider.getDistanceMatrixService().getMatrix(from, to, avoidWayTypes, excludeWayTypes,
                    isLeg, (mPDistanceMatrixResponse, error) ->
                            handleOriginMatrix(isVenueMatrix, location, destination, isLeg, waypoint, isOrigin, mPDistanceMatrixResponse, error));
        }
    }

    /**
     * Each call starts a fresh thread for deliverRoute, so two notifications from one query are
     * not ordered relative to each other.
     */
    public void notifyRouteResult(MPRoute route, MIError error) {
        if (routeResultListener != null) {
            new Thread(() -> deliverRoute(route, error)).start();
        }
    }

    /**
     * Receives venue matrix answers, with the same error handling as handleOriginMatrix.
     */
    private void onMatrixResponse(boolean isVenueMatrix, MPPoint location, MPPoint destination, boolean isLeg, List waypoint, Boolean isOrigin,
                                  MPDistanceMatrixResponse matrixResponse, MIError miError) {
        MIError distanceMatrixError = miError != null ? miError : matrixResponse == null ? new MIError(3008) : null;

        if (distanceMatrixError == null) {
            int result = computeBestEntryPoints(matrixResponse, isVenueMatrix, location, destination, isLeg, waypoint, isOrigin);
            if (result != 0) {
                notifyRouteResult(null, null);
            }
        } else {
            notifyRouteResult(null, distanceMatrixError);
        }
    }


    /**
     * called by the matrix listener. Consolidates the results in order to obtain an optimal entry point.
     *
     * @param matrixResult distance matrix response
     * @return an error code reference.
     */

    private int computeBestEntryPoints(MPDistanceMatrixResponse matrixResult, boolean isOriginMatrix, MPPoint from, MPPoint to, boolean isWayPoint, List wayPoints, Boolean isOrigin) {

        // Returns 0 when it is still waiting for matrices or has started the leg queries, 1 when
        // no entry points exist, and 2 to 9 for the individual failures below. Each path through
        // the method unlocks exactly once, the early return included.
        routeLock.lock();

        List entryPoints;

        // isWayPoint is true when the venue holds the origin. The list is rebuilt with the anchor
        // used when the matrices were requested, so index i here means the same entry as row or
        // column i there. In mode 1 this list only serves the emptiness check.
        if (isWayPoint) {
            entryPoints = findEntryPoints(originVenueId, travelMode, to, entryLimit);
        } else {
            entryPoints = findEntryPoints(originVenueId, travelMode, from, entryLimit);
        }

        if (CommonUtils.isNullOrEmpty(entryPoints)) {
            MPDebugLog.LogW(TAG, "No entry points found! Not able to give a response from matrixResultReceiver");
            routeLock.unlock();
            return 1;
        }

        int returnCode = 0;

        // A venue matrix goes to originMatrix, except in mode 1, where the destination venue's
        // matrix (isWayPoint false) goes to transitMatrix. Any external matrix goes to
        // destinationMatrix.
        if (isOriginMatrix) {
            if (queryMode != 0) {
                if (isWayPoint) {
                    originMatrix = matrixResult;
                } else {
                    transitMatrix = matrixResult;
                }
            } else {
                originMatrix = matrixResult;
            }
        } else {
            destinationMatrix = matrixResult;
        }


        // Mode 0 proceeds only once both matrices are present; the first call just stores its
        // matrix and returns 0.
        if (queryMode == 0 && destinationMatrix != null && originMatrix != null) {
            List<MPDistanceMatrixResponse.Row> originMatrixRows = originMatrix.getRows();
            List<MPDistanceMatrixResponse.Row> destinationMatrixRows = destinationMatrix.getRows();

            // If the originMatrix is not valid, then stop
            if (originMatrixRows == null || originMatrixRows.size() == 0 || originMatrixRows.get(0).getElements() == null || originMatrixRows.get(0).getElements().size() == 0) {
                returnCode = 2;

                // Developer mode only. Each flag is also true when an earlier check already
                // failed, so a null row list sets all four.
                if (MPDebugLog.isDeveloperMode()) {
                    boolean internMatrixRowsIsNull = originMatrixRows == null;
                    boolean internMatrixRowsSizeIsZero = internMatrixRowsIsNull || originMatrixRows.size() == 0;
                    boolean internMatrixRowsFirstElementElementsIsNull = internMatrixRowsSizeIsZero || originMatrixRows.get(0).getElements() == null;
                    boolean internMatrixRowsFirstElementElementsSizeIsZero = internMatrixRowsFirstElementElementsIsNull || originMatrixRows.get(0).getElements().size() == 0;

                    MPDebugLog.LogW(TAG, "Unable to parse the given venue matrix. Not able to give a proper response from matrixResultReceiver" +
                            "\n-- internMatrixRowsIsNull: " + internMatrixRowsIsNull +
                            "\n-- internMatrixRowsSizeIsZero: " + internMatrixRowsSizeIsZero +
                            "\n-- internMatrixRowsFirstElementElementsIsNull: " + internMatrixRowsFirstElementElementsIsNull +
                            "\n-- internMatrixRowsFirstElementElementsSizeIsZero: " + internMatrixRowsFirstElementElementsSizeIsZero);
                }
            }

            // If the destinationMatrix is not valid, then stop
            else if (destinationMatrixRows == null || destinationMatrixRows.size() == 0 || destinationMatrixRows.get(0).getElements() == null || destinationMatrixRows.get(0).getElements().size() == 0) {
                MPDebugLog.LogW(TAG, "Unable to parse the given external matrix. Not able to give a proper response from matrixResultReceiver");
                returnCode = 3;
            } else {
                // Init some parameters, instead of calling the size over and over.
                int internMatrixRowsSize = originMatrixRows.size();
                int externMatrixRowsSize = destinationMatrixRows.size();
                List<MPDistanceMatrixResponse.DistanceMatrixElement> internMatrixElements = originMatrixRows.get(0).getElements();
                List<MPDistanceMatrixResponse.DistanceMatrixElement> externMatrixElementsFirst = destinationMatrixRows.get(0).getElements();

                double duration, externDuration;
                // Lowest summed duration so far. Starting at Double.MAX_VALUE lets the first valid
                // entry win.
                double shortestDistance = Double.MAX_VALUE;
                int shortestDurationRightIdx = -1;
                int entriesSize = entryPoints.size();

                // Run through entryPoint matrix.
                for (int i = 0; i < entriesSize; i++) {

                    // Gain access to the duration data for each entry point
                    if (!isWayPoint) {
                        // Origin outside: the venue matrix has one row per entry, holding the
                        // entry to the destination side. The external matrix has one column per
                        // entry in row 0, holding the origin to the entry. A missing index, or a
                        // status other than OK (compared ignoring case), gives -1.
                        duration = internMatrixRowsSize > i && originMatrixRows.get(i).getElements().get(0).getStatus().equalsIgnoreCase("OK") ?
                                originMatrixRows.get(i).getElements().get(0).getDuration() :
                                -1;
                        externDuration = externMatrixElementsFirst.size() > i && externMatrixElementsFirst.get(i).getStatus().equalsIgnoreCase("OK") ?
                                externMatrixElementsFirst.get(i).getDuration() :
                                -1;
                    } else {
                        // Origin in the venue: row 0 of the venue matrix holds origin to entry i,
                        // and external row i holds entry i to the destination.
                        duration = internMatrixElements.size() > i && internMatrixElements.get(i).getStatus().equalsIgnoreCase("OK") ?
                                internMatrixElements.get(i).getDuration() :
                                -1;
                        externDuration = externMatrixRowsSize > i && destinationMatrixRows.get(i).getElements().get(0).getStatus().equalsIgnoreCase("OK") ?
                                destinationMatrixRows.get(i).getElements().get(0).getDuration() :
                                -1;
                    }

                    // Only an entry with both durations is a candidate. Example: venue durations
                    // 40, 25 and -1 with external 100, 130 and 50 give totals 140, 155 and
                    // nothing, so index 0 is chosen.
                    if (duration >= 0 && externDuration >= 0) {
                        double totalDuration = duration + externDuration;
                        if (totalDuration < shortestDistance) {
                            // This entrypoint is closest! Select it
                            shortestDurationRightIdx = i;
                            shortestDistance = totalDuration;
                        }
                    }
                }

                if (shortestDurationRightIdx >= 0) {
                    // Both slots are emptied once their data has been used.
                    originMatrix = null;
                    destinationMatrix = null;

                    MPPoint outsidePoint = ((EntryPoint) entryPoints.get(shortestDurationRightIdx)).point;

                    // Only the entry on the venue's side is set; the other stays null.
                    originEntry = null;
                    destinationEntry = null;
                    // Venue first: a leg from the origin to the entry inside the venue, then an
                    // external leg from the entry onward. Both carry isLeg true, so
                    // onRouteResolved merges the venue leg first.
                    if (isWayPoint) {
                        destinationEntry = (EntryPoint) entryPoints.get(shortestDurationRightIdx);
                        queryInternal(from, outsidePoint, originVenueId, true, wayPoints, isOrigin);
                        queryInternal(outsidePoint, to, null, true, wayPoints, isOrigin);
                    } else {
                        originEntry = (EntryPoint) entryPoints.get(shortestDurationRightIdx);
                        // Outside first: an external leg to the entry, then the venue leg from it.
                        // isLeg false gives the venue leg originEntry's label and puts the
                        // external leg first when merged.
                        queryInternal(from, outsidePoint, null, false, wayPoints, isOrigin);
                        queryInternal(outsidePoint, to, originVenueId, false, wayPoints, isOrigin);
                    }
                } else {
                    MPDebugLog.LogW(TAG, "Unable to parse the given matrices. Not able to give a proper response from matrixResultReceiver");
                    returnCode = 4;
                }
            }

        } else if (queryMode == 1 && destinationMatrix != null && originMatrix != null && transitMatrix != null) {

            // Get the 2d arrays from the matrix responses
            List<MPDistanceMatrixResponse.Row> firstMatrixRows = originMatrix.getRows();
            // Mode 1 waits for all three matrices. Row 0 of firstMatrixRows holds origin to each
            // origin-venue entry. Row i of secondMatrixRows holds origin entry i to each
            // destination entry. Row p of secondInternMatrixRows holds destination entry p to the
            // destination.
            List<MPDistanceMatrixResponse.Row> secondMatrixRows = destinationMatrix.getRows();
            List<MPDistanceMatrixResponse.Row> secondInternMatrixRows = transitMatrix.getRows();

            // If the firstMatrixRows is not valid, then stop
            if (firstMatrixRows == null || firstMatrixRows.size() == 0 || firstMatrixRows.get(0).getElements() == null || firstMatrixRows.get(0).getElements().size() == 0) {
                MPDebugLog.LogW(TAG, "Unable to parse the given origin venue matrix. Not able to give a proper response from matrixResultReceiver");
                returnCode = 5;
            }

            // If the secondInternMatrixRows is not valid, then stop
            else if (secondInternMatrixRows == null || secondInternMatrixRows.size() == 0 || secondInternMatrixRows.get(0).getElements() == null || secondInternMatrixRows.get(0).getElements().size() == 0) {
                MPDebugLog.LogW(TAG, "Unable to parse the given destination venue matrix. Not able to give a proper response from matrixResultReceiver");
                returnCode = 6;
            }

            // If the secondMatrixRows is not valid, then stop
            else if (secondMatrixRows == null || secondMatrixRows.size() == 0 || secondMatrixRows.get(0).getElements() == null || secondMatrixRows.get(0).getElements().size() == 0) {
                MPDebugLog.LogW(TAG, "Unable to parse the given external matrix. Not able to give a proper response from matrixResultReceiver");
                returnCode = 7;
            } else {
                // Rebuilt with the exact arguments query used, so i indexes originEntryPoints and
                // p indexes destinationEntryPoints as in the matrices.
                List originEntryPoints = findEntryPoints(originVenueId, travelMode, to, originEntryLimit);
                List destinationEntryPoints = findEntryPoints(destinationVenueId, travelMode, from, originEntryLimit);

                // Empty lists pass this check, find no pair and end with code 9.
                if (originEntryPoints == null || destinationEntryPoints == null) {
                    MPDebugLog.LogW(TAG, "Entrypoints not found. Not able to give a proper response from matrixResultReceiver");
                    returnCode = 8;
                } else {

                    // Init some parameters, instead of calling the size over and over.
                    int originEntriesSize = originEntryPoints.size();
                    int destinationEntriesSize = destinationEntryPoints.size();
                    List<MPDistanceMatrixResponse.DistanceMatrixElement> firstMatrixRowsElementsZero = firstMatrixRows.get(0).getElements();

                    // A value of -1 marks a running minimum that has no value yet.
                    double shortestFirstDuration = -1;
                    double shortestSecondDuration = -1;
                    double shortestIntermediate = -1;
                    double fastestDurationTotal = Double.MAX_VALUE;
                    int shortestFirstDurationRightIdx = -1;
                    int shortestSecondDurationRightIdx = -1;
                    int bestOriginIdx = -1;
                    int bestDestinationIdx = -1;

                    // Run through entryPoint fistMatrix.
                    for (int i = 0; i < originEntriesSize; i++) {
                        // The running minimums are not reset per i. After each outer pass,
                        // shortestFirstDuration is the best origin-entry time among indexes 0 to
                        // i, and shortestSecondDuration is the best destination-entry time over
                        // all p.
                        for (int p = 0; p < destinationEntriesSize; p++) {

                            // Get the first matrix
                            double originRow;
                            // Here the status must equal "OK" exactly.
                            if (firstMatrixRowsElementsZero.size() > i && firstMatrixRowsElementsZero.get(i).getStatus().equals("OK")) {
                                originRow = firstMatrixRowsElementsZero.get(i).getDuration();
                            } else {
                                originRow = -1;
                            }

                            if (originRow != -1 && (originRow < shortestFirstDuration || shortestFirstDuration == -1)) {
                                //This entrypoint is closest! Select it
                                shortestFirstDurationRightIdx = i;
                                shortestFirstDuration = originRow;
                            }

                            if (secondMatrixRows.size() > i) {
                                List<MPDistanceMatrixResponse.DistanceMatrixElement> matrixRowType = secondMatrixRows.get(i).getElements();
                                if (matrixRowType != null && matrixRowType.size() > p && matrixRowType.get(p).getStatus().equals("OK")) {
                                    matrixRowType.get(p).getDuration();
                                }
                            }

                            // Get the second matrix
                            double destinationRow;
                            // Element 0 of row p is destination entry p to the destination.
                            if (secondInternMatrixRows.size() > p && secondInternMatrixRows.get(p).getElements().get(0).getStatus().equals("OK")) {
                                destinationRow = secondInternMatrixRows.get(p).getElements().get(0).getDuration();
                            } else {
                                destinationRow = -1;
                            }

                            if (destinationRow == -1 && secondInternMatrixRows.size() > p) {
                                for (MPDistanceMatrixResponse.DistanceMatrixElement element : secondInternMatrixRows.get(p).getElements()) {
                                    if (element.getStatus().equals("OK") && destinationRow > element.getDuration()) {
                                        destinationRow = element.getDuration();
                                    }
                                }
                            }

                            if (destinationRow != -1 && (destinationRow < shortestSecondDuration || shortestSecondDuration == -1)) {
                                //This entrypoint is closest! Select it
                                shortestSecondDurationRightIdx = p;
                                shortestSecondDuration = destinationRow;
                            }
                        }

                        // Now that we have found the shortest distance to the original the last entry point
                        if (shortestFirstDuration >= 0 && shortestSecondDuration >= 0) {
                            // The intermediate is the external duration between the two current
                            // best entries, read only when that element exists and is OK.
                            if (secondMatrixRows.size() > shortestFirstDurationRightIdx) {
                                List<MPDistanceMatrixResponse.DistanceMatrixElement> matrixRowType = secondMatrixRows.get(shortestFirstDurationRightIdx).getElements();
                                if (matrixRowType != null && matrixRowType.size() > shortestSecondDurationRightIdx && matrixRowType.get(shortestSecondDurationRightIdx).getStatus().equals("OK")) {
                                    shortestIntermediate = matrixRowType.get(shortestSecondDurationRightIdx).getDuration();
                                }
                            }

                            // Example: two entries per side, origin times 30 and 10, destination
                            // times 20 and 5, external 0-to-1 of 100 and 1-to-1 of 200. After i=0,
                            // the pair (0,1) gives 5+100+30=135. After i=1, the pair (1,1) gives
                            // 5+200+10=215, so (0,1) is kept.
                            double combined = shortestSecondDuration + shortestIntermediate + shortestFirstDuration;

                            // Does it provide a faster route?
                            if (combined < fastestDurationTotal) {
                                bestOriginIdx = shortestFirstDurationRightIdx;
                                bestDestinationIdx = shortestSecondDurationRightIdx;
                                fastestDurationTotal = combined;
                            }
                        }
                    }

                    if (bestOriginIdx >= 0 && bestDestinationIdx >= 0) {
                        // The names cross over: destinationEntry takes the origin venue's entry,
                        // and originEntry takes the destination venue's entry, whose label goes
                        // onto the last leg's first step.
                        destinationEntry = (EntryPoint) originEntryPoints.get(bestOriginIdx);
                        originEntry = (EntryPoint) destinationEntryPoints.get(bestDestinationIdx);

                        MPPoint originOutside = ((EntryPoint) originEntryPoints.get(bestOriginIdx)).point;
                        MPPoint destinationOutside = ((EntryPoint) destinationEntryPoints.get(bestDestinationIdx)).point;

                        // Three legs: into the origin venue's entry (isLeg true), external between
                        // the two entries, and from the destination entry to the destination
                        // (isLeg false, so it lands in transitRoute).
                        queryInternal(from, originOutside, this.originVenueId, true, wayPoints, isOrigin);
                        queryInternal(originOutside, destinationOutside, null, false, wayPoints, isOrigin);
                        queryInternal(destinationOutside, to, this.destinationVenueId, false, wayPoints, isOrigin);
                    } else {
                        MPDebugLog.LogW(TAG, "Unable to parse the given matrices. Not able to give a proper response from matrixResultReceiver");
                        returnCode = 9;
                    }
                }
            }
        }
        routeLock.unlock();
        return returnCode;
    }

    /**
     * Requests a route between the two points.
     *
     * @param from     Origin point
     * @param to       Destination point
     * @param venueId  of the specified venue. The venue can be obtained through getGraphId
     * @param waypoint Route way point
     * @param isOrigin passed on to the online route query together with the way points.
     */
    public void queryGraph(MPPoint from, MPPoint to, String venueId, List waypoint, Boolean isOrigin) {
        // Used for a single direct route, so its result goes straight to notifyRouteResult without
        // merging. getMapProvider has already reported a null provider.
        MPIMapProvider mapProvider = getMapProvider();
        if (mapProvider == null) {
            return;
        }
        // Both query objects are built up front, and only the one matching the network state is
        // used.
        RouteQuery onlineQuery = new RouteQuery(language, mapProvider.getDistanceMatrixService());
        DirectionsBuilder offlineQuery = new DirectionsBuilder();

        // Two in the same venue
        if (venueId != null) {
            // Online venue route: travel mode, optional time and way types are set before the
            // listener and the query.
            if (NetworkStatus.isOnline()) {
                onlineQuery.setTravelMode(travelMode);
                if (time != null) {
                    onlineQuery.setDeparture(time, this.isDeparture);
                }
                for (String type : (List<String>) avoidWayTypes) {
                    onlineQuery.addAvoidedRoute(type);
                }
                for (String type : (List<String>) excludeWayTypes) {
                    onlineQuery.addExcludedRoute(type);
                }
                onlineQuery.setListener(this::notifyRouteResult);
                onlineQuery.query(from, to, venueId, waypoint, isOrigin);
            }

            // Offline: use the local graph
            else {
                // Offline with no route layers yet: the call is parked until setDataSource runs,
                // then retried through retryGraphQuery2.
                if (dataSource == null) {
                    pendingSourceListeners.add((OnResultReadyListener) e -> retryGraphQuery2(from, to, venueId, waypoint, isOrigin, e));
                    return;
                }

                offlineQuery.setGraphData(graphData);
                offlineQuery.setDataSource(dataSource);
                // The offline graph is queried for walking whatever travelMode holds.
                offlineQuery.setTravelMode("WALKING");
                for (String type : (List<String>) avoidWayTypes) {
                    offlineQuery.addAvoidedRoute(type);
                }
                for (String type : (List<String>) excludeWayTypes) {
                    offlineQuery.addExcludedRoute(type);
                }

                offlineQuery.setListener(this::notifyRouteResult);

                offlineQuery.query(from, to, venueId);
            }
        } else {
            // Two external points (calculate fastest route)
            if (NetworkStatus.isOnline()) {
                // The external route is requested only when online; offline, this call produces no
                // result.
                mapProvider.getDirectionsService().query(from, to, buildDirectionsConfig(), this::notifyRouteResult);
            }
        }
    }

    /**
     * Retry for a parked queryGraph call. Success reruns it, an error goes to the listener, and
     * the pending source list is emptied.
     */
    private void retryGraphQuery2(MPPoint from, MPPoint to, String venueId, List waypoint, Boolean isOrigin, MIError error) {
        if (error == null) {
            queryGraph(from, to, venueId, waypoint, isOrigin);
        } else {
            notifyRouteResult(null, error);
        }
        pendingSourceListeners.clear();
    }

    /**
     * Called when a direct routing request cannot be fulfilled. Is used for calculating the fastest route between an external point, and an internal point.
     * Also used when calculating a route to an entry point residing inside of a venue.
     *
     * @param from    start point
     * @param to      end point
     * @param venueId of the specified venue, or null for an external route.
     * @param isLeg   true if the route is the origin leg.
     */
    public void queryInternal(MPPoint from, MPPoint to, String venueId, boolean isLeg, List wayPoints, Boolean isOrigin) {
        // Works like queryGraph but for one leg of a split route. Results go to onOriginRoute,
        // handleRouteLeg or onExternalRoute so that onRouteResolved can collect and merge them.
        // isLeg travels through to onRouteResolved as its isOrigin flag.
        MPIMapProvider mapProvider = getMapProvider();
        if (mapProvider == null) {
            return;
        }
        RouteQuery onlineQuery = new RouteQuery(language, mapProvider.getDistanceMatrixService());
        DirectionsBuilder offlineQuery = new DirectionsBuilder();

        // Two in the same venue
        if (venueId != null) {
            if (NetworkStatus.isOnline()) {
                onlineQuery.setTravelMode(travelMode);
                if (time != null) {
                    onlineQuery.setDeparture(time, this.isDeparture);
                }
                for (String type : (List<String>) avoidWayTypes) {
                    onlineQuery.addAvoidedRoute(type);
                }
                for (String type : (List<String>) excludeWayTypes) {
                    onlineQuery.addExcludedRoute(type);
                }
                // Online venue legs end in onOriginRoute. Its error argument is not forwarded, and
                // onRouteResolved handles a null route.
                onlineQuery.setListener((route, error) -> onOriginRoute(isLeg, venueId, route, error));
                onlineQuery.query(from, to, venueId, wayPoints, isOrigin);
            }

            // Use Graph
            else {
                if (dataSource == null) {
                    // Parked like the offline path of queryGraph, but retried as a leg.
                    pendingSourceListeners.add((OnResultReadyListener) e -> retryGraphQuery(from, to, venueId, wayPoints, isOrigin, e));
                    return;
                }

                offlineQuery.setGraphData(graphData);
                offlineQuery.setDataSource(dataSource);
                offlineQuery.setTravelMode("WALKING");
                for (String type : (List<String>) avoidWayTypes) {
                    offlineQuery.addAvoidedRoute(type);
                }
                for (String type : (List<String>) excludeWayTypes) {
                    offlineQuery.addExcludedRoute(type);
                }

                offlineQuery.setListener((route, error) -> handleRouteLeg(isLeg, venueId, route, error));
                offlineQuery.query(from, to, venueId);
            }
            // Venue legs stop here; the code below handles the external leg.
            return;
        }

        // One point is outside of a venue.
        // Fastest external route to the outside point must be determined.
        if (NetworkStatus.isOnline()) {
            // External legs go through onExternalRoute, which reports provider errors directly.
            mapProvider.getDirectionsService().query(from, to, buildDirectionsConfig(), (route, error) -> onExternalRoute(venueId, isLeg, route, error));

        } else {
            // Offline, the external leg is only logged and nothing is stored, so onRouteResolved
            // is not reached for it.
            MPDebugLog.LogE(TAG, "Could not resolve directions!");
        }
    }

    /**
     * Online counterpart of handleRouteLeg, with the same label copy for legs that are not the
     * origin part.
     */
    private void onOriginRoute(boolean isLeg, String venueId, MPRoute route, MIError error) {
        if (!isLeg) {
            try {
                MPRouteStep routeStep = route.getLegs().get(0).getSteps().get(0);
                routeStep.getStartLocation().label = originEntry.label;
            } catch (Exception err) {
                // No first step or no entry point; the label is left as is.
            }
        }
        onRouteResolved(route, venueId, isLeg);
    }

    /**
     * An error ends the query; otherwise the external leg is stored with a null venue id.
     */
    private void onExternalRoute(String venueId, boolean isLeg, MPRoute route, MIError error) {
        if (error == null) {
            onRouteResolved(route, venueId, isLeg);
        } else {
            MPDebugLog.LogE(TAG, "Could not resolve external directions");
            notifyRouteResult(null, error);
        }
    }

    /**
     * Stores one leg under the lock and, once the legs the current mode needs are present, merges
     * them, resets the slots and delivers. Each return releases the lock before notifying.
     */
    public void onRouteResolved(MPRoute route, String venueId, boolean isOrigin) {
        routeLock.lock();

        // Transit mode switches mergeLegs to its step-merging branch.
        boolean isTransit = travelMode.equalsIgnoreCase("TRANSIT");
        boolean internalPoint = venueId != null;

        // Did one of the legs fail?
        if (route == null) {
            // Any failed leg ends the whole query with a route parse error.
            routeLock.unlock();
            notifyRouteResult(null, new MIError(MIErrorEnum.ROUTING_ROUTE_RESULT_PARSE_ERROR));
            return;
        }

        // A venue id means the leg lies in a venue. Its legs are marked as origin-side, and it
        // goes to originRoute, or to transitRoute for the destination venue's leg in mode 1.
        // External legs go to destinationRoute and are marked false.
        if (internalPoint) {
            markLegs(route, true);
            if (queryMode != 0) {
                if (isOrigin) {
                    originRoute = route;
                } else {
                    transitRoute = route;
                }
            } else {
                originRoute = route;
            }
        } else {
            // If internalpoint is false, then the start point of the route leg is outside the map
            destinationRoute = route;
            markLegs(route, false);
        }

        // Matrix mode waits for two legs, the other mode also waits for the transit leg.
        if (queryMode == 0) {
            if (originRoute != null && destinationRoute != null) {
                MPRoute mergedRoute = null;
                // The isOrigin flag of the last leg to arrive decides the order. In mode 0 both
                // legs carry the same flag, so true puts the venue leg first and false puts the
                // external leg first.
                if (isOrigin) {
                    List list = mergeLegs(originRoute.getLegs(), destinationRoute.getLegs(), true, isTransit);
                    mergedRoute = new MPRoute(list, originRoute, destinationRoute);
                } else {
                    List list = mergeLegs(destinationRoute.getLegs(), originRoute.getLegs(), false, isTransit);
                    mergedRoute = new MPRoute(list, destinationRoute, originRoute);
                }

                originRoute = null;
                destinationRoute = null;
                routeLock.unlock();
                notifyRouteResult(mergedRoute, null);
                return;
            }
        } else {
            if (originRoute != null && destinationRoute != null && transitRoute != null) {
                // Mode 1 first joins the origin-venue legs to the external legs, then joins that
                // result to the destination-venue legs. Each step is wrapped in a new MPRoute
                // built from its two parts.
                List originDestinationMatchingLegs = mergeLegs(originRoute.getLegs(), destinationRoute.getLegs(), true, isTransit);
                MPRoute outsideRoute = new MPRoute(originDestinationMatchingLegs, originRoute, destinationRoute);
                List combinedLegs = mergeLegs(originDestinationMatchingLegs, transitRoute.getLegs(), false, isTransit);
                MPRoute mergedRoute = new MPRoute(combinedLegs, outsideRoute, transitRoute);
                originRoute = null;
                destinationRoute = null;
                transitRoute = null;
                routeLock.unlock();
                notifyRouteResult(mergedRoute, null);
                return;
            }
        }
        // Reached while legs are still missing.
        routeLock.unlock();
    }

    /**
     * Merges the two legs by combining end towards beginning.
     *
     * @param fromLegs     list of origin routes.
     * @param destinations list of destination routes.
     * @param fromOrigin   true if origin legs.
     * @param transit      true if the travel mode is transit.
     */
    private List mergeLegs(List fromLegs, List destinations, boolean fromOrigin, boolean transit) {
        // Joins two leg lists at their junction: every leg of fromLegs except the last, then the
        // junction, then the destinations from index 1. The junction is either one merged leg or
        // the two legs as they are. Example: [A, B, C] and [D, E] give A, B, C+D, E, or A, B, C,
        // D, E when kept apart.
        List mergedLegs = new ArrayList();

        // An empty side returns the other list itself, not a copy.
        if (CommonUtils.isNullOrEmpty(fromLegs)) {
            return destinations;
        }

        if (CommonUtils.isNullOrEmpty(destinations)) {
            return fromLegs;
        }

        // Add all except last
        int fromLegsEnd = fromLegs.size() - 1;
        for (int i = 0; i < fromLegsEnd; i++) {
            mergedLegs.add((MPRouteLeg) fromLegs.get(i));
        }

        // The junction is the last from-leg and the first destination leg. The merged leg's totals
        // are sums of both legs' distance and duration values.
        MPRouteLeg fromLegsLast = (MPRouteLeg) fromLegs.get(fromLegsEnd);
        MPRouteLeg destinationLastLeg = (MPRouteLeg) destinations.get(0);
        float duration = fromLegsLast.getDistance() + destinationLastLeg.getDistance();

        float distance = fromLegsLast.getDuration() + destinationLastLeg.getDuration();

        // Both junction legs need at least one step, or these lookups throw.
        MPRouteStep lastStepFrom = fromLegsLast.getSteps().get(fromLegsLast.getSteps().size() - 1);
        MPRouteStep firstStepTy = destinationLastLeg.getSteps().get(0);

        // In transit mode the two legs merge only when both junction steps have vehicle 0;
        // otherwise they stay as two legs.
        if (transit) {
            // Merge walking steps
            if (lastStepFrom.getTravelModeVehicle() == 0 && firstStepTy.getTravelModeVehicle() == 0) {
                MPRouteStep mergeStep = new MPRouteStep();
                List<MPRouteStep> mergedSteps = new ArrayList<>();
                // From the origin side, the last from-leg's steps are inserted in order at the
                // front of the first destination step's sub-steps, changing that list in place. If
                // that step has no sub-steps, they are wrapped in a new walking step instead. The
                // rest of the destination leg's steps follow.
                if (fromOrigin) {
                    mergeStep.setManeuver(lastStepFrom.getManeuver());
                    mergeStep.setAbutters(lastStepFrom.getAbutters());
                    mergeStep.setHighway(travelMode);

                    // Add the from-entry steps as sub-steps to last step.
                    List<MPRouteStep> currentSteps = firstStepTy.getSteps();
                    if (currentSteps == null) {
                        mergeStep.setTravelMode("WALKING");
                        mergeStep.setSteps(fromLegsLast.getSteps());
                        firstStepTy = mergeStep;
                    } else {
                        int fromlegStepsCount = fromLegsLast.getSteps().size();
                        for (int i = 0; i < fromlegStepsCount; i++) {
                            MPRouteStep fromStep = fromLegsLast.getSteps().get(i);
                            currentSteps.add(i, fromStep);
                        }
                        firstStepTy.setSteps(currentSteps);
                    }
                    mergedSteps.add(firstStepTy);

                    List<MPRouteStep> currentTransitSteps = destinationLastLeg.getSteps();
                    int tySize = currentTransitSteps.size();
                    for (int i = 1; i < tySize; i++) {
                        mergedSteps.add(currentTransitSteps.get(i));
                    }
                } else {
                    // From the destination side, every from-step except the last is kept. The last
                    // from-step then takes the destination leg's steps as sub-steps, or is
                    // replaced by a new walking step when it has none.
                    List<MPRouteStep> currentFromSteps = fromLegsLast.getSteps();
                    int fromStepsSize = currentFromSteps.size();
                    for (int i = 0; i < fromStepsSize - 1; i++) {
                        mergedSteps.add(currentFromSteps.get(i));
                    }
                    mergeStep.setManeuver(firstStepTy.getManeuver());
                    mergeStep.setAbutters(firstStepTy.getAbutters());
                    mergeStep.setHighway(travelMode);

                    List<MPRouteStep> currentDestinationSteps = lastStepFrom.getSteps();

                    if (currentDestinationSteps == null) {
                        mergeStep.setTravelMode("WALKING");
                        mergeStep.setSteps(fromLegsLast.getSteps());
                        lastStepFrom = mergeStep;
                    } else {
                        currentDestinationSteps.addAll(destinationLastLeg.getSteps());
                        lastStepFrom.setSteps(currentDestinationSteps);
                    }
                    mergedSteps.add(lastStepFrom);
                }
                // The merged leg starts where the from-leg starts and ends where the destination
                // leg ends.
                MPRouteLeg mergedLeg = new MPRouteLeg(duration, distance, fromLegsLast.getStartPoint(),
                        destinationLastLeg.getEndPoint(), mergedSteps);
                // The first step's start label is copied from the destination leg's first step.
                mergedLeg.getSteps().get(0).getStartLocation().label = ((MPRouteStep) destinationLastLeg.getSteps().get(0)).getStartLocation().label;
                // End reason, start reason and stop index come from the from-leg when fromOrigin
                // is true, and from the destination leg otherwise.
                if (fromOrigin) {
                    mergedLeg.setLegEndReason(fromLegsLast.getLegEndReason());
                    mergedLeg.setLegStartReason(fromLegsLast.getLegStartReason());
                    mergedLeg.setStopIndex(fromLegsLast.getStopIndex());
                } else {
                    mergedLeg.setLegEndReason(destinationLastLeg.getLegEndReason());
                    mergedLeg.setLegStartReason(destinationLastLeg.getLegStartReason());
                    mergedLeg.setStopIndex(destinationLastLeg.getStopIndex());
                }

                mergedLegs.add(mergedLeg);

            } else {
                mergedLegs.add(fromLegsLast);
                mergedLegs.add(destinationLastLeg);
            }
        } else {

            // Outside transit mode, the legs stay separate only when joining toward the
            // destination, the travel mode's vehicle value is not 0, and originEntry is absent or
            // not inside. Every other case merges them into one leg.
            if (!fromOrigin && MPTravelMode.toVehicle(travelMode) != 0 && !(null != originEntry && originEntry.isInside())) {
                mergedLegs.add(fromLegsLast);
                mergedLegs.add(destinationLastLeg);
            } else {
                // Replace travel mode of all steps with current mode
                List<MPRouteStep> allMergedSteps = new ArrayList<>();
                // These steps are changed in place: their travel mode becomes travelMode, and
                // their abutters and highway are blanked.
                for (MPRouteStep step : fromLegsLast.getSteps()) {
                    step.setTravelMode(travelMode);
                    step.setAbutters("");
                    step.setHighway("");
                }
                allMergedSteps.addAll(fromLegsLast.getSteps());
                allMergedSteps.addAll(destinationLastLeg.getSteps());

                MPRouteLeg mergedLeg = new MPRouteLeg(duration, distance, fromLegsLast.getStartPoint(),
                        destinationLastLeg.getEndPoint(), allMergedSteps);

                mergedLeg.getSteps().get(0).getStartLocation().label = ((MPRouteStep) destinationLastLeg.getSteps().get(0)).getStartLocation().label;

                // Retrieve informations from respective points.
                if (fromOrigin) {
                    mergedLeg.setLegEndReason(fromLegsLast.getLegEndReason());
                    mergedLeg.setLegStartReason(fromLegsLast.getLegStartReason());
                    mergedLeg.setStopIndex(fromLegsLast.getStopIndex());
                } else {
                    mergedLeg.setLegEndReason(destinationLastLeg.getLegEndReason());
                    mergedLeg.setLegStartReason(destinationLastLeg.getLegStartReason());
                    mergedLeg.setStopIndex(destinationLastLeg.getStopIndex());
                }
                mergedLegs.add(mergedLeg);
            }
        }

        // Legs after the first destination leg are appended unchanged.
        int legSize = destinations.size();
        for (int i = 1; i < legSize; i++) {
            mergedLegs.add((MPRouteLeg) destinations.get(i));
        }
        return mergedLegs;
    }

    /**
     * Returns the id of the first floor graph that contains the point and maps to a known venue.
     * It returns null when no graph matches or the point is null. With graph data missing, it
     * throws QuadaRixException in developer mode and returns null otherwise.
     */
    public String getGraphId(MPPoint point) {
        if (point != null) {
            if (graphData == null) {
                if (MPDebugLog.isDeveloperMode()) {
                    throw new QuadaRixException("MPDirectionsService.getGraphId(): Graph data hasn't been set");
                } else {
                    return null;
                }
            }
            FloorGraphData[] floors = graphData.getGraphs();
            if (floors == null) {
                if (MPDebugLog.isDeveloperMode()) {
                    throw new QuadaRixException("MPDirectionsService.getGraphId(): Graph data hasn't been set");
                } else {
                    return null;
                }
            }
            MPVenueCollection venues = QuadaRix.getVenues();
            for (FloorGraphData data : floors) {
                if (data.contains(point)) {
                    String graphId = data.getGraphId();
                    // Only return graph ids that belong to a known venue; otherwise keep looking.
                    if (venues != null && venues.getVenueByGraphId(graphId) != null) {
                        return graphId;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns up to limit entry points of the given venue for the mode. It returns null when id is
     * null or the builder finds none. The list is sorted nearest-first to from only when the
     * mode's vehicle value is 0 or 1; otherwise the builder's order is kept.
     */
    public List findEntryPoints(String id, String mode, MPPoint from, int limit) {
        DirectionsBuilder builder = new DirectionsBuilder();
        builder.setGraphData(graphData);
        builder.setDataSource(dataSource);

        if (id == null) {
            return null;
        }

        List entryPoints = builder.getEntryPoints(id, mode);

        if (entryPoints == null) {
            return null;
        }

        int modeToVehicle = MPTravelMode.toVehicle(mode);
        if (modeToVehicle == 0 || modeToVehicle == 1) {
            // Sorting reorders the list the builder returned.
            Collections.sort(entryPoints, (first, second) ->
                    compareEntryDistance(from, (EntryPoint) first, (EntryPoint) second));
        }

        List entries = null;
        // A list shorter than limit is returned whole. Otherwise subList gives a view of its first
        // limit entries; for example, 30 entries with limit 25 give entries 0 to 24.
        if (entryPoints.size() < limit) {
            entries = entryPoints;
        } else {
            entries = entryPoints.subList(0, limit);
        }

        return entries;
    }

    /**
     * The distance difference is truncated to int, so points whose distances differ by less than
     * one compare as equal: 12.7 and 12.2 give (int) 0.5 = 0.
     */
    private static int compareEntryDistance(MPPoint from, EntryPoint first, EntryPoint second) {
        double distanceToFirst = first.point.distanceTo(from);
        double distanceToSecond = second.point.distanceTo(from);
        return (int) (distanceToFirst - distanceToSecond);
    }

    /**
     * Runs on the thread started by notifyRouteResult. Before delivery it attaches the avoided way
     * types and rewrites instructions where legs cross a building boundary.
     */
    private void deliverRoute(MPRoute route, MIError error) {

        if (route != null) {
            String[] array = new String[avoidWayTypes.size()];
            avoidWayTypes.toArray(array);
            route.setAvoidedRoutes(array);

            for (int k = 0; k < route.getLegs().size(); k++) {
                MPRouteLeg leg = route.getLegs().get(k);

                // For a leg whose first step is inside a building, a previous leg that starts
                // outside (on or off the venue) makes its first step "Walk inside building". A
                // next leg that starts outside makes its last step "Walk outside". Example: legs
                // outside, inside, outside give the middle leg both texts.
                if (!leg.getSteps().isEmpty() && leg.getSteps().get(0).isInsideBuilding()) {

                    if (k != 0) {
                        MPRouteLeg prevLeg = route.getLegs().get(k - 1);
                        if (prevLeg.getSteps().get(0).isOutsideOnVenue() || prevLeg.getSteps().get(0).isOutsideVenue()) {
                            leg.getSteps().get(0).setHtmlInstructions("Walk inside building");
                        }
                    }
                    if (k != route.getLegs().size() - 1) {
                        MPRouteLeg nextLeg = route.getLegs().get(k + 1);
                        if (nextLeg.getSteps().get(0).isOutsideVenue() || nextLeg.getSteps().get(0).isOutsideOnVenue()) {
                            leg.getSteps().get(leg.getSteps().size() - 1).setHtmlInstructions("Walk outside");
                        }
                    }
                }
            }
        }

        // The listener is read again on this thread; notifyRouteResult checked it only before
        // starting the thread.
        routeResultListener.onRouteResult(route, error);
    }

    /**
     * Marks legs to identifies each leg as the origin leg or destination leg of the route
     *
     * @param route     the route containing the legs to mark
     * @param fromPoint indicates if the legs represent the first part of the route
     */
    private void markLegs(MPRoute route, boolean fromPoint) {
        // Legs with a venue id get true and external legs get false, as set by onRouteResolved.
        for (MPRouteLeg leg : route.getLegs()) {
            leg.setFromOrigin(fromPoint);
        }
    }

    /**
     * Takes each entry's point in order, so index i still refers to entry i.
     */
    private List toPoints(List entries) {
        List points = new ArrayList();
        for (Object object : entries) {
            EntryPoint entry = (EntryPoint) object;
            points.add(entry.point);
        }
        return points;
    }

    /**
     * Builds one analytics event per query. It records the online or offline event type, the
     * travel mode, the provider name or "Unknown", and the comma-joined avoided types, excluded
     * types and user roles, each only when non-empty.
     */
    private void logDirectionsRequest(String originVenueId, String destinationVenueId) {
        LogEvent logEvent;
        if (NetworkStatus.isOnline()) {
            logEvent = LogEvent.create(LogDomain.Directions, Event.DirectionsRequested)
                    .addParameter("travel_modes", travelMode);
        } else {
            logEvent = LogEvent.create(LogDomain.Directions, Event.OfflineDirectionsRequested)
                    .addParameter("travel_modes", travelMode);
        }

        // When no MapControl is active, getMapProvider also reports MIError 20 to the route
        // listener.
        MPIMapProvider mapProvider = getMapProvider();
        if (mapProvider != null) {
            logEvent.addParameter("provider", mapProvider.getProviderName());
        } else {
            logEvent.addParameter("provider", "Unknown");
        }

        if (avoidWayTypes.size() != 0) {
            StringBuilder avoids = new StringBuilder();

            for (String avoid : (List<String>) avoidWayTypes) {
                avoids.append(avoid + ",");
            }
            // The list is non-empty here, so there is a trailing comma to drop: "a,b," becomes
            // "a,b".
            avoids.deleteCharAt(avoids.length() - 1);
            logEvent.addParameter("avoids", avoids.toString());
        }
        if (excludeWayTypes.size() != 0) {
            StringBuilder excluded = new StringBuilder();

            for (String exclude : (List<String>) excludeWayTypes) {
                excluded.append(exclude + ",");
            }


            excluded.deleteCharAt(excluded.length() - 1);
            logEvent.addParameter("excludes", excluded.toString());
        }

        // The stored roles are refreshed on each call.
        userRoles = QuadaRix.getAppliedUserRoles();
        if (userRoles != null && userRoles.size() != 0) {
            StringBuilder roles = new StringBuilder();

            for (MPUserRole role : (List<MPUserRole>) userRoles) {
                roles.append(role.getValue() + ",");
            }

            roles.deleteCharAt(roles.length() - 1);
            logEvent.addParameter("user_roles", roles.toString());
        }

        Logger.getInstance().logEvent(logEvent);
    }

    /**
     * Builds external directions config
     *
     * @return The external directions request configuration
     */
    public MPDirectionsConfig buildDirectionsConfig() {
        // Config for external directions: the avoided way types, the travel mode, the language,
        // and the time as departure or arrival depending on isDeparture. The time may be null, and
        // excluded way types are not added.
        MPDirectionsConfig.Builder builder = new MPDirectionsConfig.Builder();
        for (String avoid : (List<String>) avoidWayTypes) {
            builder.addAvoidedWayType(avoid);
        }
        builder.setTravelMode(travelMode);

        if (isDeparture) {
            builder.setDepartureTime(time);
        } else {
            builder.setArrivalTime(time);
        }

        builder.setLanguage(language);
        return builder.build();
    }


    /**
     * Affects requests made after this call.
     */
    public void addAvoidWayType(String avoid) {
        avoidWayTypes.add(avoid);
    }

    public void addExcludeWayType(@NonNull String exclude) {
        excludeWayTypes.add(exclude);
    }

    public void clearAvoidWayType() {
        avoidWayTypes.clear();
    }

    public void clearExcludeWayType() {
        excludeWayTypes.clear();
    }


    /**
     * Clears only the avoided way types.
     */
    @Deprecated
    public void clearWayType() {
        clearAvoidWayType();
    }

    /**
     * Creates an internal matrix query
     *
     * @param sources      a list of origins.
     * @param targets      a list of destinations.
     * @param venueId      the unique id of the venue to which the query applies
     * @param userListener receives the matrix response or an error.
     */
    public void getMatrix(@NonNull List<MPPoint> sources, @NonNull List<MPPoint> targets, @NonNull String venueId, @NonNull OnDistanceMatrixResultListener userListener) {

        // Venue matrix request for outside callers. It uses this instance's way types, passes
        // false as the leg flag and leaves the service's own result slots untouched.
        new VenueDistanceMatrixService(venueId).getMatrix(sources,
                targets,
                avoidWayTypes,
                excludeWayTypes,
                false,
                (response, error) -> forwardMatrixResult(userListener, response, error));
    }


    /**
     * Query by departure or arrival time
     *
     * @param isDeparture determine if query is by departure (true) or arrival (false). Default is true.
     */
    public void setIsDeparture(boolean isDeparture) {
        this.isDeparture = isDeparture;
    }

    /**
     * Sets the result listener. Receives any errors and responses.
     */
    public void setRouteResultListener(OnRouteResultListener listener) {
        // deliverRoute reads this field at delivery time, so replacing it mid-query changes who
        // receives that query's result.
        routeResultListener = listener;
    }

    /**
     * @param time date and time. Can be null.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * Sets the travel mode for the service
     *
     * @param mode the travel mode
     */
    public void setTravelMode(String mode) {
        // The travel mode is read again during entry lookups and merging, so changing it while a
        // query is running affects the steps not yet processed.
        travelMode = mode;
    }
}
