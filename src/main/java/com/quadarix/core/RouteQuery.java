/*
 * Builds and runs directions requests and reports the first route or an MIError to the listener.
 * If the same points, graph, stops and optimize flag are asked for again, query reuses the cached
 * RouteRequest. Otherwise it fills a URL template, appends stops, avoid and exclude lists, user
 * roles and transit times, and sends the request through UrlClient. The response callback records
 * the graph, stops and optimize flag, then handleResponse parses the payload and caches a
 * successful result. Setters that change the query clear the cache, so the next query goes to the
 * network.
 */
package com.quadarix.core;

import com.google.gson.JsonSyntaxException;
import com.quadarix.core.errors.MIError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class RouteQuery {

    private static final String TAG = "z0";

    OnRouteResultListener listener;
    private String graphId;
    private final String language;
    /**
     * Reused for every query and cleared before it is filled, so no template value from an earlier
     * call carries over.
     */
    private final HashMap params = new HashMap<>(10);
    private final StringBuilder urlBuilder = new StringBuilder();

    private String travelMode = "WALKING";
    /**
     * The applied user roles are read once, when this RouteQuery is created; roles applied later
     * are not seen by this instance.
     */
    private final List userRoles = QuadaRix.getAppliedUserRoles();
    private final List avoidList = new ArrayList<>();
    private final List excludeList = new ArrayList<>();

    /**
     * When there's a departure (or arrival) time for routing
     */
    private Date departureTime;

    /**
     * Is this a departure time? => if true, a departure_time is set in the query.
     */
    private boolean isDeparture;

    private final MPDistanceMatrixServiceInterface service;

    //Cached result of the last query
    private RouteRequest cachedResult;
    private String cachedGraphId;
    private List cachedStops;
    private Boolean cachedOptimize;

    public RouteQuery(final String language, final MPDistanceMatrixServiceInterface service) {
        this.language = language;
        this.service = service;
    }

    public void setListener(OnRouteResultListener listener) {
        this.listener = listener;
    }

    /**
     * Null endpoints are reported through the listener rather than thrown. MPDebugLog.Assert flags
     * them first.
     */
    public void query(MPPoint from, MPPoint to, String graphId, List stops, Boolean optimize) {
        MPDebugLog.Assert(from != null, "from != null");
        MPDebugLog.Assert(to != null, "to != null");

        if (from == null || to == null) {
            if (listener != null) {
                listener.onRouteResult(null, new MIError(3007));
            }
            return;
        }

        //If we already had the result for this query, let's return it now
        if (cachedResult != null && from.equals(cachedResult.getStartPoint()) && to.equals(cachedResult.getEndPoint())
                && Objects.equals(graphId, cachedGraphId) && Objects.equals(stops, cachedStops) && Objects.equals(optimize, cachedOptimize)) {

            // The cached result is reused if it has an end label, or its start label is not
            // "TRANSIT", or it is younger than 60000 ms. For example, a transit result cached 90 s
            // ago with no end label is fetched again.
            boolean providedEndLabel = cachedResult.getEndLabel() != null;
            boolean isTransitMode = cachedResult.getStartLabel().equalsIgnoreCase("TRANSIT");

            if (providedEndLabel || !isTransitMode || (System.currentTimeMillis() - cachedResult.getTimestamp() < 60000L)) {
                MPDebugLog.LogD(TAG, "Routing " + "query(): Returning a cached value");

                deliverResult(cachedResult.getRouteResult());
                return;
            }
        }

        // graphId is stored so a successful response can be cached under the same graph in
        // RouteRequest.
        this.graphId = graphId;
        var uriTemplate = new MPUriTemplate("https://api.quadarix.com/{solutionId}/api/directions/{graphId}?origin={fromLat},{fromLng},{fromLevel}&destination={toLat},{toLng},{toLevel}&mode={mode}&language={language}");

        params.clear();
        params.put("solutionId", QuadaRix.getAPIKey());
        params.put("graphId", graphId);
        params.put("fromLat", CommonUtils.formatCoordinate(from.getLat()));
        params.put("fromLng", CommonUtils.formatCoordinate(from.getLng()));
        // Floor indices are rounded to whole levels, so a floor index of 1.6 is sent as 2.
        params.put("fromLevel", Integer.toString(Math.round(from.getFloorIndex())));
        params.put("toLat", CommonUtils.formatCoordinate(to.getLat()));
        params.put("toLng", CommonUtils.formatCoordinate(to.getLng()));
        params.put("toLevel", Integer.toString(Math.round(to.getFloorIndex())));
        params.put("mode", travelMode.toLowerCase(Locale.ROOT));
        params.put("language", language);

        // The shared StringBuilder is emptied first. qBuilder below refers to the same object, so
        // every append also lands in urlBuilder.
        urlBuilder.setLength(0);
        urlBuilder.append(uriTemplate.generate(params));

        StringBuilder qBuilder = urlBuilder;

        if (stops != null && !stops.isEmpty()) {
            List strs = new ArrayList<String>();

            // Each stop becomes "lat,lng,level" and stops are joined with "|", e.g.
            // "55.1,12.2,0|55.2,12.3,1".
            for (MPPoint p : (List<MPPoint>) stops) {
                strs.add(CommonUtils.formatCoordinate(p.getLat()) + "," + CommonUtils.formatCoordinate(p.getLng()) + "," + Math.round(p.getFloorIndex()));
            }

            qBuilder.append("&stops=").append(String.join("|", strs));
        }

        if (optimize != null) {
            qBuilder.append("&optimize=").append(optimize);
        }

        if (!avoidList.isEmpty()) {
            qBuilder = qBuilder.append("&avoid=").append(String.join(",", this.avoidList));
        }

        if (!excludeList.isEmpty()) {
            qBuilder = qBuilder.append("&exclude=").append(String.join(",", this.excludeList));
        }

        // Role keys are joined with commas, with no comma before the first key; an empty or null
        // role list adds no parameter.
        if (this.userRoles != null && this.userRoles.size() > 0) {

            StringBuilder userRoleBuilder = new StringBuilder();

            int roleCount = userRoles.size();

            userRoleBuilder.append(((MPUserRole)userRoles.get(0)).getKey());

            for (int i = 1; i < roleCount; i++) {
                userRoleBuilder.append(',');
                userRoleBuilder.append(((MPUserRole)userRoles.get(i)).getKey());
            }
            qBuilder = qBuilder.append("&appUserRoleIds=").append(userRoleBuilder.toString());
        }

        // Times apply only in TRANSIT mode. A time in the past is moved up to now before sending,
        // and it is sent as epoch milliseconds.
        if (travelMode.equalsIgnoreCase("TRANSIT") && this.departureTime != null) {

            Date now = new Date(System.currentTimeMillis());

            if (departureTime.before(now)) {
                departureTime = now;
            }

            String strTime = Long.toString(departureTime.getTime());

            if (this.isDeparture) {
                qBuilder = qBuilder.append("&departure_time=").append(strTime);
            } else {
                qBuilder = qBuilder.append("&arrival_time=").append(strTime);
            }
        }

        qBuilder = qBuilder.append("&v=7"); // API Version

        ApiRequest request = new ApiRequest.Builder(qBuilder.toString()).build();

        // Every response clears the cached result, including failed ones, and stores the graph, a
        // copy of the stops and the optimize flag. Only a successful handleResponse sets a new
        // cached result, so the cache check in query needs both to match.
        UrlClient.request(request, (LiveUpdateCallback) (r, s, sc, e) -> {
            cachedResult = null;
            cachedGraphId = graphId;
            cachedStops = stops == null ? null : new ArrayList<>(stops);
            cachedOptimize = optimize;
            onServiceResponse(request, from, to, r, s, sc, e);
        });
    }

    private void onServiceResponse(
            ApiRequest request,
            MPPoint from,
            MPPoint to,
            ApiRequest request2,
            String payload,
            int error,
            String errorMessage
    ) {
        handleResponse(request, payload, error, from, to);
    }

    /**
     * Adding an avoided or excluded route changes the URL, so the cached result is dropped to
     * force a new request.
     */
    public void addAvoidedRoute(String routeId) {
        avoidList.add(routeId);
        cachedResult = null;
    }

    public void addExcludedRoute(String routeId) {
        excludeList.add(routeId);
        cachedResult = null;
    }

    public void setDeparture(Date time, boolean isDeparture) {
        departureTime = time;
        this.isDeparture = isDeparture;
        cachedResult = null;
    }

    /**
     * Only the first route is delivered. A null or empty result gives MIError 3006, and the
     * current avoid list is attached to the route before the listener is called.
     */
    private void deliverResult(MPRouteResult result) {
        MPRoute chosen;

        if (result == null || result.getRoutes() == null || result.getRoutes().size() <= 0) {

            if (listener != null) {
                listener.onRouteResult(null, new MIError(3006));
            }
            return;
        }

        chosen = (MPRoute)result.getRoutes().get(0);

        if (listener != null && chosen != null) {
            String[] avoidArr = (String[])avoidList.toArray(new String[0]);
            chosen.setAvoidedRoutes(avoidArr);
            listener.onRouteResult(chosen, null);
        }
    }

    /**
     * The cache is dropped only when the mode really changes. The comparison ignores case, so
     * switching "walking" to "WALKING" keeps the cache.
     */
    public void setTravelMode(String mode) {
        if (mode != null && !travelMode.equalsIgnoreCase(mode)) {
            travelMode = mode;
            cachedResult = null;
        }
    }

    //set cached route result
    public void setCachedResult (final RouteRequest cachedResult) {
        this.cachedResult = cachedResult;
    }

    /**
     * Any status other than 200, or an empty or null payload, is reported as MIError 3001 with the
     * status. Gson syntax errors become 3009, and a null parse result becomes 3002.
     */
    private void handleResponse(ApiRequest request, String payload, int error, final MPPoint from, final MPPoint to) {
        if (error != 200 || payload == null || payload.isEmpty()) {
            MPDebugLog.LogE(TAG, "query() - ERROR -> result: " + payload + ", status: " + error);

            if (listener != null) {
                listener.onRouteResult(null, new MIError(3001, error));
            }
            return;
        } else {
            MPRouteResult result = null;
            try {
                result = MPJsonParser.parse(payload, MPRouteResult.class);
            } catch (JsonSyntaxException e) {
                if (listener != null) {
                    listener.onRouteResult(null, new MIError(3009, e.getMessage()));
                }
                return;
            }

            if (result == null) {
                if (listener != null) {
                    listener.onRouteResult(null, new MIError(3002));
                    return;
                }
                return;
            }

            String status = result.getStatus();

            // On "OK" with at least one route, the whole result is cached with the current travel
            // mode and graph before the listener is called. Its legs are then marked as fetched.
            if (status.equalsIgnoreCase("OK")) {
                List<MPRoute> routes = result.getRoutes();

                if (routes.size() > 0) {
                    MPRoute chosenRoute = routes.get(0);
                    setCachedResult(new RouteRequest(result, from, to, System.currentTimeMillis(), travelMode, graphId));

                    if (listener != null) {

                        if (chosenRoute != null) {
                            String[] avoids = (String[])avoidList.toArray(new String[0]);
                            chosenRoute.setAvoidedRoutes(avoids);
                        }
                        for (MPRouteLeg lg : chosenRoute.getLegs()) {
                            lg.setFetched(true);
                        }
                        listener.onRouteResult(chosenRoute, null);
                        return;
                    }
                    return;
                }

                if (listener != null) {
                    listener.onRouteResult(null, new MIError(3006));
                    return;
                }
                return;
            }

            // A non-OK status is passed on as MIError 3001 with the status text and the parsed
            // error message.
            if (listener != null) {
                listener.onRouteResult(null, new MIError(3001, status + ": " + result.errorMessage));
            }
        }
    }
}
