/*
 * Finds least-cost routes within one floor's graph using Dijkstra's method over static per-floor
 * data. loadGraphs must run first. It turns each floor's edge node lists into node arrays with
 * two-way adjacency, edge records and transition-node lists, stored in static maps by floor name.
 * Each constructor call then searches from a start node and stores a cost, a parent and an arrival
 * edge per node in searchNodes. buildPath walks those parents back from a target to give the node
 * list, and toPathEdges turns a node list into the edges between its nodes.
 */
package com.quadarix.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Shortest-path search over the per-floor route graphs loaded by {@link #loadGraphs}.
 * A priority queue holds the next nodes to visit, ordered by the cost so far.
 */
final class NavGraph {

    /**
     * Per floor name, a node array indexed by node id.
     */
    private static HashMap nodeDataMap;
    /**
     * Per floor name, an edge array indexed by edge id.
     */
    private static HashMap edgesMap;
    /**
     * Per floor name, the nodes for which isTransitionNode is true, each listed once.
     */
    private static HashMap transitionNodesMap;

    /**
     * Per-floor sparse arrays for nodes and edges whose ids are at or past the floor's base
     * counts; the lookup helpers read them for such ids.
     */
    private final static HashMap extraNodesCache = new HashMap<String, SparseArray<MPNodeData>>();
    private final static HashMap extraEdgesCache = new HashMap<String, SparseArray<RouteEndpoints>>();

    /**
     * Set by loadGraphs. Until then the constructor returns without searching, and buildPath
     * returns null.
     */
    private static boolean loaded = false;
    private static GraphCollection dataSource;

    /*
     * Search vars
     */
    private long search_stamp;
    /**
     * Results of the last search, indexed by node id; null when no search ran.
     */
    private SearchNode[] searchNodes = null;
    private int startNodeId = -1;

    private static int compareByCost(SearchNode a, SearchNode b) {
        return Double.compare(a.cost, b.cost);
    }

    public static void loadGraphs(GraphCollection loader) {
        dataSource = loader;

        FloorGraphData[] res = loader.getGraphs();

        // A null graph array leaves every map empty but still marks the data as loaded.
        int sz = res != null ? res.length : 0;

        nodeDataMap = new HashMap<String, MPNodeData[]>(sz);
        edgesMap = new HashMap<String, RouteEndpoints[]>(sz);
        transitionNodesMap = new HashMap<String, List<MPNodeData>>();

        if (res != null) {
            List<FloorGraphData> floors = Collections.synchronizedList(Arrays.asList(res));
            for (FloorGraphData floorData : floors) {

                int nsz = floorData.getNodes().length;
                MPNodeData[] nodes = new MPNodeData[nsz];

                RouteEndpoints[] edges = new RouteEndpoints[floorData.getEdges().length];
                List<MPNodeData> transitionNodes = new ArrayList<MPNodeData>();

                for (int i = 0; i < floorData.getEdges().length; i++) {
                    int[] edgeNodes = floorData.getEdgeNodes(i);

                    // Each edge record keeps per-edge values from the floor data, plus the node
                    // objects along its path, filled in as consecutive pairs are processed.
                    RouteEndpoints rep = new RouteEndpoints();
                    edges[i] = rep;
                    rep.nodes = new MPNodeData[edgeNodes.length];
                    rep.startIndex = i;

                    rep.label = floorData.getEdgeLabel(i);
                    rep.nodeList = floorData.getEdgeNodeList(i);
                    rep.weight = floorData.getEdgeWeight(i);
                    rep.mode = floorData.getEdgeMode(i);
                    rep.pointCount = floorData.getEdgePointCount(i);

                    // Each consecutive pair of ids on the edge's node list becomes a link. An edge
                    // with nodes 2, 5, 7 links 2 to 5 and 5 to 7, both recorded as edge i.
                    for (int ei = 0, esz = edgeNodes.length - 1; ei < esz; ++ei) {

                        int startNodeId = edgeNodes[ei];
                        int endNodeId = edgeNodes[ei + 1];

                        // Pairs whose start or end id lies beyond this floor's node array are skipped.
                        if (startNodeId <= nsz - 1 && endNodeId <= nsz - 1) {

                            // A node is created the first time it is seen and its attributes are
                            // rewritten each time it appears again; only its adjacency lists grow.
                            MPNodeData node0 = nodes[startNodeId];
                            if (node0 == null) {
                                node0 = new MPNodeData();
                                nodes[startNodeId] = node0;
                            }
                            node0.nodeId = startNodeId;
                            node0.nodeTag = floorData.getNodeTag(startNodeId);
                            node0.nodeInfo = floorData.getNodeInfo(startNodeId);
                            node0.restrictions = floorData.getNodeRestrictions(startNodeId);
                            node0.waitTime = floorData.getNodeWaitTime(startNodeId);
                            node0.coordinate = floorData.getNodeCoordinate(startNodeId);
                            node0.allowPathOptimization = floorData.isPathOptimizationAllowed(startNodeId);
                            // toNodesIds and viaEdgesIds grow together, so position j in one pairs
                            // with position j in the other. The mirror entry on node1 makes every
                            // link traversable both ways.
                            node0.toNodesIds.add(endNodeId);
                            node0.viaEdgesIds.add(i);
                            if (node0.isTransitionNode()) {

                                node0.transitionInfo = floorData.getTransitionInfo(startNodeId);
                                // The contains check keeps a node that appears on several edges
                                // from being listed twice.
                                if (!transitionNodes.contains(node0)) {
                                    transitionNodes.add(node0);
                                }
                            }

                            edges[i].nodes[ei] = node0;

                            MPNodeData node1 = nodes[endNodeId];
                            if (node1 == null) {
                                node1 = new MPNodeData();
                                nodes[endNodeId] = node1;
                            }
                            node1.nodeId = endNodeId;
                            node1.nodeTag = floorData.getNodeTag(endNodeId);
                            node1.nodeInfo = floorData.getNodeInfo(endNodeId);
                            node1.restrictions = floorData.getNodeRestrictions(endNodeId);
                            node1.waitTime = floorData.getNodeWaitTime(endNodeId);
                            node1.coordinate = floorData.getNodeCoordinate(endNodeId);
                            node1.allowPathOptimization = floorData.isPathOptimizationAllowed(endNodeId);
                            node1.toNodesIds.add(startNodeId);
                            node1.viaEdgesIds.add(i);
                            if (node1.isTransitionNode()) {

                                node1.transitionInfo = floorData.getTransitionInfo(endNodeId);
                                if (!transitionNodes.contains(node1)) {
                                    transitionNodes.add(node1);
                                }
                            }

                            edges[i].nodes[ei + 1] = node1;

                            node0.edgesList.add(edges[i]);
                            node1.edgesList.add(edges[i]);
                        }
                    }
                }
                // A floor name that appears twice in the array replaces the earlier floor's data.
                transitionNodesMap.put(floorData.getFloorName(), transitionNodes);
                nodeDataMap.put(floorData.getFloorName(), nodes);
                edgesMap.put(floorData.getFloorName(), edges);
            }
        }

        loaded = true;
    }

    /**
     * In the helpers below, an index under the base count reads the floor data or base arrays, and
     * one at or past it reads the extra sparse arrays.
     */
    private String edgeNameAt(final int index, FloorGraphData floor, int edgesBaseCount, SparseArray<RouteEndpoints> extraEdges) {
        return index >= edgesBaseCount ? extraEdges.get(index).mode : floor.getEdgeMode(index);
    }

    /**
     * Extra nodes are never excluded.
     */
    private boolean isNodeAvoided(final int index, final List<String> exclude, FloorGraphData floor, int nodesBaseCount) {
        return index >= nodesBaseCount ? false : floor.isNodeExcluded(index, exclude);
    }

    private MPNodeData nodeDataAt(MPNodeData[] baseNodes, SparseArray<MPNodeData> extraNodes, int nodesBaseCount, final int index) {
        return index >= nodesBaseCount ? extraNodes.get(index) : baseNodes[index];
    }

    private RouteEndpoints edgeAt(RouteEndpoints[] baseEdges, SparseArray<RouteEndpoints> extraEdges, int edgesBaseCount, final int index) {
        return index >= edgesBaseCount ? extraEdges.get(index) : baseEdges[index];
    }

    /**
     * Gives the type of the node at index; extra nodes get an empty string, so gate costs never
     * apply to them.
     */
    private String edgeTypeAt(final int index, FloorGraphData floor, int nodesBaseCount) {
        return index >= nodesBaseCount ? "" : floor.getNodeType(index);
    }

    private double edgeLengthAt(final int index, FloorGraphData floor, int edgesBaseCount, SparseArray<RouteEndpoints> extraEdges) {
        return index >= edgesBaseCount ? extraEdges.get(index).weight : floor.getEdgeWeight(index);
    }

    private boolean isEdgeAvoided(final int index, final List<String> exclude, FloorGraphData floor, int edgesBaseCount) {
        return index >= edgesBaseCount ? false : floor.isEdgeExcluded(index, exclude);
    }

    /**
     * The edge's point count, which the search adds to the wait time.
     */
    private int edgeCostAt(final int index, FloorGraphData floor, int edgesBaseCount, SparseArray<RouteEndpoints> extraEdges) {
        return index >= edgesBaseCount ? extraEdges.get(index).pointCount : floor.getEdgePointCount(index);
    }

    private int nodeWaitTimeAt(final int index, FloorGraphData floor, int nodesBaseCount, SparseArray<MPNodeData> extraNodes) {
        return index >= nodesBaseCount ? extraNodes.get(index).waitTime : floor.getNodeWaitTime(index);
    }

    public static HashMap getNodeDataMap() {
        return nodeDataMap;
    }

    public static List getTransitionNodes(String floorName) {
        return (List) transitionNodesMap.get(floorName);
    }

    /**
     * startNode must be a valid index below the node count. exclude filters nodes and edges
     * through the floor data, edgeTypes lists edge modes to skip, and stairsTypes switches the
     * stairs penalty.
     */
    public NavGraph(final int startNode, final String floorName, final List<String> stairsTypes, final List<String> edgeTypes, final List<String> exclude) {

        if (!loaded) {
            return;
        }

        // An unknown floor name leaves searchNodes null, so buildPath returns null.
        if (nodeDataMap.containsKey(floorName)) {

            final GraphCollection graphSource = dataSource;
            if (graphSource == null) {
                return;
            }

            RouteEndpoints[] baseEdges = (RouteEndpoints[]) edgesMap.get(floorName);
            MPNodeData[] baseNodes = (MPNodeData[]) nodeDataMap.get(floorName);

            SparseArray<RouteEndpoints> extraEdges = (SparseArray<RouteEndpoints>) extraEdgesCache.get(floorName);
            SparseArray<MPNodeData> extraNodes = (SparseArray<MPNodeData>) extraNodesCache.get(floorName);

            final int nodesBaseCount = baseNodes.length;
            final int edgesBaseCount = baseEdges.length;

            // Collect the routable data
            int extraNodesCount = (extraNodes == null) ? 0 : extraNodes.size();

            final int allNodesCount = nodesBaseCount + extraNodesCount;

            // One entry is made for every id from 0 up to the base count plus the extra count, so
            // extra ids are expected to continue right after the base ones.
            SearchNode[] nodes = this.searchNodes = new SearchNode[allNodesCount]; // new search data

            FloorGraphData floor = graphSource.findGraph(floorName);

            PriorityQueue<SearchNode> heap = new PriorityQueue<SearchNode>(128, (a, b) -> compareByCost(a, b));

            search_stamp = 0;
            this.startNodeId = startNode;

            for (int i = 0; i < allNodesCount; i++) {

                SearchNode node = new SearchNode();
                nodes[i] = node;

                node.index = i;
                node.startNode = nodeDataAt(baseNodes, extraNodes, nodesBaseCount, i);
            }

            // Should we avoid all stairs entrances and exits?
            boolean avoidStairs = false;
            // Listing any of steps, ladder or escalator turns on the stairs penalty below; other
            // values have no effect here.
            if (stairsTypes.contains("steps") || stairsTypes.contains("ladder") || stairsTypes.contains("escalator")) {
                avoidStairs = true;
            }

            // push start to heap
            SearchNode start_node = nodes[startNode];
            start_node.cost = 0; // cost so far is 0
            start_node.parentIndex = startNode; // no parent for start node
            heap.add(start_node);

            SearchNode to_node;
            SearchNode from_node;
            double total_cost; // total

            // Each pass expands one node, so at most allNodesCount nodes are expanded even if the
            // queue still holds entries.
            for (int i = 0; i < allNodesCount; i++) { // Search until all nodes are investigated or the queue is empty.

                if (heap.size() == 0) break;

                int index;
                from_node = heap.poll();
                index = from_node != null ? from_node.index : -1;
                if (index < 0) return;
                from_node = nodes[index];

                // A highest cost node indicates no path found
                if (from_node.cost == Double.MAX_VALUE) {
                    return;
                }

                from_node.visited = true;

                MPNodeData fromNode = nodeDataAt(baseNodes, extraNodes, nodesBaseCount, index);

                // An id with no node data, such as one that never appeared in a linked pair, has
                // no neighbours and is passed over.
                if (fromNode == null) {
                    continue;
                }

                int toNodeId;
                int edgeId;

                final List<Integer> nodes_ids = fromNode.toNodesIds;
                final List<Integer> edges_ids = fromNode.viaEdgesIds;

                for (int j = 0, sz = nodes_ids.size(); j < sz; j++) {

                    toNodeId = nodes_ids.get(j);
                    edgeId = edges_ids.get(j);

                    to_node = nodes[toNodeId];

                    // A neighbour excluded by the floor data is marked visited, so no later step
                    // from any node can relax it.
                    if (isNodeAvoided(to_node.index, exclude, floor, nodesBaseCount)) {
                        to_node.visited = true;
                    }

                    // If this edge is avoided, disregard it
                    if (isEdgeAvoided(edgeId, exclude, floor, edgesBaseCount))
                        continue;

                    double geometry_length = edgeLengthAt(edgeId, floor, edgesBaseCount, extraEdges);
                    String geometry_type = edgeNameAt(edgeId, floor, edgesBaseCount, extraEdges);

                    double distribution = 1.0;

                    // The base cost is travel time: edge weight divided by the speed MPHighway
                    // gives for the edge mode. For example, weight 10 at speed 2 costs 5.
                    double cost = geometry_length / (MPHighway.toSpeed(edgeNameAt(edgeId, floor, edgesBaseCount, extraEdges)) * distribution);

                    // The destination node's wait time plus the edge point count; it is added to
                    // the cost only when positive.
                    int waitTime = nodeWaitTimeAt(toNodeId, floor, nodesBaseCount, extraNodes) + edgeCostAt(edgeId, floor, edgesBaseCount, extraEdges);

                    String edgeType = edgeTypeAt(toNodeId, floor, nodesBaseCount);

                    // Edges of one of the given types are skipped entirely
                    boolean skipEdge = false;
                    for (String exc : edgeTypes) {
                        if (geometry_type.equals(exc)) {
                            skipEdge = true;
                            break;
                        }
                    }
                    if (skipEdge) continue;

                    // A gate destination node adds 2, and a gateElevator node adds 20.
                    if (edgeType.equals("gate")) {
                        cost += 2;
                    } else if (edgeType.equals("gateElevator")) {
                        cost += 20;
                    }

                    // With the stairs penalty on, steps, ladder and escalator edges add 300; with
                    // it off, wheelchair lift and ramp edges add 300 instead. Example: weight 10
                    // at speed 2, onto a gate node with wait 3 and point count 1, over steps while
                    // avoiding stairs, costs 5 + 2 + 300 + 4 = 311.
                    if (avoidStairs && (geometry_type.equals("steps") || geometry_type.equals("ladder") || geometry_type.equals("escalator"))) {
                        cost += 300;
                    }

                    if (!avoidStairs && (geometry_type.equals("wheelchairlift") || geometry_type.equals("wheelchairramp"))) {
                        cost += 300;
                    }

                    if (waitTime > 0) {
                        cost += waitTime;
                    }

                    // Only process an unvisited node
                    if (to_node.visited) continue;

                    // Compare cost from current node + cost to neighbour, to current cost. If smaller we have a new optimal path.
                    total_cost = cost + from_node.cost;

                    // Only a strictly lower total replaces the stored cost. The node is removed
                    // before its cost changes and added again afterwards, because PriorityQueue
                    // does not reorder an element whose key changes in place.
                    if (to_node.cost > total_cost) {
                        heap.remove(to_node);
                        to_node.cost = total_cost; // set new cost
                        to_node.parentIndex = index;
                        // endNode stores the node this one was reached from, which buildPath
                        // follows back.
                        to_node.endNode = nodeDataAt(baseNodes, extraNodes, nodesBaseCount, index);

                        // heapIndex and edge record the edge used to arrive here; toPathEdges
                        // reads edge.
                        to_node.heapIndex = edgeId;
                        to_node.edge = edgeAt(baseEdges, extraEdges, edgesBaseCount, edgeId);

                        // if heap does not contain node push it.
                        if (!heap.contains(to_node)) {

                            heap.add(to_node);
                        }
                    }
                }
            }
        }
    }

    /**
     * The path runs from start to target. Walking backwards, the edge used to reach each node
     * after the first is inserted at the front, so the edges come out in path order. Example:
     * nodes 0, 3, 5 give the edge into 3, then the edge into 5. An empty path gives an empty list,
     * and the nodes must come from this instance's search.
     */
    public List toPathEdges(List path) {
        if (path.size() == 0) return new ArrayList(0);

        List edgePath = new ArrayList(path.size() - 1);
        MPNodeData node0;
        SearchNode[] nodes = this.searchNodes;
        for (int i = path.size() - 1; i != 0; --i) {
            node0 = (MPNodeData) path.get(i);

            edgePath.add(0, nodes[node0.nodeId].edge);
        }

        return edgePath;
    }

    /**
     * Builds path to target. Pathfinding must be performed before using this function.
     */
    public List buildPath(int target_id) {

        List path = new ArrayList();

        // No path data available?
        SearchNode[] nodes = this.searchNodes;
        if (nodes == null) return null;

        SearchNode node = nodes[target_id];

        MPNodeData node_id = node.startNode;
        // The target goes in first and later nodes are inserted at the front, so the target stays
        // the last element.
        path.add(0, node_id);

        while (node_id != null) {

            int node_int_id = node_id.nodeId;
            // The walk stops at the start node, which is added after the loop, or at a negative
            // id.
            if (node_int_id == this.startNodeId || node_int_id < 0) break;

            // Get this node
            node = nodes[node_int_id];

            // Skip the node if it is the same as the last element of the path
            if (path.size() != 0 && ((MPNodeData) path.get(path.size() - 1)).nodeId == node_int_id) {

                // Because the last path element is always the target, this branch runs only on the
                // first pass, moving straight to the target's parent.
                node_id = node.endNode;
                continue;
            }

            // add current node
            path.add(0, node_id);

            // get parent node.
            node_id = node.endNode;
        }

        // ensure that we return null on failed stack creation.
        if (node_id == null) {
            // A null parent means the chain ended before it reached the start node.
            return null;
        } else {

            // Example: start 0 and target 5 reached via 3. The list grows from [5] to [3,5], the
            // walk stops at 0, and the start is put in front, giving [0,3,5].
            path.add(0, nodes[this.startNodeId].startNode);
            return path;
        }
    }
}
