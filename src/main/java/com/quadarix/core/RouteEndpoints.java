/*
 * Holds the start and end node of one route edge, with its weight, label, mode, point count and a
 * node list. findNearestNode picks whichever of the two nodes is closer to a point. The copy
 * constructor copies the node list and clones the node array, so the copy gets its own list and
 * array but shares the node objects.
 */
package com.quadarix.core;

import com.zendabex.micommon.MIEdge;

import java.util.ArrayList;
import java.util.List;

/**
 * Data structure for storing the endpoints of polyline edges
 */
class RouteEndpoints {
    float weight;
    List nodeList;
    MPNodeData[] nodes;
    int startIndex;
    String label;
    String mode;
    int pointCount;
    private MIEdge edge;

    public RouteEndpoints() {
        nodeList = new ArrayList();
        nodes = new MPNodeData[2];
        pointCount = 0;
    }

    /**
     * Compares haversine distances in meters; the comparison is strict, so a tie keeps the earlier
     * node, and with both nodes null the result is null.
     */
    public MPNodeData findNearestNode(MPPoint coordinate) {
        if (nodes == null) {
            return null;
        }
        double minDistance = Double.MAX_VALUE;
        MPNodeData minNode = null;

        for (MPNodeData nd : nodes) {
            if (nd == null)
                continue;
            MPRouteCoordinate c = nd.coordinate;

            // a node without a coordinate ends the search
            if( c == null )
                return null;
            double distance = GeoMath.haversineMeters(c.getLatLng(), coordinate.getLatLng());

            if (distance < minDistance) {
                minDistance = distance;
                minNode = nd;
            }
        }

        return minNode;
    }

    public RouteEndpoints(RouteEndpoints other) {
        nodeList = new ArrayList();
        nodes = new MPNodeData[2];
        // startIndex is not copied: a copy starts at -1, while a new instance starts at 0.
        startIndex = -1;
        weight = other.weight;
        label = other.label;
        mode = other.mode;
        pointCount = other.pointCount;
        edge = other.edge;
        if (other.nodeList != null) {
            nodeList.addAll(other.nodeList);
        }
        nodes = other.nodes.clone();
    }

    /**
     * nodes[0] is the start and nodes[1] the end; either may be null.
     */
    public MPNodeData getStartNode() {
        if (nodes != null && nodes.length >= 2) {
            return nodes[0];
        }
        return null;
    }

    public MPNodeData getEndNode() {
        if (nodes != null && nodes.length >= 2) {
            return nodes[1];
        }
        return null;
    }
}
