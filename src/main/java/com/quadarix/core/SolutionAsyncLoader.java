package com.quadarix.core;

import android.content.Context;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/** Loads the solution (its configuration, types and languages), from the server or the file cache. */
class SolutionAsyncLoader extends CachedDataLoader {

    SolutionAsyncLoader(WeakReference<Context> contextRef, String apiKey) {
        super(contextRef, apiKey, null);
        this.useLanguageKey = false;
        this.typeTag = "_solution_";
        this.ttlSeconds = 1001;
        this.errorCode = 1002;
        this.fileName = SyncUrls.getSolutionsUrl(this.baseDir);
    }

    @Override
    public void load(ErrorCallback callback) {
        load(fileName, callback);
    }

    @Override
    public MPSolution parseString(String data) {
        return MPJsonParser.parse(data, MPSolution.class);
    }

    @Override
    public MPSolution parseStream(InputStream stream) {
        return MPJsonParser.parse(stream, MPSolution.class);
    }

    /** The solution does not depend on the language. */
    @Override
    public void setLanguage(String language) {
        this.language = language;
    }
}
