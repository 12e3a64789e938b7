/*
 * Loads the app configuration through CachedDataLoader with a language-specific cache key. The
 * data is parsed with MPJsonParser into MPAppConfig, from either a string or a stream.
 */
package com.quadarix.core;

import android.content.Context;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/** Loads the app configuration (settings, menu, translations, log setup) for the language. */
class AppConfigLoader extends CachedDataLoader {

    AppConfigLoader(WeakReference<Context> contextRef, String apiKey, String language) {
        super(contextRef, apiKey, language);
        this.useLanguageKey = true;
        this.typeTag = "_appconfig_";
        this.ttlSeconds = 1003;
        this.errorCode = 1003;
        // The file name depends on the language, so setLanguage rebuilds it; changing language by
        // any other path would leave the old file name.
        this.fileName = SyncUrls.getAppConfigUrl(this.baseDir, this.language);
    }

    @Override
    public void load(ErrorCallback callback) {
        load(fileName, callback);
    }

    @Override
    public MPAppConfig parseString(String data) {
        return MPJsonParser.parse(data, MPAppConfig.class);
    }

    @Override
    public MPAppConfig parseStream(InputStream stream) {
        return MPJsonParser.parse(stream, MPAppConfig.class);
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
        this.fileName = SyncUrls.getAppConfigUrl(this.baseDir, language);
    }
}
