/*
 * Loads one data file for a base directory and language, keeping the parsed result in a keyed
 * memory cache and as a file on disk, and refreshes it over HTTP. A call to load first reads the
 * disk copy into memory. When offline it then falls back to the cache; otherwise it downloads,
 * sending the file's last-modified string as ETag. The response handler parses a 200 body into
 * memory, retries server errors, and otherwise falls back to cached data. Each finished path ends
 * in deliverResult, which reports data and error together to the callback. Subclasses supply the
 * file name, the parsers and the language switch, and close stops further starts and deliveries.
 */
package com.quadarix.core;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.quadarix.core.errors.MIError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;

abstract class CachedDataLoader {

    public static final String TAG = CachedDataLoader.class.getSimpleName();

    /**
     * Parsed values keyed by getCacheKey() or by baseDir alone, depending on useLanguageKey;
     * putInMemory and getCachedValue choose the key the same way.
     */
    protected HashMap memoryCache = new HashMap(1);
    protected WeakReference<Context> contextRef;
    protected String language;
    protected String fileName;
    protected String baseDir;
    protected String typeTag;
    protected ErrorCallback callback;
    /**
     * Read under the object's lock by isClosed and set by close; each loading and delivery step
     * checks it first and stops once it is set.
     */
    private boolean closed;
    protected boolean useLanguageKey = true;
    /**
     * Code of the MIError delivered when neither network nor cache yields data.
     */
    protected int errorCode = 11;
    protected int ttlSeconds = 10;
    /**
     * Server-error retries made so far; reset to zero after a delivery or after falling back to
     * disk past the retry limit.
     */
    protected int retryCount = 0;
    /**
     * File length seen after a failed disk read, compared after a short sleep to tell whether the
     * file is still growing.
     */
    protected long lastSize;

    public abstract Object parseString(String data);

    public abstract void load(ErrorCallback errorCallback);

    public abstract void setLanguage(String lang);

    public abstract Object parseStream(InputStream istream);


    public CachedDataLoader(WeakReference<Context> contextRef, String baseDir, String language) {
        this.contextRef = contextRef;
        this.baseDir = baseDir;
        this.language = language;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * Opens a stream to the given file, if it exists
     * @param filePath path of the file to open
     * @return Input stream, or null if the file doesn't exist
     */
    public InputStream openStream(String filePath) {
        // Returns null rather than throwing when the file is absent, which loadFromDisk treats as
        // no disk cache.
        InputStream fileStream = null;
        if (FileStore.fileExists(filePath, null)) {
            fileStream = FileStore.openInputStream(filePath, null);
        }
        return fileStream;
    }


    /**
     * @return File path of the data model
     */
    public String getFilePath() {
        String fileName = FileNames.getFileName(this.fileName);

        // Image files live in an images subdirectory of baseDir; all others sit directly in it.
        if (isImageFile(fileName)) {
            return baseDir + File.separator + "images" + File.separator + fileName;
        }

        return baseDir + File.separator + fileName;
    }


    /**
     * @return Returns the E-Tag of a file if a file exists, else null
     */
    public String readContent() {
        // The value is the file's last-modified string, which download sends as the ETag; null
        // when no file exists.
        if (fileExists()) {
            File f = FileStore.getFile(getFilePath(), null);
            return FileStore.getLastModifiedString(f);
        }
        return null;
    }


    public boolean fileExists() {
        return FileStore.fileExists(getFilePath(), null);
    }


    /**
     * Checks whether the resource has an image extension or not
     * @param fileName name of the file to be tested
     * @return boolean indicating if the fileName is an image type
     */
    private boolean isImageFile(String fileName) {
        // The type is taken from the text after the last underscore, not after a dot: "logo_png"
        // gives "png" and counts as an image, while "logo.png" has no underscore, stays whole and
        // does not.
        String[] fileNameSplit = fileName.split("_");

        if (fileNameSplit.length > 0) {
            String suffix = fileNameSplit[fileNameSplit.length - 1].toLowerCase(Locale.ROOT);

            switch (suffix) {
                case "png":
                case "jpeg":
                case "jpg":
                case "gif":
                case "tif":
                case "tiff":
                case "bmp":
                    return true;
            }
        }

        return false;
    }


    /**
     * Handle downloading data from a URL
     * @param url to fetch data from
     * @param hasCachedMemValue boolean indicating whether any memory cache data exist for the current file
     * @param hasCachedDiskValue boolean indicating whether any disk cache data exist for the current file
     */
    public void download(final String url, final boolean hasCachedMemValue, final boolean hasCachedDiskValue) {
        // A closed loader starts no request, so no new response handling begins after close.
        if (isClosed()) {
            return;
        }

        ApiRequest apiRequest;
        ApiRequest.Builder builder = new ApiRequest.Builder(url);
        // The ETag is sent only when a parsed value is in memory and the file exists, so a 304
        // reply has cached data to fall back to.
        if (getCachedValue() != null && readContent() != null) {
            builder.setEtag(readContent());
        }
        String cacheFileName = FileNames.getFileName(fileName);
        // Names the response's cache file from the same file name and baseDir this loader reads
        // from.
        builder.setCacheFileFromParts(cacheFileName, baseDir);
        apiRequest = builder.build();

        UrlClient.request(apiRequest, new LiveUpdateCallback() {
            @Override
            public void onItemUpdated(ApiRequest request, String body, int responseCode, String errorMessage) {

                handleResponse(hasCachedMemValue, hasCachedDiskValue, url, request, body, responseCode, errorMessage);
            }
        });
    }

    /**
     * Handle download response
     */
    private void handleResponse(boolean hasCachedMemValue, boolean hasCachedDiskValue, String url, ApiRequest request, String response, int responseCode, String errorMessage) {
        // Cases that fall back break to this label, skipping deliverResult below, because
        // loadFallback delivers on its own; a closed loader ignores the response entirely.
        streamDeliver:
        if (!isClosed()) {
            try {
                Object value = null;
                MIError error = null;
                boolean success = true;


                HttpStatusCategory category = HttpStatusCategory.fromCode(responseCode);
                switch (category) {
                    case SUCCESS:
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            if (response != null) {
                                // A blank body (null or under two characters) parses to null,
                                // leaving the memory cache as it was.
                                value = parseIfValid(response);
                            }

                            if (value != null) {
                                putInMemory(value);
                            }

                            // Reading back from memory means a 200 with a blank body still
                            // delivers the previously cached value; error 20 arises only when
                            // nothing is cached at all.
                            value = getCachedValue();

                            if (value == null) {
                                error = new MIError(20, TAG + " successfully loaded and parsed request, but no data is available");
                            }
                        } else {
                            // Any success code other than 200 is reported as error 8000.
                            error = new MIError(8000, responseCode);
                        }
                        break;
                    case REDIRECTION:
                        if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                            // 304 means the server copy matches the ETag sent, so the cached value
                            // is delivered instead.
                            loadFallback(fileName, hasCachedMemValue, hasCachedDiskValue);
                            break streamDeliver;
                        } else {
                            error = new MIError(8000, responseCode);
                        }
                        break;
                    case SERVER_ERROR:
                        // Up to five retries, each after a 500 ms sleep on the current thread;
                        // success is cleared so this response delivers nothing and the retried
                        // request's response takes over. At retryCount 4 one more retry is made;
                        // at 5 it falls back or fails.
                        if (retryCount < 5) {
                            MPDebugLog.LogE(TAG, "Received error: " + responseCode + "\t\t retrying...");

                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            download(url, hasCachedMemValue, hasCachedDiskValue);
                            retryCount++;
                            success = false;
                            break;
                        } else if (hasCachedDiskValue) {
                            MPDebugLog.LogE(TAG, "Received error: " + responseCode + "\t\t fallback to cached data.");
                            retryCount = 0;
                            loadFallback(fileName, hasCachedMemValue, hasCachedDiskValue);
                            break streamDeliver;
                        } else {
                            MPDebugLog.LogE(TAG, "Received error: " + responseCode + "\t\t And no cached data found!");
                            error = new MIError(8001, responseCode);
                        }
                        break;
                    case CLIENT_ERROR:
                        // 403 yields error 100 even when cached data exists.
                        if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            error = new MIError(100, responseCode);
                            break;
                        }
                        // Any other client error is covered by cached data if memory or disk had a
                        // value; with neither it becomes error 8002.
                        if (!hasCachedMemValue && !hasCachedDiskValue) {
                            error = new MIError(8002, responseCode);
                        } else {
                            loadFallback(fileName, hasCachedMemValue, hasCachedDiskValue);
                            break streamDeliver;
                        }
                        break;
                    default:
                        error = new MIError(8000, responseCode);
                        break;
                }

                // retryCount is reset only when a result is delivered, so a run of server errors
                // accumulates across retries.
                if (success) {
                    deliverResult(value, error);
                    retryCount = 0;
                }
            } catch (JsonIOException | JsonSyntaxException e) {
                e.printStackTrace();
                // A parse failure falls back to the cached data, or delivers errorCode when none
                // exists.
                loadFallback(fileName, hasCachedMemValue, hasCachedDiskValue);
            }
        }
    }


    /**
     * Delivers the result or the load error to the callback
     */
    public void deliverResult(Object data, MIError error) {
        // Both data and error go through onError; a null callback or a closed loader drops the
        // result silently.
        if (!isClosed()) {
            if (callback != null) {
                callback.onError(data, error);
            }
        }
    }


    /**
     * Null or strings under two characters return null without calling parseString.
     */
    public Object parseIfValid(String content) {
        if (StringUtils.isBlank(content)) {
            return null;
        }

        return parseString(content);
    }


    public void putInMemory(Object data) {
        String key;

        // Keyed by baseDir plus language, e.g. "sol1_en" for baseDir "sol1" and language "en", so
        // each language keeps its own entry; without the language key all languages share baseDir.
        if (useLanguageKey) {
            key = getCacheKey();
        } else {
            key = baseDir;
        }

        memoryCache.put(key, data);
    }


    public Object getCachedValue() {
        String key;

        // Must choose the key the same way as putInMemory, or stored values would not be found.
        if (useLanguageKey) {
            key = getCacheKey();
        } else {
            key = baseDir;
        }

        return memoryCache.get(key);
    }


    /**
     * Clear memory cache
     */
    public void clearMemoryCache() {
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }


    /**
     * Load from disk
     *
     * @return the loaded data, or null if none could be read
     */
    public Object loadFromDisk() {
        Object result;
        InputStream fileStream;
        String filePath;

        filePath = getFilePath();
        // A missing file ends the read with null and nothing is deleted.
        fileStream = openStream(filePath);

        if (fileStream == null) {
            return null;
        }

        try {
            // readStream closes the stream after parsing.
            result = readStream(fileStream);
            fileStream.close();
        } catch (IOException | IllegalArgumentException | JsonIOException | JsonSyntaxException ex) {
            try {
                fileStream.close();
            } catch (IOException ignored) {
            }
            result = null;

            // Perhaps file is in the process of being written, so load it again
            lastSize = FileStore.getFile(filePath, null).length();

            // If the sleep is interrupted, the read is retried at once without checking growth.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return loadFromDisk();
            }

            // A file that grew during the 10 ms wait is read again, recursively, until it stops
            // growing; one that did not grow is deleted and null returned.
            if (lastSize < FileStore.getFile(filePath, null).length()) {
                return loadFromDisk();
            }

            // Delete the file
            FileStore.deleteFile(filePath, null);
            return null;
        }

        // A file that parses to null is deleted too, so it is not reread; a good result also fills
        // the memory cache.
        if (result == null) {
            FileStore.deleteFile(filePath, null);
        } else {
            putInMemory(result);
        }

        return result;
    }


    /**
     * Reset loader
     */
    public void reset() {
        // Restores defaults and empties the memory cache; closed is cleared here, so close must
        // set it after calling reset.
        this.callback = null;
        typeTag = null;
        useLanguageKey = true;
        lastSize = 0;
        closed = false;
        memoryCache.clear();
    }


    /**
     * Read data from a stream input
     *
     * @param fileStream Stream for input data
     * @return the parsed data, or null if there is no stream
     */
    public Object readStream(InputStream fileStream)
            throws IOException
    {
        if (fileStream == null) {
            return null;
        }

        Object result = parseStream(fileStream);
        fileStream.close();
        return result;
    }


    /**
     * Returns the memory cache key made of the base directory and the language.
     * @return the cache key
     */
    public String getCacheKey() {
        return baseDir + "_" + language;
    }


    /**
     * Load data
     *
     * @param url Url to fetch data from
     */
    public void load(String url, ErrorCallback callback) {
        boolean hasCachedDiskValue;
        boolean hasCachedMemValue;
        WeakReference<Context> contextRef;

        if (isClosed()) {
            return;
        }

        this.callback = callback;
        // loadFromDisk also fills the memory cache on success, so it must run before the memory
        // check: a readable disk file makes hasCachedMemValue true.
        hasCachedDiskValue = loadFromDisk() != null;
        hasCachedMemValue = getCachedValue() != null;

        contextRef = this.contextRef;
        // A missing context reference counts as offline.
        if (contextRef == null || !NetworkStatus.isOnline(contextRef.get())) {
            if (hasCachedDiskValue) {
                // The disk flag is passed as true directly, since this branch is reached only when
                // it holds.
                loadFallback(url, hasCachedMemValue, true);
            } else {
                MPDebugLog.LogE(TAG, "No offline data available and no connection");
                deliverResult(null, new MIError(errorCode));
            }
        } else {
            download(url, hasCachedMemValue, hasCachedDiskValue);
        }
    }


    /**
     * Falls back to cached data
     */
    public void loadFallback(String url, boolean hasCachedMemValue, boolean hasCachedDiskValue) {
        if (isClosed()) {
            return;
        }

        Object result = getCachedValue();
        // A LocationCollection in memory is not used as is but replaced by the disk copy; if that
        // read fails the result becomes null.
        if (result == null || result instanceof LocationCollection) {
            result = loadFromDisk();

            if (result != null) {
                putInMemory(result);
            }
        }

        // A fresh download of fileName starts only when the caller's url differs from fileName and
        // fileName contains "appUserRoleIds"; handleResponse passes fileName itself, so its
        // fallbacks just deliver.
        if (!url.equals(fileName) && fileName.contains("appUserRoleIds")) {
            download(fileName, hasCachedMemValue, hasCachedDiskValue);
        } else {    // Otherwise, we just return the cached value or error on that...
            // Data is delivered without error, and an empty cache becomes an MIError with
            // errorCode.
            MIError miError = (result == null) ? new MIError(errorCode) : null;
            deliverResult(result, miError);
        }
    }

    /**
     * Holding the lock keeps close in step with isClosed checks; afterwards the loader stays
     * closed until reset is called.
     */
    public synchronized void close() {
        reset();
        closed = true;
    }
}
