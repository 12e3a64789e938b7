/*
 * Loads the app's user roles through CachedDataLoader, keyed by language. The constructor sets the
 * cache settings and builds the file name from baseDir and the language; setLanguage rebuilds that
 * name so the next load reads the new language's file. Both parse methods return an empty
 * collection when the parser returns null.
 */
package com.quadarix.core;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

class UserRolesCache extends CachedDataLoader {
    public UserRolesCache(WeakReference weakRef, String appKey, String language) {
        super(weakRef, appKey, language);
        useLanguageKey = true;
        typeTag = "_userroles_";
        ttlSeconds = 1038;
        errorCode = 1039;
        // Uses baseDir as set up by the superclass constructor, which runs first.
        fileName = SyncUrls.getAppUserRolesUrl(baseDir, this.language);
    }

    @Override
    public void load(ErrorCallback errorCallback) {
        load(fileName, errorCallback);
    }

    @Override
    public MPUserRoleCollection parseString(String jsonString) {
        ArrayList<MPUserRole> list = MPJsonParser.parse(jsonString, new TypeToken<ArrayList<MPUserRole>>(){}.getType());
        if (list == null) {
            list = new ArrayList<>(0);
        }
        return new MPUserRoleCollection(list);
    }

    @Override
    public MPUserRoleCollection parseStream(InputStream stream) {
        ArrayList<MPUserRole> list = MPJsonParser.parse(stream, new TypeToken<ArrayList<MPUserRole>>(){}.getType());
        if (list == null) {
            list = new ArrayList<>(0);
        }
        return new MPUserRoleCollection(list);
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
        this.fileName = SyncUrls.getAppUserRolesUrl(baseDir, language);
    }
}
