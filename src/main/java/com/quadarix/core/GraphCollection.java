/*
 * Wraps the per-floor graph array. Graphs are looked up by name, and merge concatenates several
 * collections into one.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphCollection {
  @SerializedName("graphs")
  private final FloorGraphData[] graphs;

  public FloorGraphData[] getGraphs() {
    return graphs;
  }

  /**
   * Case-insensitive; returns the first match or null, and expects graphs to be non-null.
   */
  public FloorGraphData findGraph(String name){
    for (FloorGraphData graph : graphs) {
      if (graph.getName().equalsIgnoreCase(name)) {
        return graph;
      }
    }
    return null;
  }


  /**
   * Elements must be GraphCollection instances. Null entries are skipped, order is preserved, and
   * an empty list yields an empty collection.
   */
  public static GraphCollection merge(List otherItems){
    ArrayList<FloorGraphData> items = new ArrayList<>();
    for (GraphCollection other : (List<GraphCollection>)otherItems) {
      if(other != null){
        items.addAll(Arrays.asList(other.getGraphs()));
      }
    }
    return new GraphCollection(items.toArray((new FloorGraphData[0])));
  }

  public GraphCollection(FloorGraphData[] graphs) {
    this.graphs = graphs;
  }
}
