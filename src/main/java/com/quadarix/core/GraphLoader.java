/*
 * Fetches graph JSON through the inherited cached loader, whose settings the constructor fixes.
 * Both parse methods turn a JSON array of FloorGraphData into a GraphCollection. load wraps the
 * caller's callback so that buildIndices runs on a successful result before the caller sees it.
 * setLanguage must be used to switch language so the file URL is rebuilt with it.
 */
package com.quadarix.core;

import com.google.gson.reflect.TypeToken;
import com.quadarix.core.errors.MIError;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads per-floor graph data through CachedDataLoader and, after a successful load, builds index arrays
 * on every floor graph.
 */
class GraphLoader extends CachedDataLoader {

    private final String suffix;

    @Override
    public void load(ErrorCallback callback) {
        // The wrapping callback lets buildIndices mutate the graphs before the caller sees them.
        load(this.fileName, (result, error) -> deliver(callback, (GraphCollection)result, error));
    }

    private void deliver(ErrorCallback callback, GraphCollection result, MIError error) {
        if (result != null) {
            buildIndices(result);
        }

        // The callback receives the result and the error together, and result may be null.
        callback.onError(result, error);
    }

    @Override
    public GraphCollection parseStream(InputStream inputStream) {
        TypeToken<FloorGraphData[]> tt = new TypeToken<FloorGraphData[]>() {};

        FloorGraphData[] result = MPJsonParser.parse(inputStream, tt.getType());

        if (result != null) {
            return new GraphCollection(result);
        }

        return null;
    }

    /**
     * Two passes: the first expands each edge entry into one record per consecutive node pair,
     * with that entry's costs copied. The second converts the records into int[][][] and stores
     * them on the floor. synchronized serializes concurrent builds on one loader.
     */
    public synchronized void buildIndices(GraphCollection graphCollection){
        FloorGraphData[] graphs = graphCollection.getGraphs();
        if (graphs != null && graphs.length != 0) {
            List<List<List<List<?>>>> indicesPerFloor = new ArrayList<>(graphs.length);
            int pCnt = 0, fCnt = 0;
            for (FloorGraphData r : graphs) {
                List<List<List<?>>> indexAndID = new ArrayList<>();

                for(int[][] edgeAndCost: r.getEdges()){
                    // Index 0 holds the node sequence and index 1 its costs; nodes [3,5,9] with
                    // costs [2,-1] yield ([3,5],[2,0]) and ([5,9],[2,0]).
                    int[] edgeArr = edgeAndCost[0];

                    // one entry per pair of consecutive nodes
                    for (int i = 0, l = edgeArr.length - 1; i < l; ++i) {
                        List<List<?>> edgeAndCostList = new ArrayList<List<?>>();
                        edgeAndCostList.add(Arrays.asList(edgeArr[i], edgeArr[i + 1]));
                        // negative costs are clamped to 0
                        List<Integer> costAsList = new ArrayList<>(edgeAndCost[1].length);
                        // pCnt is always 0 here, so every pair receives the entry's full cost
                        // array.
                        for (int j = pCnt, k = edgeAndCost[1].length; j < k; ++j) {
                            costAsList.add(edgeAndCost[1][j] < 0 ? 0 : edgeAndCost[1][j]);
                        }
                        edgeAndCostList.add(costAsList);
                        indexAndID.add(edgeAndCostList);
                        pCnt = 0;
                    }
                    pCnt = 0;
                }
                indicesPerFloor.add(indexAndID);
                pCnt = 0;
            }

            // Indices built in the first pass line up with graphs by floor position, so fCnt
            // addresses both.
            for (fCnt = 0; fCnt < graphs.length; ++fCnt) {
                List<List<List<?>>> currentEntries = indicesPerFloor.get(fCnt);
                //initialize empty array with the desired size

                int[][][] indices = new int[currentEntries.size()][2][];
                int[][] indexAndIdPair;
                for (int[][] idx : indices) {
                    List<?> indexOfEdge = currentEntries.get(pCnt).get(0);
                    List<?> cost = currentEntries.get(pCnt).get(1);

                    indexAndIdPair = idx;
                    indexAndIdPair[0] = new int[indexOfEdge.size()];
                    for (int i1 = 0; i1 < indexOfEdge.size(); ++i1) {
                        // The lists hold boxed Integers, so the casts unbox them.
                        indexAndIdPair[0][i1] = (int) indexOfEdge.get(i1);
                    }

                    indexAndIdPair[1] = new int[cost.size()];

                    for (int i1 = 0; i1 < cost.size(); ++i1) {
                        indexAndIdPair[1][i1] = (int) cost.get(i1);
                    }
                    ++pCnt;
                }
                pCnt = 0;
                graphs[fCnt].setIndices(indices);
            }
        }
    }

    @Override
    public GraphCollection parseString(String respStr) {
        TypeToken<FloorGraphData[]> tt = new TypeToken<FloorGraphData[]>() {};

        FloorGraphData[] result = MPJsonParser.parse(respStr, tt.getType());

        if (result != null) {
            return new GraphCollection(result);
        }

        return null;
    }

    public GraphLoader(WeakReference loader, String urlRoot, String language, String suffix) {
        super(loader, urlRoot, language);
        // These inherited fields set the cache tag, TTL and error code for graph data, and keep
        // the language out of the cache key.
        useLanguageKey = false;
        typeTag = "_graph";
        ttlSeconds = 1022;
        errorCode = 1023;
        this.suffix = suffix;
        // The URL is built from the base directory, the language and the suffix.
        this.fileName = SyncUrls.getGraphUrl(this.baseDir, this.language, suffix);
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
        this.fileName = SyncUrls.getGraphUrl(baseDir, language, suffix);
    }
}
