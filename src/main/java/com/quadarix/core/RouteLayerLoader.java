/*
 * Loads route layer JSON through the inherited cached loader. Both parse paths read a JSON list
 * into untyped objects and wrap it in a RouteLayerCollection, or return null when parsing gives
 * nothing. Unlike the graph loader, load passes the caller's callback straight through with no
 * post-processing. setLanguage rebuilds the file URL, and the constructor fixes the cache tag, TTL
 * and error code.
 */
package com.quadarix.core;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

class RouteLayerLoader extends CachedDataLoader {

    private final String suffix;

    @Override
    public RouteLayerCollection parseStream(InputStream inputStream) {
        ObjectListType tt = new ObjectListType();

        List result = MPJsonParser.parse(inputStream, tt.getType());

        if(result != null){
            return new RouteLayerCollection(result);
        }

        return null;
    }

    public RouteLayerLoader(WeakReference loader, String urlRoot, String language, String suffix) {
        super(loader, urlRoot, language);
        useLanguageKey = false;
        typeTag = "_routelayer";
        ttlSeconds = 1041;
        errorCode = 1042;
        this.suffix = suffix;
        this.fileName = SyncUrls.getRouteLayerUrl(this.baseDir, this.language, suffix);
    }

    @Override
    public void load(ErrorCallback callback) {
        load(this.fileName, callback);
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
        this.fileName = SyncUrls.getRouteLayerUrl(baseDir, language, suffix);
    }

    @Override
    public RouteLayerCollection parseString(String respStr) {
        ObjectListType tt = new ObjectListType();

        List result = MPJsonParser.parse(respStr, tt.getType());

        if(result != null){
            return new RouteLayerCollection(result);
        }

        return null;
    }

    /**
     * Subclassing TypeToken captures List<Object> as a generic type that Gson can read at runtime.
     */
    public static class ObjectListType extends TypeToken<List<Object>> {

    }
}
