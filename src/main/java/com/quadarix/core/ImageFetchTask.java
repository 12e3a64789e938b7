/*
 * Loads one image by URL through the CachedDataLoader base, choosing between a copy in memory, a
 * PNG copy under basePath/images and a network download. load records the callback and checks
 * whether the disk file exists, whether memory holds a value and whether the device is online.
 * From those checks it routes to loadFallback or download. download sends a request carrying any
 * stored ETag and hands the reply to handleResponse. handleResponse decodes, writes and caches a
 * fresh image, falls back on 304 or repeated server errors, and otherwise reports an MIError
 * through deliverResult.
 */
package com.quadarix.core;

import android.graphics.Bitmap;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.quadarix.core.errors.MIError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * A low level http client for image fetching and caching.
 */
class ImageFetchTask extends CachedDataLoader {
    /**
     * Root folder; images are kept in its images subfolder.
     */
    private final String basePath;
    /**
     * Name of the cached file inside the images folder. It stays null until getFilePath derives it
     * from fileName, and load may replace it with a query-free name while offline.
     */
    private String cacheFileName;

    /**
     * fileName holds the full image URL, which both the one-argument load and the cache name use.
     * errorCode 4001 is reported when nothing can be loaded offline or when reading a response
     * throws IOException.
     */
    public ImageFetchTask(WeakReference owner, String imageUrl, String fallbackFolder) {
        super(owner, null, null);
        this.fileName = imageUrl;
        this.basePath = fallbackFolder;
        this.errorCode = 4001;
    }

    @Override
    public Bitmap parseStream(InputStream data) {
        return BitmapHelper.decodeBitmap(data, fileName);
    }

    @Override
    public Bitmap parseString(String data) {
        // Images arrive only as binary streams, so a text body never yields a bitmap.
        return null;
    }

    private String getCacheFile() {
        // Builds the same path as getFilePath but does not initialize cacheFileName. getFilePath,
        // reached through fileExists in load, has to run first, or the name part becomes the text
        // null.
        return getImagesDir() + File.separator + cacheFileName;
    }

    private String getImagesDir() {
        return basePath + File.separator + "images";
    }

    @Override
    public Bitmap loadFromDisk() {

        InputStream stream;
        // A null stream skips decoding and the method returns null.
        if ((stream = openStream(getCacheFile())) != null) {

            Bitmap bitmap = null;
            try {

                // The base class result is cast to Bitmap, so it has to be a Bitmap or null here.
                bitmap = (Bitmap) readStream(stream);

                stream.close();

                // Drop the cached file if it could not be decoded
                if (bitmap == null) {
                    FileStore.deleteFile(getFilePath(), null);
                }

            } catch (IOException | IllegalArgumentException | JsonIOException | JsonSyntaxException ex) {
                // Return whatever was read before the failure
                try {
                    // The stream is closed on the failure path too. bitmap stays null unless the
                    // failure came from the first close after a successful read.
                    stream.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }

            return bitmap;
        }

        return null;
    }

    @Override
    public void load(ErrorCallback asyncCallback) {

        load(fileName, asyncCallback);
    }

    @Override
    public void load(String url, ErrorCallback asyncCallback) {

        // A closed loader ignores the request without calling back.
        if (isClosed()) return;

        // Stored before any branch so that deliverResult and the fallback paths can report to it.
        callback = asyncCallback;
        // fileExists also initializes cacheFileName through getFilePath, which the later disk
        // reads depend on.
        boolean fileExists = fileExists();
        boolean inMemory = getCachedValue() != null;
        boolean isOnline = NetworkStatus.isOnline();

        // we have no cache on disk, so we attempt to use the filename without query params
        if (!fileExists && CommonUtils.hasQueryParams(url) && !NetworkStatus.isOnline()) {
            // Example: if the derived name is icon.png?v=3, the regex drops everything from the
            // first question mark on, leaving icon.png, and existence is checked again under that
            // name.
            cacheFileName = FileNames.getFileName(fileName).replaceAll("(\\?.*)", "").trim();
            fileExists = fileExists();
        }

        // Online with both a disk and a memory copy uses the cache; otherwise online downloads.
        // Offline uses the disk copy or reports errorCode.
        if (isOnline) {

            if (fileExists && inMemory) {
                // Both flags are true here, telling loadFallback that a memory copy and a disk
                // copy are available.
                loadFallback(url, true, true);
            } else {

                // A missing copy of either kind triggers a download. The flags travel along so
                // handleResponse can fall back on 304 or on server errors.
                download(url, inMemory, fileExists);
            }
        } else {

            if (fileExists) {
                loadFallback(url, inMemory, true);
            } else {
                MPDebugLog.LogE(TAG, "No offline data available and no connection");
                deliverResult(null, new MIError(errorCode));
            }
        }
    }

    @Override
    public boolean fileExists() {

        // The string is checked twice: first as a full path with no base folder, then with the
        // images directory passed as the folder.
        String filepath = getFilePath();
        if (FileStore.fileExists(filepath, null)) {
            return true;
        }

        return FileStore.fileExists(filepath, getImagesDir());
    }

    @Override
    public String getFilePath() {
        if (cacheFileName == null) {
            cacheFileName = FileNames.getFileName(fileName);
        }
        return basePath + File.separator + "images" + File.separator + cacheFileName;
    }

    @Override
    public void setLanguage(String language) {
        // empty
    }

    @Override
    public void download(String url, boolean hasCachedVariant, boolean fallbackAvailable) {
        ApiRequest.Builder requestBuilder = new ApiRequest.Builder(url);

        // When an ETag is stored, the request becomes conditional, so an unchanged image can come
        // back as 304 with no body.
        if (readContent() != null) {
            requestBuilder.setEtag(readContent());
        }

        // The cache file is named from the full URL, not from the query-stripped name that may
        // have been chosen while offline.
        requestBuilder.setCacheFileFromParts(FileNames.getFileName(fileName), basePath + File.separator + "images");

        UrlClient.request(requestBuilder.build(), (DownloadCallback) (request, stream, code, type) -> {
            handleResponse(hasCachedVariant, fallbackAvailable, url, request, stream, code, type);
        });
    }

    private void handleResponse(boolean hasCachedVariant, boolean fallbackAvailable, String url, ApiRequest request, InputStream stream, int code, String type) {
        // A loader closed while the request was in flight drops the response without calling back.
        if (isClosed()) return;

        HttpStatusCategory status = HttpStatusCategory.fromStatusCode(code);
        MIError error;
        Bitmap res;
        boolean deliverResult = true;

        try {
            res = null;

            switch (status) {

                case SUCCESS:
                    // Only 200 carries a body to decode; any other 2xx code becomes error 8000.
                    if (code == HttpURLConnection.HTTP_OK) {
                        // Extract data and return result
                        res = stream != null ? parseStream(stream) : null;
                        if (stream != null) {
                            stream.close();
                        }

                        // Write data to cache
                        if (res != null && !isClosed()) {

                            // Save the image
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // The decoded bitmap is re-encoded as PNG at quality 100 and written
                            // to getFilePath, so the disk copy is PNG whatever the downloaded
                            // format was.
                            res.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                            FileStore.writeBytes(getFilePath(), null, bytes.toByteArray());

                            // Keep it in memory and return the cached value
                            putInMemory(res);
                            // The result handed back is read from the memory cache after
                            // putInMemory.
                            res = (Bitmap) getCachedValue();
                        }
                        error = null;

                    } else {
                        error = new MIError(8000, code);
                    }

                    break;
                case REDIRECTION:

                    // A 304 means the stored copy is current. The copy is loaded through
                    // loadFallback, and this method returns without delivering a result itself.
                    if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {

                        // Attempt to read fallback
                        loadFallback(fileName, hasCachedVariant, fallbackAvailable);
                        return;
                    }

                    error = new MIError(8000, code);

                    break;
                case CLIENT_ERROR:

                    // Forbidden access
                    if (code == HttpURLConnection.HTTP_FORBIDDEN) {

                        // 403 maps to error 100; every other 4xx maps to 8002.
                        error = new MIError(100, code);
                    } else {

                        error = new MIError(8002, code);
                    }

                    break;
                case SERVER_ERROR:

                    // Server errors are retried up to five times, each after a 500 ms sleep on the
                    // thread running this callback. After that, a 5xx falls back to a disk copy
                    // when one exists, otherwise it reports 8001.
                    if (retryCount < 5) {

                        MPDebugLog.LogW(TAG, "Received error: " + code + "\t\t retrying...");

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        download(url, hasCachedVariant, fallbackAvailable);
                        ++retryCount;
                        return;
                    } else if (fallbackAvailable) {

                        MPDebugLog.LogW(TAG, "Received error: " + code + "\t\t fallback to cached data.");
                        retryCount = 0;

                        // Attempt to read fallback
                        loadFallback(fileName, hasCachedVariant, true);
                        return;
                    } else {

                        MPDebugLog.LogE(TAG, "Received error: " + code + "\t\t And no cached data found!");

                        // Server is probably down, notify user.
                        error = new MIError(8001, code);
                    }

                    break;
                default:
                    error = new MIError(8000, code);
                    break;
            }


            if (deliverResult) {

                deliverResult(res, error);
                // Resetting the counter lets the next download start a fresh series of retries.
                retryCount = 0;
            }
        } catch (IOException e) {

            MPDebugLog.LogE(TAG, e.getMessage());
            // An IOException while decoding or closing the stream is reported with errorCode.
            deliverResult(null, new MIError(errorCode));
            retryCount = 0;
        }
    }
}
