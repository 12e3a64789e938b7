/*
 * Holds mutable search state per node; -1 marks an unset index and Double.MAX_VALUE an unreached
 * cost.
 */
package com.quadarix.core;

class SearchNode {
    RouteEndpoints edge;
    int index;
    MPNodeData endNode;
    MPNodeData startNode;
    boolean visited;
    double cost;
    int parentIndex;
    int heapIndex;

    public SearchNode() {
        this.index = -1;
        this.parentIndex = -1;
        this.heapIndex = -1;
        this.cost = Double.MAX_VALUE;
        this.visited = false;
    }
}
