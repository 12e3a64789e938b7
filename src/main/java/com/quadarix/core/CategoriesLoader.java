/*
 * Loads the category list through CachedDataLoader from a URL built from the base directory and
 * language, and turns the parsed JSON array of MPCategory into an MPCategoryCollection.
 */
package com.quadarix.core;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;

class CategoriesLoader extends CachedDataLoader {

    @Override
    public MPCategoryCollection parseString(String content) {
        // Both parse methods return null when MPJsonParser yields null, rather than an empty
        // collection.
        Type type = new TypeToken<ArrayList<MPCategory>>(){}.getType();
        ArrayList<MPCategory> rawCat = MPJsonParser.parse(content, type);
        return rawCat != null ? new MPCategoryCollection(rawCat) : null;
    }

    @Override
    public MPCategoryCollection parseStream(InputStream stream) {
        Type type = new TypeToken<ArrayList<MPCategory>>(){}.getType();
        ArrayList<MPCategory> rawCat = MPJsonParser.parse(stream, type);
        return rawCat != null ? new MPCategoryCollection(rawCat) : null;
    }

    public CategoriesLoader(WeakReference ref, String baseDir, String language) {
        super(ref, baseDir, language);
        useLanguageKey = true;
        typeTag = "_categories_";
        ttlSeconds = 1011;
        errorCode = 1012;
        // fileName is built after super has set baseDir and language, and has to be rebuilt
        // whenever the language changes, as setLanguage does.
        fileName = SyncUrls.getCategoriesUrl(this.baseDir, this.language);
    }

    @Override
    public void load(ErrorCallback dataReceivedCallback) {
        load(fileName, dataReceivedCallback);
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
        fileName = SyncUrls.getCategoriesUrl(baseDir, language);
    }
}
