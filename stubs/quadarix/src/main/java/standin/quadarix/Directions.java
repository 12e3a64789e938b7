// Stand-in for the indoor-maps SDK's content server (stubs/quadarix): directions and distance matrix on the route graph.
package standin.quadarix;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes on the venue's graph, answered in the shape the SDK reads (MPRouteResult: status, routes
 * of legs of steps). A route walks from the origin to the graph node nearest it, along the shortest
 * node path, to the destination. A new step starts where the way turns by more than 30 degrees;
 * its maneuver says which way. Walking is 1 m/s. Without a graph (the venue holds none of the id
 * asked for) the answer's status is NOT_FOUND.
 */
final class Directions {
    static final double TURN_DEGREES = 30;
    static final double METRES_PER_SECOND = 1.0;

    private final Graph graph;

    /** graph: null when the venue holds none of the id asked for. */
    Directions(Graph graph) {
        this.graph = graph;
    }

    /** "lat,lng,level" to {lat, lng, level}; null when it cannot be read. */
    static double[] point(String text) {
        if (text == null) {
            return null;
        }
        String[] p = text.split(",");
        try {
            return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1]), p.length > 2 ? Double.parseDouble(p[2]) : 0};
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    String route(String originText, String destinationText, String mode) {
        double[] origin = point(originText);
        double[] destination = point(destinationText);
        JsonObject result = new JsonObject();
        if (graph == null) {
            result.addProperty("status", "NOT_FOUND");
            result.addProperty("error_message", "no route graph of that id");
            result.add("routes", new JsonArray());
            return result.toString();
        }
        if (origin == null || destination == null) {
            result.addProperty("status", "INVALID_REQUEST");
            result.addProperty("error_message", "origin and destination are lat,lng,level");
            result.add("routes", new JsonArray());
            return result.toString();
        }
        List<double[]> points = walk(origin, destination);
        if (points == null) {
            result.addProperty("status", "ZERO_RESULTS");
            result.addProperty("error_message", "no way joins origin and destination");
            result.add("routes", new JsonArray());
            return result.toString();
        }
        JsonArray steps = new JsonArray();
        double total = 0;
        int start = 0;
        for (int i = 1; i < points.size(); i++) {
            boolean last = i == points.size() - 1;
            boolean turns = !last && Math.abs(turn(points.get(i - 1), points.get(i), points.get(i + 1))) > TURN_DEGREES;
            if (turns || last) {
                double d = length(points, start, i);
                total += d;
                String maneuver = start == 0 ? "straight" : maneuver(turn(points.get(start - 1), points.get(start), points.get(start + 1)));
                steps.add(step(points.subList(start, i + 1), d, maneuver, mode));
                start = i;
            }
        }
        JsonObject leg = new JsonObject();
        leg.add("start_location", location(points.get(0)));
        leg.add("end_location", location(points.get(points.size() - 1)));
        leg.add("distance", amount(total, Math.round(total) + " m"));
        leg.add("duration", amount(Math.round(total / METRES_PER_SECOND), minutes(total)));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.addProperty("summary", Math.round(total) + " m");
        JsonArray routes = new JsonArray();
        routes.add(route);
        result.addProperty("status", "OK");
        result.add("routes", routes);
        return result.toString();
    }

    /** The distances and walking times from each origin to each destination ("a|b|c" lists). */
    String matrix(String origins, String destinations) {
        JsonObject result = new JsonObject();
        JsonArray rows = new JsonArray();
        if (graph == null) {
            result.addProperty("status", "NOT_FOUND");
            result.add("rows", rows);
            return result.toString();
        }
        for (String o : split(origins)) {
            JsonArray elements = new JsonArray();
            for (String d : split(destinations)) {
                JsonObject element = new JsonObject();
                double[] from = point(o);
                double[] to = point(d);
                List<double[]> way = from == null || to == null ? null : walk(from, to);
                if (way == null) {
                    element.addProperty("status", "ZERO_RESULTS");
                } else {
                    double m = length(way, 0, way.size() - 1);
                    element.addProperty("status", "OK");
                    element.add("distance", amount(m, Math.round(m) + " m"));
                    element.add("duration", amount(Math.round(m / METRES_PER_SECOND), minutes(m)));
                }
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        result.addProperty("status", "OK");
        result.add("rows", rows);
        return result.toString();
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split("\\|")) {
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    /** origin, the graph path between the nodes nearest each end, destination; null when none. */
    private List<double[]> walk(double[] origin, double[] destination) {
        int a = graph.nearest(origin[0], origin[1], (int) Math.round(origin[2]));
        int b = graph.nearest(destination[0], destination[1], (int) Math.round(destination[2]));
        if (a < 0 || b < 0) {
            return null;
        }
        List<Integer> nodes = graph.path(a, b);
        if (nodes.isEmpty()) {
            return null;
        }
        List<double[]> points = new ArrayList<>();
        points.add(origin);
        for (int n : nodes) {
            Graph.Node node = graph.nodes.get(n);
            points.add(new double[]{node.lat, node.lng, node.floor});
        }
        points.add(destination);
        List<double[]> distinct = new ArrayList<>();
        for (double[] p : points) {
            if (distinct.isEmpty() || Graph.metres(last(distinct)[0], last(distinct)[1], p[0], p[1]) > 0.5) {
                distinct.add(p);
            }
        }
        if (distinct.size() == 1) {
            distinct.add(destination);
        }
        return distinct;
    }

    private static double[] last(List<double[]> list) {
        return list.get(list.size() - 1);
    }

    private static double length(List<double[]> points, int from, int to) {
        double d = 0;
        for (int i = from; i < to; i++) {
            d += Graph.metres(points.get(i)[0], points.get(i)[1], points.get(i + 1)[0], points.get(i + 1)[1]);
        }
        return d;
    }

    /** The turn at b, going a to b to c: negative to the left, positive to the right. */
    private static double turn(double[] a, double[] b, double[] c) {
        double in = Graph.bearing(a[0], a[1], b[0], b[1]);
        double out = Graph.bearing(b[0], b[1], c[0], c[1]);
        return ((out - in + 540) % 360) - 180;
    }

    private static String maneuver(double turn) {
        if (Math.abs(turn) <= TURN_DEGREES) {
            return "straight";
        }
        return turn < 0 ? "turn-left" : "turn-right";
    }

    private static String instruction(String maneuver) {
        switch (maneuver) {
            case "turn-left": return "Turn left";
            case "turn-right": return "Turn right";
            default: return "Walk straight ahead";
        }
    }

    private static JsonObject step(List<double[]> points, double metres, String maneuver, String mode) {
        JsonObject step = new JsonObject();
        step.add("start_location", location(points.get(0)));
        step.add("end_location", location(points.get(points.size() - 1)));
        step.add("distance", amount(metres, Math.round(metres) + " m"));
        step.add("duration", amount(Math.round(metres / METRES_PER_SECOND), minutes(metres)));
        step.addProperty("maneuver", maneuver);
        step.addProperty("html_instructions", instruction(maneuver));
        step.addProperty("highway", "footway");
        step.addProperty("travel_mode", mode == null ? "walking" : mode);
        JsonArray geometry = new JsonArray();
        for (double[] p : points) {
            geometry.add(location(p));
        }
        step.add("geometry", geometry);
        return step;
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        o.addProperty("floor_index", (int) Math.round(p[2]));
        return o;
    }

    private static JsonObject amount(double value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("value", Math.round(value));
        o.addProperty("text", text);
        return o;
    }

    private static String minutes(double metres) {
        long min = Math.max(1, Math.round(metres / METRES_PER_SECOND / 60));
        return min + " min";
    }
}
