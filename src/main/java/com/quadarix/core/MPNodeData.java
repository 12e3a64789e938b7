package com.quadarix.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a route graph as the route search uses it: where it is, what it is, and the nodes it
 * leads to with the edge each way takes (toNodesIds[j] is reached by viaEdgesIds[j]).
 */
class MPNodeData {
    int nodeId = -1;
    String nodeTag = "";
    String nodeInfo = "";
    List<String> restrictions = new ArrayList<>();
    int waitTime;
    MPRouteCoordinate coordinate;
    boolean allowPathOptimization = true;
    String transitionInfo;
    final List<Integer> toNodesIds = new ArrayList<>();
    final List<Integer> viaEdgesIds = new ArrayList<>();
    final List<RouteEndpoints> edgesList = new ArrayList<>();

    /** A node that leads to another floor: an elevator, escalator, stairs or ramp landing. */
    boolean isTransitionNode() {
        return nodeTag != null && !nodeTag.isEmpty() && MPHighway.isTransition(nodeTag);
    }
}
