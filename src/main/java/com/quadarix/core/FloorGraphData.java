package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One route graph of a venue, as the graph sync file holds it: its id, its floor, its nodes as
 * [lng, lat] (or [lng, lat, floor]) and its edges as [[node ids ...], [segment costs ...]]. A node
 * is named by its place in the node list. Optional per-node and per-edge attributes (tags, types,
 * way types, wait times, restrictions) default to none.
 */
public class FloorGraphData {
    @SerializedName("graphId") private String graphId;
    @SerializedName("floorIndex") private int floorIndex;
    @SerializedName("nodes") private double[][] nodes;
    @SerializedName("edges") private int[][][] edges;
    @SerializedName("nodeTags") @Nullable private String[] nodeTags;
    @SerializedName("nodeTypes") @Nullable private String[] nodeTypes;
    @SerializedName("nodeWaitTimes") @Nullable private int[] nodeWaitTimes;
    @SerializedName("nodeRestrictions") @Nullable private String[][] nodeRestrictions;
    @SerializedName("edgeModes") @Nullable private String[] edgeModes;
    @SerializedName("edgeLabels") @Nullable private String[] edgeLabels;

    /** For each edge, its node pairs with their costs, made once the graph is loaded. */
    private transient int[][][] indices;

    public void setIndices(int[][][] indices) {
        this.indices = indices;
    }

    /** The graph's name, by which the venue's routes look it up: its graph id. */
    public String getName() {
        return graphId;
    }

    public String getFloorName() {
        return graphId;
    }

    public String getGraphId() {
        return graphId;
    }

    public double[][] getNodes() {
        return nodes != null ? nodes : new double[0][];
    }

    public int[][][] getEdges() {
        return edges != null ? edges : new int[0][][];
    }

    /** True when the point lies within the polygon of the venue whose graph this is. */
    public boolean contains(@NonNull MPPoint point) {
        MPVenueCollection venues = QuadaRix.getVenues();
        MPVenue venue = venues != null ? venues.getVenueByGraphId(graphId) : null;
        return venue != null && venue.isInside(point);
    }

    public int[] getEdgeNodes(int edge) {
        return getEdges()[edge][0];
    }

    /** The edge's node ids as a list. */
    public List<Integer> getEdgeNodeList(int edge) {
        List<Integer> list = new ArrayList<>();
        for (int node : getEdgeNodes(edge)) {
            list.add(node);
        }
        return list;
    }

    /** The edge's length: the sum of its segment costs. */
    public float getEdgeWeight(int edge) {
        int[][] entry = getEdges()[edge];
        float weight = 0;
        if (entry.length > 1) {
            for (int cost : entry[1]) {
                weight += Math.max(cost, 0);
            }
        }
        return weight;
    }

    /** How many segments the edge has (one fewer than its nodes). */
    public int getEdgePointCount(int edge) {
        return Math.max(getEdgeNodes(edge).length - 1, 0);
    }

    /** The way type (MPHighway) of the edge; "" for a plain footway. */
    public String getEdgeMode(int edge) {
        return valueAt(edgeModes, edge);
    }

    public String getEdgeLabel(int edge) {
        return valueAt(edgeLabels, edge);
    }

    public String getNodeTag(int node) {
        return valueAt(nodeTags, node);
    }

    /** Any text the node carries besides its tag: its type. */
    public String getNodeInfo(int node) {
        return getNodeType(node);
    }

    public String getNodeType(int node) {
        return valueAt(nodeTypes, node);
    }

    public List<String> getNodeRestrictions(int node) {
        List<String> list = new ArrayList<>();
        if (nodeRestrictions != null && node < nodeRestrictions.length && nodeRestrictions[node] != null) {
            for (String restriction : nodeRestrictions[node]) {
                list.add(restriction);
            }
        }
        return list;
    }

    public int getNodeWaitTime(int node) {
        return nodeWaitTimes != null && node < nodeWaitTimes.length ? nodeWaitTimes[node] : 0;
    }

    public MPRouteCoordinate getNodeCoordinate(int node) {
        double[] c = getNodes()[node];
        int floor = c.length > 2 ? (int) c[2] : floorIndex;
        return new MPRouteCoordinate(c[1], c[0], floor);
    }

    /** A node where the way turns for a reason (a door, a gate) keeps its place in a route. */
    public boolean isPathOptimizationAllowed(int node) {
        return getNodeType(node).isEmpty();
    }

    /** For a node that leads to another floor: the way type it does so by (elevator, steps ...). */
    public String getTransitionInfo(int node) {
        return getNodeTag(node);
    }

    /** A node is left out when one of its restrictions is in the exclude list. */
    public boolean isNodeExcluded(int node, @Nullable List<String> exclude) {
        if (exclude == null || exclude.isEmpty()) {
            return false;
        }
        for (String restriction : getNodeRestrictions(node)) {
            if (exclude.contains(restriction)) {
                return true;
            }
        }
        return false;
    }

    /** An edge is left out when its way type is in the exclude list. */
    public boolean isEdgeExcluded(int edge, @Nullable List<String> exclude) {
        return exclude != null && !getEdgeMode(edge).isEmpty() && exclude.contains(getEdgeMode(edge));
    }

    private static String valueAt(@Nullable String[] values, int index) {
        return values != null && index < values.length && values[index] != null ? values[index] : "";
    }
}
