/*
 * Turns 3D model addresses into cache keys and answers each load request through an ErrorListener,
 * where a key with a null error means the model is ready. Non-remote addresses are recorded and
 * answered at once. http and https addresses go through queueLoad, which gathers callbacks per key
 * and runs at most one download at a time for that key on the I/O thread. When the download ends,
 * onDownloadResult answers every waiting callback and, on success, maps the key to the saved glb
 * file. One lazily built instance holds this state until reset discards it.
 */
package com.quadarix.core;

import android.net.Uri;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.errors.MIErrorEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ModelCache {
    private static final String logTag = "p2";
    private static ModelCache instance;
    /**
     * Callbacks waiting for a key's download; they are dropped once onDownloadResult has answered
     * them.
     */
    private final Map pendingCallbacks;
    private final File modelDirectory;
    /**
     * Keys whose download has started. The set is also the lock for every compound update of the
     * three collections. A key leaves it only on failure or reset, so finished downloads stay
     * listed too.
     */
    private final Set activeDownloads;
    /**
     * Maps a key to a ModelSource that is ready to use; for a downloaded model it holds the local
     * file URL.
     */
    private final Map loadedModels;

    /**
     * Deletes the glb file of every key in activeDownloads, which covers finished downloads as
     * well as running ones.
     */
    private void deleteDownloadedFiles() {
        synchronized (this.activeDownloads) {
            for (String cacheKey : (Set<String>) activeDownloads) {
                new File(getFilePath(cacheKey)).delete();
            }
        }
    }

    public static final class ModelSource {
        private final String url;
        private final String cacheKey;
        private final String scheme;

        public ModelSource(String url) {
            this.url = url;
            this.cacheKey = ModelCache.cacheKeyFor(url);
            this.scheme = Uri.parse(url).getScheme();
        }

        public String getCacheKey() { return this.cacheKey; }
        public String getUrl() { return this.url; }
        /**
         * The scheme is null for a string without one, which is not remote.
         */
        public boolean isRemote() {
            return "https".equals(this.scheme) || "http".equals(this.scheme);
        }
    }

    public static synchronized ModelCache getInstance() {
        if (ModelCache.instance == null) {
            ModelCache.instance = new ModelCache();
        }
        return ModelCache.instance;
    }

    /**
     * Clears all three collections, deletes the files and drops the instance, so the next
     * getInstance builds a new one. Downloads already running still hold the old instance.
     */
    public static synchronized void reset() {
        if (ModelCache.instance != null) {
            Map map = ModelCache.instance.pendingCallbacks;
            if (map != null) {
                map.clear();
            }
            map = ModelCache.instance.loadedModels;
            if (map != null) {
                map.clear();
            }
            if (ModelCache.instance.activeDownloads != null) {
                ModelCache.instance.deleteDownloadedFiles();
                ModelCache.instance.activeDownloads.clear();
            }
        }
        ModelCache.instance = null;
    }

    // Local model3d files keep their file name as key; everything else is keyed by a hash of the address.
    public static String cacheKeyFor(String str) {
        // Example: an https and an http address with the same text after "://" hash that same text
        // and so share one key. A file address ending in /model3d/chair.glb yields "chair", the
        // text between the last slash and the last dot.
        String scheme = Uri.parse(str).getScheme();
        int i = str.indexOf("://");
        String substring = str.substring(i + 3);
        switch (scheme != null ? scheme : "") {
            case "https":
            case "http":
            case "asset":
                return Integer.toString(substring.hashCode());
            case "file":
                if (substring.contains("model3d")) {
                    return substring.substring(substring.lastIndexOf("/") + 1, substring.lastIndexOf("."));
                }
                return Integer.toString(substring.hashCode());
            default:
                return Integer.toString(str.hashCode());
        }
    }

    private ModelCache() {
        this.loadedModels = new ConcurrentHashMap();
        this.pendingCallbacks = new ConcurrentHashMap();
        this.activeDownloads = new HashSet();
        this.modelDirectory = FileStore.getOrCreateCacheDir("model3d");
    }

    public String getFilePath(String str) {
        return this.modelDirectory + File.separator + str + ".glb";
    }

    public String getFileUrl(String str) {
        return "file://" + getFilePath(str);
    }

    /**
     * A key already in loadedModels is answered at once, and so is any non-remote source after it
     * is stored as it is. Only http or https sources are downloaded.
     */
    public void loadModel(String url, ErrorListener callback) {
        ModelSource source = new ModelSource(url);
        if (!this.loadedModels.containsKey(source.getCacheKey())) {
            if (source.isRemote()) {
                queueLoad(source, callback);
                return;
            }
            this.loadedModels.put(source.getCacheKey(), source);
        }
        callback.onError(source.getCacheKey(), null);
    }

    /**
     * The callback is queued under the activeDownloads lock, unless the key has loaded meanwhile, in
     * which case it is answered at once. Only the first caller for a
     * key starts a download, and later callers wait for its result.
     */
    private void queueLoad(ModelSource source, ErrorListener callback) {
        synchronized (this.activeDownloads) {
            // Rechecked under the lock because a download may have finished after the unlocked
            // check in loadModel.
            if (this.loadedModels.containsKey(source.getCacheKey())) {
                callback.onError(source.getCacheKey(), null);
                return;
            }
            List list = (List) this.pendingCallbacks.get(source.getCacheKey());
            if (list == null) {
                list = new ArrayList();
            }
            list.add(callback);
            this.pendingCallbacks.put(source.getCacheKey(), list);
            if (this.activeDownloads.contains(source.getCacheKey())) {
                return;
            }
            this.activeDownloads.add(source.getCacheKey());
        }
        ThreadPoolManager.runOnInputOutputThread(() -> ModelCache.this.download(source));
    }

    /**
     * The fileUrl is fixed before the request so that the success path can record where the body
     * was saved. The request's cache file is that same glb path, which UrlClient fills when the
     * request is cacheable.
     */
    private void download(ModelSource source) {
        String fileUrl = this.getFileUrl(source.getCacheKey());
        UrlClient.request(
                new ApiRequest.Builder(source.getUrl())
                        .setCacheFile(new File(this.getFilePath(source.getCacheKey()))).build(),
                (LiveUpdateCallback) (apiRequest, body, statusCode, lastModified) -> onDownloadResult(fileUrl, source, apiRequest, body, statusCode, lastModified)
        );
    }

    /**
     * statusCode is the value UrlClient reports. For a saved body, it reflects the outcome of
     * writing the file rather than the HTTP reply.
     */
    private void onDownloadResult(String fileUrl, ModelSource source, ApiRequest apiRequest, String body, int statusCode, String lastModified) {
        if (HttpStatusCategory.isSuccess(statusCode)) {
            synchronized (this.activeDownloads) {
                // Later loadModel calls for the same address find this entry and are answered
                // without a new download.
                this.loadedModels.put(source.getCacheKey(), new ModelSource(fileUrl));
                List<ErrorListener> list = (List<ErrorListener>) this.pendingCallbacks.get(source.getCacheKey());
                if (list != null) {
                    for (ErrorListener listener : list) {
                        listener.onError(source.getCacheKey(), null);
                    }
                }
                this.pendingCallbacks.remove(source.getCacheKey());
            }
        } else {
            synchronized (this.activeDownloads) {
                MPDebugLog.LogW(logTag, "Could not download 3D model from: " + source.getUrl());
                // Removing the key lets a later loadModel start a fresh download.
                this.activeDownloads.remove(source.getCacheKey());
                List<ErrorListener> list = (List<ErrorListener>) this.pendingCallbacks.get(source.getCacheKey());
                if (list != null) {
                    for (ErrorListener listener : list) {
                        listener.onError(null, new MIError(MIErrorEnum.UNKNOWN_ERROR));
                    }
                }
                this.pendingCallbacks.remove(source.getCacheKey());
            }
        }
    }
}
