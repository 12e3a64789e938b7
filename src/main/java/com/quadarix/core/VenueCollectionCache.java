/*
 * Loads and caches the venue list for an app key and language. JSON, from a stream or a string, is
 * parsed into a list of MPVenue and wrapped in an MPVenueCollection. The in-memory entry is merged
 * with new data when possible. The file name depends on the language and is recomputed whenever
 * the language changes.
 */
package com.quadarix.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

class VenueCollectionCache extends CachedDataLoader {

    @Override
    public void putInMemory(Object data) {
        cacheCollection((MPVenueCollection) data);
    }

    @Override
    public void load(ErrorCallback callback) {
        load(fileName, callback);
    }

    @Override
    public MPVenueCollection parseStream(InputStream stream) {
        // A null parse result gives null rather than an empty collection.
        ArrayList<MPVenue> venues = MPJsonParser.parse(stream, new VenueListTypeToken().getType());
        if (venues != null) {
            return new MPVenueCollection(venues);
        }
        return null;
    }

    @Override
    public MPVenueCollection parseString(String jsonString) {
        ArrayList<MPVenue> venues = MPJsonParser.parse(jsonString, new VenueListTypeToken().getType());
        if (venues != null) {
            return new MPVenueCollection(venues);
        }
        return null;
    }

    public void cacheCollection(MPVenueCollection data) {
        String cacheKey = getCacheKey();
        MPVenueCollection cachedData = (MPVenueCollection) memoryCache.get(cacheKey);
        // The stored entry is replaced only when nothing is cached yet or updateFrom returns
        // false.
        if (cachedData == null || !cachedData.updateFrom(data)) {
            memoryCache.put(cacheKey, data);
        }
    }

    VenueCollectionCache(WeakReference<Context> contextRef, String appKey, String language) {
        super(contextRef, appKey, language);

        this.useLanguageKey = true;
        this.typeTag = "_venues_";
        this.ttlSeconds = 1007;
        this.errorCode = 1008;
        this.fileName = SyncUrls.getVenuesUrl(this.baseDir, this.language);
    }

    /**
     * This subclass records the generic type ArrayList<MPVenue>, so Gson can build typed venues at
     * runtime.
     */
    public static class VenueListTypeToken extends TypeToken<ArrayList<MPVenue>> {
    }

    @Override
    public void setLanguage(String language){
        this.language = language;
        // The file name is built from the language, so it must be recomputed here, or loads would
        // keep using the old language's file.
        fileName = SyncUrls.getVenuesUrl(this.baseDir, this.language);
    }
}
