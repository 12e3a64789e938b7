// Stand-in for the indoor-maps SDK's content server (stubs/quadarix): the venue's route graph and shortest paths.
package standin.quadarix;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * The route graph of graph.json: per floor, nodes as [lng, lat] and edges as [[node, node, ...],
 * [costs]] (a path through the listed nodes). Walking the graph costs the metres between nodes.
 */
final class Graph {
    /** A node: position and floor. */
    static final class Node {
        final double lat;
        final double lng;
        final int floor;

        Node(double lat, double lng, int floor) {
            this.lat = lat;
            this.lng = lng;
            this.floor = floor;
        }
    }

    final List<Node> nodes = new ArrayList<>();
    private final List<List<Integer>> adjacent = new ArrayList<>();

    static Graph from(JsonArray floors) {
        Graph g = new Graph();
        for (JsonElement e : floors) {
            JsonObject floor = e.getAsJsonObject();
            int level = floor.get("floorIndex").getAsInt();
            int base = g.nodes.size();
            for (JsonElement n : floor.getAsJsonArray("nodes")) {
                JsonArray p = n.getAsJsonArray();
                g.nodes.add(new Node(p.get(1).getAsDouble(), p.get(0).getAsDouble(), level));
                g.adjacent.add(new ArrayList<>());
            }
            for (JsonElement edge : floor.getAsJsonArray("edges")) {
                JsonArray path = edge.getAsJsonArray().get(0).getAsJsonArray();
                for (int i = 0; i + 1 < path.size(); i++) {
                    int a = base + path.get(i).getAsInt();
                    int b = base + path.get(i + 1).getAsInt();
                    g.adjacent.get(a).add(b);
                    g.adjacent.get(b).add(a);
                }
            }
        }
        return g;
    }

    /** The node nearest to a position on its floor (any floor when none is on it). */
    int nearest(double lat, double lng, int floor) {
        int best = -1;
        double bestDist = Double.MAX_VALUE;
        for (int pass = 0; pass < 2 && best < 0; pass++) {
            for (int i = 0; i < nodes.size(); i++) {
                Node n = nodes.get(i);
                if (pass == 0 && n.floor != floor) {
                    continue;
                }
                double d = metres(lat, lng, n.lat, n.lng);
                if (d < bestDist) {
                    bestDist = d;
                    best = i;
                }
            }
        }
        return best;
    }

    /** The shortest node path from one node to another (Dijkstra), empty when none joins them. */
    List<Integer> path(int from, int to) {
        double[] dist = new double[nodes.size()];
        int[] prev = new int[nodes.size()];
        Arrays.fill(dist, Double.MAX_VALUE);
        Arrays.fill(prev, -1);
        dist[from] = 0;
        PriorityQueue<double[]> queue = new PriorityQueue<>((a, b) -> Double.compare(a[0], b[0]));
        queue.add(new double[]{0, from});
        while (!queue.isEmpty()) {
            double[] top = queue.poll();
            int u = (int) top[1];
            if (top[0] > dist[u]) {
                continue;
            }
            for (int v : adjacent.get(u)) {
                double d = dist[u] + metres(nodes.get(u).lat, nodes.get(u).lng, nodes.get(v).lat, nodes.get(v).lng)
                        + (nodes.get(u).floor != nodes.get(v).floor ? 30 : 0);
                if (d < dist[v]) {
                    dist[v] = d;
                    prev[v] = u;
                    queue.add(new double[]{d, v});
                }
            }
        }
        if (dist[to] == Double.MAX_VALUE) {
            return Collections.emptyList();
        }
        List<Integer> path = new ArrayList<>();
        for (int at = to; at != -1; at = prev[at]) {
            path.add(at);
        }
        Collections.reverse(path);
        return path;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
