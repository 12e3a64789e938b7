/*
 * Loads an MPDataSet for a solution, language and feature collection through CachedDataLoader,
 * using the solution id as base directory and a dataset URL built from all three as file name.
 * Both parsers read the JSON as MPDataSet, and setLanguage rebuilds the URL so later loads fetch
 * the new language.
 */
package com.quadarix.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collection;

class DataSetLoader extends CachedDataLoader {

    private final Collection features;

    @Override
    public MPDataSet parseStream(InputStream jsonStringDataStream) {
        return (MPDataSet) MPJsonParser.parse(jsonStringDataStream, new TypeToken<MPDataSet>() {}.getType());
    }

    public DataSetLoader(WeakReference<Context> context, String solutionId, String language, Collection features) {
        super(context, solutionId, language);

        typeTag = "_dataset_";
        this.features = features;
        useLanguageKey = true;
        ttlSeconds = 10;
        errorCode = 11;

        fileName = SyncUrls.getDatasetUrl(solutionId, features, language);
    }


    @Override
    public void load(ErrorCallback callback) {
        // Passes fileName as the url, so fallbacks here only deliver cached data.
        this.load(fileName, callback);
    }

    @Override
    public void setLanguage(String lang) {
        language = lang;
        fileName = SyncUrls.getDatasetUrl(baseDir, features, lang);
    }

    @Override
    public MPDataSet parseString(String jsonStringDataString) {
        return (MPDataSet) MPJsonParser.parse(jsonStringDataString, new TypeToken<MPDataSet>() {}.getType());
    }
}
