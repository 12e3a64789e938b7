package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadarix.core.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Routes within a venue without the routing service, on the venue's route graph (the graph sync
 * file): origin and destination go to their nearest graph nodes, the cheapest node path between
 * them is searched (NavGraph), and the path becomes one leg whose steps change where the way turns
 * by more than 30 degrees. Also lists a venue's entry points.
 */
final class DirectionsBuilder {
    private static final double TURN_DEGREES = 30;

    @Nullable private GraphCollection graphData;
    @Nullable private RouteLayerCollection dataSource;
    private String travelMode = "WALKING";
    private final List<String> avoidedRoutes = new ArrayList<>();
    private final List<String> excludedRoutes = new ArrayList<>();
    @Nullable private OnRouteResultListener listener;

    public void setGraphData(@Nullable GraphCollection graphData) {
        this.graphData = graphData;
    }

    public void setDataSource(@Nullable RouteLayerCollection dataSource) {
        this.dataSource = dataSource;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    /** Way types (steps, elevator ...) the route keeps away from where it can. */
    public void addAvoidedRoute(String type) {
        avoidedRoutes.add(type);
    }

    /** Way types the route never takes. */
    public void addExcludedRoute(String type) {
        excludedRoutes.add(type);
    }

    public void setListener(@Nullable OnRouteResultListener listener) {
        this.listener = listener;
    }

    /**
     * Routes from one point to another on the graph of the given id. Without the graph, or with no
     * way between the two, the listener gets error 3007.
     */
    public void query(MPPoint from, MPPoint to, String graphId) {
        GraphCollection graphs = graphData;
        if (from == null || to == null || graphs == null || graphs.findGraph(graphId) == null) {
            deliver(null, new MIError(3007));
            return;
        }
        RouteFinder finder = new RouteFinder();
        finder.setNodeMap(graphs);
        List start = finder.findNearestNodes(from, graphId, 1, null);
        List end = finder.findNearestNodes(to, graphId, 1, null);
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) {
            deliver(null, new MIError(3007));
            return;
        }
        MPNodeData startNode = (MPNodeData) start.get(0);
        MPNodeData endNode = (MPNodeData) end.get(0);
        List path = startNode == endNode ? List.of(startNode)
                : new NavGraph(startNode.nodeId, graphId, avoidedRoutes, excludedRoutes, excludedRoutes).buildPath(endNode.nodeId);
        if (path == null) {
            deliver(null, new MIError(3007));
            return;
        }
        List<MPRouteCoordinate> points = new ArrayList<>();
        points.add(new MPRouteCoordinate(from.getLat(), from.getLng(), (int) from.getFloorIndex()));
        for (Object node : path) {
            points.add(((MPNodeData) node).coordinate);
        }
        points.add(new MPRouteCoordinate(to.getLat(), to.getLng(), (int) to.getFloorIndex()));
        deliver(MPJsonParser.parse(toRouteJson(points).toString(), MPRoute.class), null);
    }

    /** The entry points of the venue with the given id or graph id (any travel mode). */
    @Nullable
    public List<EntryPoint> getEntryPoints(String id, String mode) {
        MPVenueCollection venues = QuadaRix.getVenues();
        if (venues == null) {
            return null;
        }
        MPVenue venue = venues.getVenueById(id);
        if (venue == null) {
            venue = venues.getVenueByGraphId(id);
        }
        if (venue == null || venue.getEntryPointsAsArray() == null) {
            return null;
        }
        List<EntryPoint> entries = new ArrayList<>();
        for (MPPoint point : venue.getEntryPoints()) {
            entries.add(new EntryPoint(point));
        }
        return entries;
    }

    private void deliver(@Nullable MPRoute route, @Nullable MIError error) {
        if (listener != null) {
            listener.onRouteResult(route, error);
        }
    }

    /** One leg in the routing service's wire form; a new step starts where the way turns. */
    private JsonObject toRouteJson(List<MPRouteCoordinate> points) {
        JsonArray steps = new JsonArray();
        double legDistance = 0;
        int stepStart = 0;
        String maneuver = "straight";
        for (int i = 1; i < points.size(); i++) {
            boolean last = i == points.size() - 1;
            double turn = last ? 0 : turnAngle(points.get(i - 1), points.get(i), points.get(i + 1));
            if (last || Math.abs(turn) > TURN_DEGREES) {
                double distance = 0;
                for (int k = stepStart + 1; k <= i; k++) {
                    distance += GeoMath.haversineMeters(points.get(k - 1).getLatLng(), points.get(k).getLatLng());
                }
                legDistance += distance;
                steps.add(step(points.subList(stepStart, i + 1), distance, maneuver));
                maneuver = turn > 0 ? "turn-right" : "turn-left";
                stepStart = i;
            }
        }
        JsonObject leg = new JsonObject();
        leg.add("start_location", coordinate(points.get(0)));
        leg.add("end_location", coordinate(points.get(points.size() - 1)));
        leg.add("distance", property(legDistance, "%.0f m"));
        leg.add("duration", property(legDistance / MPHighway.toSpeed(null), "%.0f s"));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.addProperty("summary", "");
        return route;
    }

    private JsonObject step(List<MPRouteCoordinate> points, double distance, String maneuver) {
        JsonObject step = new JsonObject();
        step.add("start_location", coordinate(points.get(0)));
        step.add("end_location", coordinate(points.get(points.size() - 1)));
        step.add("distance", property(distance, "%.0f m"));
        step.add("duration", property(distance / MPHighway.toSpeed(null), "%.0f s"));
        step.addProperty("html_instructions", "");
        step.addProperty("maneuver", maneuver);
        step.addProperty("highway", "footway");
        step.addProperty("travel_mode", travelMode.toLowerCase(Locale.ROOT));
        JsonArray geometry = new JsonArray();
        for (MPRouteCoordinate point : points) {
            geometry.add(coordinate(point));
        }
        step.add("geometry", geometry);
        return step;
    }

    /** The change of heading at b, in degrees: positive to the right, negative to the left. */
    private static double turnAngle(MPRouteCoordinate a, MPRouteCoordinate b, MPRouteCoordinate c) {
        double before = heading(a, b);
        double after = heading(b, c);
        double turn = after - before;
        while (turn > 180) turn -= 360;
        while (turn < -180) turn += 360;
        return turn;
    }

    private static double heading(MPRouteCoordinate from, MPRouteCoordinate to) {
        double dLng = Math.toRadians(to.getLng() - from.getLng()) * Math.cos(Math.toRadians(from.getLat()));
        double dLat = Math.toRadians(to.getLat() - from.getLat());
        return Math.toDegrees(Math.atan2(dLng, dLat));
    }

    private static JsonObject coordinate(MPRouteCoordinate point) {
        JsonObject json = new JsonObject();
        json.addProperty("lat", point.getLat());
        json.addProperty("lng", point.getLng());
        json.addProperty("floor_index", point.getZIndex());
        return json;
    }

    private static JsonObject property(double value, String text) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        json.addProperty("text", String.format(Locale.ROOT, text, value));
        return json;
    }
}
