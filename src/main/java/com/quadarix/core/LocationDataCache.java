/*
 * Caches the location collection in memory under a file name built from base dir, language, a
 * roles or locations list, and a suffix. loadFromDisk reads that file as JSON after a download and
 * with readStream after a fallback load. updateLocations switches the key, keeps the old
 * collection under the new key, and sets pendingRefresh so the next getCachedValue returns null
 * once; it then starts a content sync. parseStream and parseString merge into the cached
 * collection when one exists and wrap a new one otherwise.
 */
package com.quadarix.core;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class LocationDataCache extends CachedDataLoader {

    /**
     * Set true by loadFallback and false by download; it picks the reader used by loadFromDisk.
     */
    boolean binaryFormat = false;

    /**
     * One-shot flag: getCachedValue clears it and returns null on the next call.
     */
    boolean pendingRefresh = false;
    private List pendingLocations = null;
    private final String cacheKeySuffix;

    /**
     * Stores the given locations in the memory cache under the current file name.
     */
    @Override
    public void putInMemory(Object locations){
        saveLocations((LocationCollection) locations);
    }

    @Override
    public void load(ErrorCallback callback) {
        load(fileName, callback);
    }


    /**
     * Never merges with the cache; a null parse result is returned as null, which loadFromDisk
     * treats as a broken file and deletes.
     */
    public LocationCollection parseLocations(InputStream is ) {
        Type locationList = new TypeToken<ArrayList<MPLocation>> (){}.getType();
        List locations = (List) MPJsonParser.parse(is, locationList);

        if (locations == null) {
            return null;
        }

        return new LocationCollection(locations);
    }


    @Override
    public void loadFallback(String filePath, boolean ttlFile, boolean overwriteExisting) {
        binaryFormat = true;
        super.loadFallback(filePath, ttlFile, overwriteExisting);
    }


    @Override
    public void download(String externalFallbackFile, boolean isCDNResource, boolean startServiceClientTimeout) {

        binaryFormat = false;
        super.download(externalFallbackFile, isCDNResource, startServiceClientTimeout);
    }


    public void saveLocations(LocationCollection locations) {
        memoryCache.put(fileName, locations);
    }


    /**
     * Returns false and changes nothing when the derived name equals the current one.
     */
    public boolean updateLocations(List locations) {
        String newFileName = SyncUrls.getLocationsUrl(baseDir, language, locations, cacheKeySuffix);
        if (!fileName.equals(newFileName)) {
            pendingLocations = locations;
            // Read before pendingRefresh is set and before fileName changes, so the old collection
            // is still found under the old key.
            LocationCollection oldLocations = getCachedValue();
            pendingRefresh = true;
            fileName = newFileName;

            if (oldLocations != null ) {
                saveLocations(oldLocations);
            }

            // The sync starts only after the key has switched, so content it loads is stored under
            // the new name.
            QuadaRix.synchronizeContent(null);
            return true;
        }
        return false;
    }



    public LocationDataCache(WeakReference quadaRix, String baseDir, String language, String cacheKeySuffix) {
        super(quadaRix, baseDir, language);
        useLanguageKey = true;
        typeTag = "_locations_";
        ttlSeconds = 1013;
        errorCode = 1015;

        // No location list exists yet, so the name is derived from the applied user roles; the ttl
        // and error code values above are used as given.
        fileName = SyncUrls.getLocationsUrl(this.baseDir, this.language, QuadaRix.getAppliedUserRoles(), cacheKeySuffix);
        this.cacheKeySuffix = cacheKeySuffix;
    }

    @Override
    public LocationCollection parseStream(InputStream is) {
        Type locationList = new TypeToken<ArrayList<MPLocation>> (){}.getType();
        List locations = (List) MPJsonParser.parse(is, locationList);
        // If parsing yields null, the cached collection is returned unchanged and may itself be
        // null.
        LocationCollection collection = getCachedValue();

        if (locations != null) {
            if (collection != null) {
                collection.updateLocations(locations);
            } else {
                collection = new LocationCollection(locations);
            }
        }

        return collection;
    }


    @Override
    public void setLanguage(String language) {
        this.language = language;
        // pendingLocations stays null until updateLocations has changed the key, so the applied
        // user roles are used until then, as in the constructor.
        this.fileName = SyncUrls.getLocationsUrl(baseDir, language, this.pendingLocations != null ? this.pendingLocations : QuadaRix.getAppliedUserRoles(), cacheKeySuffix);
    }


    @Override
    public LocationCollection parseString(String jsonString) {
        Type locationList = new TypeToken<ArrayList<MPLocation>>() {
        }.getType();


        List locations = (List) MPJsonParser.parse(jsonString, locationList);
        LocationCollection collection = getCachedValue();

        if (locations != null) {
            if (collection != null) {
                collection.updateLocations(locations);
            } else {
                collection = new LocationCollection(locations);
            }
        }

        return collection;
    }


    @Override
    public LocationCollection getCachedValue() {

        // Returns null once after a key change even though the old collection was stored under the
        // new key.
        if (pendingRefresh) {
            pendingRefresh = false;
            return null;
        }
        return (LocationCollection) memoryCache.get(fileName);
    }


    /**
     * On an IO or parse failure, the size is read, 10 ms pass, and a file that grew meanwhile is
     * read again; otherwise it is deleted and null returned. For example, 4000 then 6000 bytes
     * retries, while 4000 both times deletes. An interrupted pause also retries.
     */
    @Override
    public LocationCollection loadFromDisk() {
        String filePath = getFilePath();
        InputStream isPoisons = openStream(filePath);
        if (isPoisons == null) {
            return null;
        }

        try {
            LocationCollection collection;
            if (!binaryFormat) {
                collection = parseLocations(isPoisons);
            } else {
                collection = (LocationCollection)readStream(isPoisons);
            }
            isPoisons.close();
            if (collection == null) {
                FileStore.deleteFile(filePath, null);
            }

            return collection;
        } catch (IOException | IllegalArgumentException | JsonIOException | JsonSyntaxException e) {
            try { isPoisons.close(); } catch (IOException ignored) { }
            lastSize = FileStore.getFile(filePath, null).length();
            try { Thread.sleep(10); } catch (InterruptedException err) { err.printStackTrace(); return loadFromDisk(); }

            if ( lastSize < FileStore.getFile(filePath, null).length() ) {
                return loadFromDisk();
            }
            FileStore.deleteFile(filePath,null);
            return null;
        }
    }
}
