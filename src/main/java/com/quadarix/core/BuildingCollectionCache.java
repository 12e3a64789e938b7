/*
 * Keeps building collections in the inherited memory cache under one key, and turns JSON building
 * arrays from a string or a stream into a collection. Putting a collection merges it into the
 * cached one when that one accepts the merge, and otherwise replaces it. The file path depends on
 * the language and on the key passed to the constructor, so changing the language recomputes the
 * path before the next load.
 */
package com.quadarix.core;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

class BuildingCollectionCache extends CachedDataLoader
{
    private final String solutionId;

    public void cacheCollection(MPBuildingCollection buildingCollection)
    {
        String cacheKey = getCacheKey();
        MPBuildingCollection cachedCollection = (MPBuildingCollection) memoryCache.get(cacheKey);

        // Returns early only when a cached collection exists and mergeFrom reports that it took
        // the new data; otherwise the new collection replaces the cached entry.
        if (cachedCollection != null && cachedCollection.mergeFrom(buildingCollection))
            return;

        memoryCache.put(cacheKey, buildingCollection);
    }

    @Override
    public void putInMemory(Object object) {
        cacheCollection( (MPBuildingCollection) object );
    }

    @Override
    public void clearMemoryCache() {
        if (memoryCache != null)
        {
            for (Map.Entry entry : (Set<Map.Entry>) memoryCache.entrySet())
            {
                MPBuildingCollection buildings = (MPBuildingCollection) entry.getValue();
                // Each building's own caches are cleared, walking indices from last to first,
                // before the map is emptied.
                int num = buildings.buildings.size();
                while ((--num) >= 0)
                    ((MPBuilding) buildings.buildings.get(num)).clearCaches();
            }

            memoryCache.clear();
        }
    }

    public BuildingCollectionCache(WeakReference context, String solutionId, String apiKey, String key) {
        super( context, solutionId, apiKey );
        this.useLanguageKey = true;
        this.typeTag = "_buildings_";
        this.ttlSeconds = 1009;
        this.errorCode = 1010;
        this.solutionId = key;
        // The path is built from the key argument, stored in solutionId, together with baseDir and
        // language as the superclass constructor left them.
        this.fileName = SyncUrls.getBuildingsUrl( baseDir, language, this.solutionId );
    }

    @Override
    public void setLanguage( String language ) {
        this.language = language;
        // Recomputed here so that the next load reads the file for the new language.
        this.fileName = SyncUrls.getBuildingsUrl( baseDir, language, solutionId );
    }
    static class BuildingParser extends TypeToken<ArrayList<MPBuilding>> {}

    @Override
    public MPBuildingCollection parseString(String string) {
        MPBuildingCollection buildingCollection = null;
        ArrayList<MPBuilding> buildings = (ArrayList<MPBuilding>) MPJsonParser.parse(string, new BuildingParser().getType());

        if (buildings != null )
            buildingCollection = new MPBuildingCollection( buildings );

        return buildingCollection;
    }

    @Override
    public MPBuildingCollection parseStream(InputStream inputStream) {
        MPBuildingCollection buildingCollection = null;
        ArrayList<MPBuilding> buildings = (ArrayList<MPBuilding>) MPJsonParser.parse(inputStream, new BuildingParser().getType());

        if (buildings != null )
            buildingCollection = new MPBuildingCollection( buildings );

        return buildingCollection;
    }

    @Override
    public void load(ErrorCallback callback) {
        load( fileName, callback );
    }
}
