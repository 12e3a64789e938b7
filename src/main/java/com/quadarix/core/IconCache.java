/*
 * Keeps bitmaps for map icons, markers and patches in a process-wide singleton with three layers:
 * keyMap maps a string id to an IconLruCacheKey, memoryCache holds bitmaps weighed against one
 * eighth of the heap, and a DiskLruCache under the "bitmaps" cache directory holds PNG copies of
 * some entries. Async entry points render, fetch or rescale a bitmap on a ThreadPoolManager
 * worker, derive its id from an MD5 of its pixels or a hash of the request, index it, and report
 * through ErrorListener, where onError(id, null) carries the id on success. Lookups fall back to
 * built-in default bitmaps when an id is unknown or its bitmap is absent. pendingKeys stops
 * identical network fetches from running at the same time, and diskLock serializes every disk
 * access against clearInstance closing the cache.
 */
package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.errors.MIErrorEnum;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Internal class, used for caching icons.
 */
final class IconCache {
    /**
     * Tag passed to MPDebugLog when a disk read fails.
     */
    static final String TAG = "i0";

    /**
     * Drawable resources decoded once in the constructor into the error, default marker and
     * default patch bitmaps.
     */
    static final int ERROR_ICON_RES         = R.drawable.misdk_ic_error_24dp;
    static final int DEFAULT_MARKER_RES     = R.drawable.misdk_default_marker;
    static final int DEFAULT_PATCH_RES      = R.drawable.misdk_default_patch;

    /**
     * Side length in pixels of generic icons, from the height of Defaults.defaultIconSize; render
     * methods multiply it by the requested scale.
     */
    private final int iconSizePx;
    /**
     * Side length in pixels of the default patch bitmap.
     */
    private final int patchSizePx = 400;

    /**
     * Keys of fetchIconAsync and fetchSizedIconAsync requests in flight; a key is added before the
     * worker starts and removed when it finishes, always while holding this set's lock.
     */
    private final HashSet pendingKeys;
    private final Bitmap defaultMarkerBitmap;
    private final Bitmap errorBitmap;
    private final Bitmap defaultPatchBitmap;

    /**
     * In-memory bitmaps keyed by IconLruCacheKey, weighed in units of 1000 bytes by sizeInKb.
     */
    private final IconLruCache memoryCache;
    /**
     * Measured pixel sizes from loadSizedIcon, keyed by the fetchSizedIconAsync request key and
     * read back through getIconSize.
     */
    private final HashMap sizeMap;
    /**
     * Index from a string id to its IconLruCacheKey; every lookup starts here, and writers lock on
     * the map.
     */
    private final HashMap keyMap;

    /**
     * Created lazily by getInstance and dropped by clearInstance.
     */
    private static IconCache instance = null;

    /**
     * Null until openDiskCache runs on the IO thread, and again after clearInstance; each user
     * checks for null or closed while holding diskLock.
     */
    private DiskLruCache diskCache       = null;
    /**
     * Guards every read, write, open and close of diskCache.
     */
    private final Object diskLock      = new Object();

    /**
     * True when the zoom is below 20 and either side exceeds 1000 px; e.g. scale 15 with 1200x800
     * gives true, while scale 25, or 900x900 at any scale, gives false.
     */
    public static boolean shouldDownscale(float scale, int imageWidth, int imageHeight) {
        return scale < 20.0F
                && (imageWidth > 1000
                || imageHeight > 1000);
    }

    /**
     * Synchronized on the class, so concurrent first calls still build a single instance.
     */
    public static synchronized IconCache getInstance() {
        if (instance == null) {
            instance = new IconCache();
        }

        return instance;
    }

    /**
     * Integer division by 1000, so a bitmap allocating 16,384 bytes weighs 16 and one under 1000
     * bytes weighs 0; the unit matches the capacity computed in the constructor.
     */
    private static Integer sizeInKb(Bitmap bitmap) {
        return bitmap.getAllocationByteCount() / 1000;
    }

    /**
     * Empties the id index and memory cache, closes the disk cache, then drops the instance so the
     * next getInstance builds a new one that opens the disk cache again.
     */
    public static synchronized void clearInstance() {
        if(instance != null) {
            if (instance.memoryCache != null) {
                synchronized (instance.keyMap) { instance.keyMap.clear(); }
                instance.memoryCache.evictAll();
            }

            synchronized (instance.diskLock){
                //Lock so the disk cache is not closed while it is being written
                if(instance.diskCache != null && !instance.diskCache.isClosed()) {
                    try {
                        instance.diskCache.close();
                        instance.diskCache = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        instance = null;
    }

    /**
     * Rejects the empty id that hashBitmap returns for a null bitmap or when MD5 is unavailable,
     * so such bitmaps are never indexed.
     */
    private boolean isValidKey(String key) {
        return !key.isEmpty();
    }

    /**
     * The three default bitmaps are built synchronously, but the disk cache opens on another
     * thread; until that finishes, disk reads return null and disk writes are skipped.
     */
    private IconCache() {
        pendingKeys = new HashSet(100);
        sizeMap =  new HashMap();

        // Get the Maximum available memory
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1000);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // Heap limit divided by 1000 and then by 8, in the same units as sizeInKb; e.g. a
        // 256,000,000-byte heap gives 256,000 and a capacity of 32,000.
        memoryCache = new IconLruCache<>(cacheSize, bitmap -> sizeInKb((Bitmap) bitmap));
        keyMap = new HashMap<>();

        //Default project icon area
        iconSizePx = CommonUtils.toPixels(Defaults.defaultIconSize.getHeight());

        // Marker and error bitmaps use the icon size; the patch uses patchSizePx and different
        // IconFactory flags.
        defaultMarkerBitmap = IconFactory.createBitmap(DEFAULT_MARKER_RES, 0, iconSizePx, iconSizePx, true, true);
        errorBitmap = IconFactory.createBitmap(ERROR_ICON_RES, 0, iconSizePx, iconSizePx, true, true);
        defaultPatchBitmap = IconFactory.createBitmap(DEFAULT_PATCH_RES, 0, patchSizePx, patchSizePx, false, false);

        // Runs off the constructor's thread; see diskCache for the window before it completes.
        ThreadPoolManager.runOnInputOutputThread(this::openDiskCache);
    }

    /**
     * This and the three methods below serve as reload suppliers for disk-backed entries; each
     * re-reads the PNG stored under the id and returns null if it is absent.
     */
    private Bitmap reloadDefaultPatch(String id) {
        return readFromDiskCache(id);
    }

    private Bitmap reloadDefaultMarker(String id) {
        return readFromDiskCache(id);
    }

    private Bitmap reloadDefaultIcon(String id) {
        return readFromDiskCache(id);
    }

    private Bitmap reloadIcon(String id) {
        return readFromDiskCache(id);
    }

    /**
     * Memory-only lookup: an id that is indexed but whose bitmap was evicted, or that lives only
     * on disk, also yields the default patch.
     */
    public IconResult getIcon(String id) {
        IconLruCacheKey key = (IconLruCacheKey)keyMap.get(id);
        Bitmap bitmap = null;

        // Attempt loading from memory cache
        if (key != null)
            bitmap = (Bitmap) memoryCache.get(key);

        // Return icon result if found
        if (bitmap != null)
            return new IconResult(bitmap, id);

        // Use default patch if id not found
        return new IconResult(defaultPatchBitmap, "default_patch");
    }
    /**
     * Writes only when no entry exists for the key, so an id already on disk keeps its first PNG;
     * the snapshot from the existence check is closed to release its stream. Does nothing while
     * the cache is unopened or closed.
     */
    private void putToDiskCache(final String key, final Bitmap bitmap){
         synchronized (diskLock) {
            if (diskCache != null && !diskCache.isClosed()) {
                try {
                    final DiskLruCache.Snapshot existing = diskCache.get(key);
                    if(existing == null){
                        final DiskLruCache.Editor cacheEditor = diskCache.edit(key);
                        writeBitmapToEditor(bitmap, cacheEditor);
                    } else {
                        existing.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens up to 500,000,000 bytes with one value per entry; 616 is passed as DiskLruCache's app
     * version, and the library discards stored entries when that version differs. On failure
     * diskCache stays null, so disk operations become no-ops.
     */
    private void openDiskCache(){
        synchronized (diskLock) {
            try {
                diskCache = DiskLruCache.open(FileStore.getOrCreateCacheDir("bitmaps"), 616, 1, 500000000L);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the size recorded for a fetchSizedIconAsync key, or null until that fetch has
     * completed with a bitmap.
     */
    public MPIconSize getIconSize(String id) {
        if(sizeMap.containsKey(id)) {
            return (MPIconSize) sizeMap.get(id);
        }
        return null;
    }

    /**
     * Derives a content id: the pixel bytes are copied into a buffer of the allocation size and
     * MD5-hashed into 32 lowercase hex characters, so identical pixels give identical ids. A null
     * bitmap gives the empty string.
     */
    public static String hashBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return "";

        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getAllocationByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return toHexString(buffer.array());
    }

    /**
     * Returns null when the cache is unopened or closed, the key is absent, or an IOException
     * occurs, logging its message if it has one. Decoding happens while holding diskLock, so it
     * waits for any write in progress.
     */
    private Bitmap readFromDiskCache(String key){
        synchronized (diskLock) {
            if (diskCache == null || diskCache.isClosed())
                return null;
            try {
                final DiskLruCache.Snapshot cacheSnapshot = diskCache.get(key);
                if (cacheSnapshot == null) return null;
                InputStream inputStream;
                inputStream = cacheSnapshot.getInputStream(0);
                // Decodes through a 1,000,000-byte buffer before closing the snapshot, since
                // closing releases the stream being read.
                final Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream, 1000000));
                cacheSnapshot.close();
                return bitmap;
            } catch (IOException e) {
                if (e.getMessage() != null)
                    MPDebugLog.LogE(TAG, e.getMessage());
            }

            return null;
        }
    }

    /**
     * Commits only after the PNG is compressed and flushed; an IOException aborts the edit so no
     * partial entry is published. The quality argument has no effect for PNG, which is lossless.
     */
    private void writeBitmapToEditor(Bitmap bitmap, DiskLruCache.Editor cacheEditor) throws IOException {
        try (OutputStream outputStream = new BufferedOutputStream(cacheEditor.newOutputStream(0), 1000000)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            cacheEditor.commit();
        } catch (IOException e) {
            cacheEditor.abort();
        }
    }

    /**
     * Returns the hex form of the MD5 digest of input, not of input itself: 16 bytes become 32
     * characters, upper-case from %02X and then lowered with Locale.ROOT; an empty digest gives
     * the empty string.
     */
    private static String toHexString(byte[] input) {
        byte[] raw = md5(input);
        StringBuilder hash = new StringBuilder();
        for (byte b : raw) {
            hash.append(String.format("%02X", b));
        }

        return hash.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Like getIcon, but a miss returns getDefaultIcon under the id "default".
     */
    public IconResult getIconOrDefault(String id) {
        IconLruCacheKey key = (IconLruCacheKey) keyMap.get(id);
        Bitmap bitmap = null;

        if (key != null) {
           bitmap = (Bitmap) memoryCache.get(key);
        }

        if (bitmap != null) {
            return new IconResult(bitmap, id);
        }

        else {
            return new IconResult(getDefaultIcon(), "default");
        }
    }

    /**
     * True once the id is indexed, even if its bitmap has left the memory cache or lives only on
     * disk.
     */
    public boolean hasIcon(String id) {
        return (keyMap.containsKey(id));
    }

    /**
     * Re-renders an indexed icon only when its footprint changes: the stored size scaled up by the
     * stored scale is compared with the new size scaled up by the density-adjusted scale. Network
     * icons are fetched again when online and the URL matches IMAGE_ENDPOINT; anything else is
     * resized from the in-memory bitmap. Unknown ids and a null size do nothing.
     */
    public void updateIconSize(String id, Float scale, MPIconSize size, ErrorListener errorListener) {
        IconLruCacheKey key = (IconLruCacheKey) keyMap.get(id);

        if (key != null) {
            // Both the comparison and the re-render below use this density-adjusted scale.
            scale *= CommonUtils.getDensity();

            if (size != null && !(key.getSize().scaleUp(key.getScale()).equals(size.scaleUp(scale)))) {

                if (key.getUrl() != null && NetworkStatus.isOnline() && MPConstants.IMAGE_ENDPOINT.matcher(key.getUrl()).matches()) {
                    fetchIconAsync(key.getUrl(), size.getWidth(), size.getHeight(), IconFactory.FitMode.CONTAIN, scale, errorListener);
                } else {
                    this.resizeBitmapAsync((Bitmap)memoryCache.get(key), size.getWidth(), size.getHeight(), scale, errorListener);
                }
            }
        }
    }

    /*
     * Gets the default Icon
     */
    public Bitmap getDefaultIcon() {
        // Developer mode gets the error bitmap; otherwise the default marker.
        if (MPDebugLog.isDeveloperMode())
            return errorBitmap;
        else
            return defaultMarkerBitmap;
    }

    /*
     * Gets and processes a scaled Icon
     */
    public Bitmap getScaledIcon(String id, double zoom) {
        // Reads from disk, not memory, so it also serves the disk-only entries written by
        // loadSizedIcon; each call decodes a new bitmap.
        IconLruCacheKey key = (IconLruCacheKey)keyMap.get(id);
        Bitmap bitmap = null;
         // Attempt loading from disk cache
        if (key != null)
            bitmap = readFromDiskCache(key.getId());

        // Return scaled bitmap if bitmap loaded
        if (bitmap != null){
            // Quarters both sides when zoom is below 20 and a side exceeds 1000 px, e.g. 1200x800
            // becomes 300x200; passing height before width does not change the result, because
            // either side alone qualifies.
            if ((shouldDownscale((float) zoom, bitmap.getHeight(), bitmap.getWidth()))) {
                return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4, true);
            }
            return bitmap;
        }

        // Return default icon if nothing else
        return getDefaultIcon();
    }

    /**
     * Records the caller's thread before moving to a worker, so a caller on the main thread
     * receives the callback on the UI thread; callers on other threads receive it on the worker.
     */
    public void getIconAsync(String id, OnResultAndDataReadyListener callback) {
        boolean isMainThread = ThreadPoolManager.isMainThread();
        ThreadPoolManager.executeAsync(() -> getIconAsyncImpl(id, isMainThread, callback));
    }

    private void getIconAsyncImpl(String id, boolean isMainThread, OnResultAndDataReadyListener callback) {
        IconLruCacheKey key = (IconLruCacheKey)keyMap.get(id);

        // An unknown id is answered with the default icon under the id "default".
        if (key == null) {
            if(isMainThread)
                ThreadPoolManager.runOnUiThread(() -> notifyDefaultIcon(callback));
            else
                callback.onResult(new IconResult(getDefaultIcon(), "default"), null);
            return;
        }

        // Memory lookup only; both branches below pass a null error.
        Bitmap bitmap = (Bitmap) memoryCache.get(key);

        if(isMainThread)
            ThreadPoolManager.runOnUiThread( () -> notifyIconResult(callback, bitmap, id));
        else
            callback.onResult(new IconResult(bitmap, id), null);
    }

    /**
     * Used from getIconAsyncImpl to deliver the default on the UI thread.
     */
    private void notifyDefaultIcon(OnResultAndDataReadyListener callback) {
        callback.onResult(new IconResult(getDefaultIcon(), "default"), null);
    }

    private static void notifyIconResult(OnResultAndDataReadyListener callback, Bitmap bitmap, String id) {
        callback.onResult(new IconResult(bitmap, id), null);
    }

    /*
     * Creates a generic usable icon async
     */
    public void createIconAsync(int iconColor, int iconColorIdx, Float scale, ErrorListener errorListener) {
        ThreadPoolManager.executeAsync( () -> renderIcon(scale, iconColor, iconColorIdx, errorListener));
    }

    /**
     * Renders a square of iconSizePx, multiplied by a scale other than null or 1 and truncated by
     * the int cast (96 at 1.5 gives 144), and indexes it in memory only under its pixel hash, so
     * identical renders share one entry. The key records the base size, the scale (1 when null)
     * and a supplier that rebuilds the bitmap.
     */
    private void renderIcon(Float scale, int iconColor, int iconColorIdx, ErrorListener errorListener) {
        Bitmap bitmap;
        if(scale != null && scale != 1.0f){
            bitmap = IconFactory.createBitmap(iconColor, iconColorIdx, (int) (iconSizePx * scale),(int) (iconSizePx * scale), true, true);
        }
        else{
           bitmap = IconFactory.createBitmap(iconColor, iconColorIdx, iconSizePx, iconSizePx, true, true);
        }

        String key = hashBitmap(bitmap);
        IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, null, scale != null ? scale : 1.0f, new MPIconSize(iconSizePx, iconSizePx), (() -> renderIconBitmap(scale, iconColor, iconColorIdx)));
        if (isValidKey(key)) {
            synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
            memoryCache.put(lruCacheKey, bitmap);
        }

        // Also called when the key is empty and nothing was cached; notifyCallback reports that
        // case as an error.
        notifyCallback(key, bitmap, errorListener);

    }
    /**
     * Repeats renderIcon's sizing, so the supplier stored in the key rebuilds a bitmap of the same
     * size.
     */
    private Bitmap renderIconBitmap(Float scale, int iconColor, int iconColorIdx) {
        Bitmap newBitmap;
        if(scale != null && scale != 1.0f){
            newBitmap = IconFactory.createBitmap(iconColor, iconColorIdx, (int) (iconSizePx * scale),(int) (iconSizePx * scale), true, true);
        }
        else{
            newBitmap = IconFactory.createBitmap(iconColor, iconColorIdx, iconSizePx, iconSizePx, true, true);
        }
        return newBitmap;
    }

    /*
     * Creates a drawable icon
     */
    public void createDrawableIconAsync(final Drawable drawable, final int iconColorIdx, Float scale, ErrorListener errorListener) {
        ThreadPoolManager.executeAsync( () -> renderDrawableIcon(scale, drawable, iconColorIdx, errorListener));
    }
    /**
     * Drawable counterpart of renderIcon, with the same sizing, pixel-hash key and memory-only
     * indexing.
     */
    private void renderDrawableIcon(Float scale, Drawable drawable, int iconColorIdx, ErrorListener errorListener) {
        Bitmap bitmap;
        if(scale != null && scale != 1.0f){
            bitmap = IconFactory.createBitmapFromDrawable(drawable, iconColorIdx, (int) (iconSizePx * scale),(int) (iconSizePx * scale), true, true);
        }
        else{
            bitmap = IconFactory.createBitmapFromDrawable(drawable,iconColorIdx, iconSizePx, iconSizePx, true, true);
        }

        String key = hashBitmap(bitmap);
        IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, null, scale != null ? scale : 1.0f, new MPIconSize(iconSizePx, iconSizePx), (() -> renderDrawableBitmap(scale, drawable, iconColorIdx)));
        if (isValidKey(key)) {
            synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
            memoryCache.put(lruCacheKey, bitmap);
        }

        notifyCallback(key, bitmap, errorListener);
    }

    /**
     * Supplier for renderDrawableIcon's key; its sizing must match renderDrawableIcon for the
     * rebuilt bitmap to match.
     */
    private Bitmap renderDrawableBitmap(Float scale, Drawable drawable, int iconColorIdx) {
        Bitmap newBitmap;

        if(scale != null && scale != 1.0f){
            newBitmap = IconFactory.createBitmapFromDrawable(drawable, iconColorIdx, (int) (iconSizePx * scale),(int) (iconSizePx * scale), true, true);
        }
        else{
            newBitmap = IconFactory.createBitmapFromDrawable(drawable,iconColorIdx, iconSizePx, iconSizePx, true, true);
        }

        return newBitmap;
    }

    /*
     * Fetches an Icon from a network URL
     */
    public void fetchIconAsync(String url, final int iconSizeWidth, final int iconSizeHeight,
                               IconFactory.FitMode fitMode, Float scale, ErrorListener errorListener) {

        // A null scale counts as 1; the scaled size feeds only the image URL and the request key,
        // while the loader gets the unscaled size plus the scale.
        final float iconScale = scale != null ? scale : 1.0f;
        final int iconHeight = (int)(iconSizeHeight * iconScale);
        final int iconWidth = (int)(iconSizeWidth * iconScale);
        final String urlToFetch = CommonUtils.appendImageParams(url, iconHeight, iconWidth, fitMode);
        // The key is the String hash of url, height and width concatenated, e.g. height 48 and
        // width 64 append "4864" to the url; it dedupes requests and becomes the icon id.
        final String key = Integer.toString((url + iconHeight + iconWidth).hashCode());

        // A URL that appendImageParams cannot build fails at once with NETWORK_ERROR and leaves
        // pendingKeys untouched.
        if (urlToFetch == null) {
            errorListener.onError(null, new MIError(MIErrorEnum.NETWORK_ERROR, "Could not fetch image with url: " + url + ", and the given sizes: h:" + iconSizeHeight + " w:" + iconSizeWidth));
            return;
        } else {
            //Check if we are already fetching this image
            synchronized (pendingKeys) {
                // A duplicate of an in-flight request reports its key with no error and starts no
                // second fetch, so the caller gets the id before the first fetch has stored a
                // bitmap.
                if (pendingKeys.contains(key)) {
                    errorListener.onError(key, null);
                    return;
                } else {
                    pendingKeys.add(key);
                }
            }
        }

        ThreadPoolManager.executeAsync(() -> loadAndStoreIcon(urlToFetch, iconSizeWidth, iconSizeHeight, iconScale, key, errorListener, url));
    }

    /**
     * Runs on a worker: blocks until the image provider answers, indexes a non-null bitmap under
     * the request key with its URL kept for refetching, clears the pending mark and reports the
     * result.
     */
    private void loadAndStoreIcon(String urlToFetch, int iconSizeWidth, int iconSizeHeight, float scale, String key, ErrorListener errorListener, String url){
        final Bitmap bitmap = loadScaledBitmap(urlToFetch, iconSizeWidth, iconSizeHeight, scale);

        if (keyMap.containsKey(key))
            notifyCallback(key, bitmap, errorListener);

        // The key stores the unscaled size, the scale and a supplier that downloads the image
        // again through loadBitmap.
        final IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, url, scale, new MPIconSize(iconSizeWidth, iconSizeHeight), () -> loadBitmap(urlToFetch, iconSizeWidth, iconSizeHeight, scale));

        if (isValidKey(key) && bitmap != null) {
            synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
            memoryCache.put(lruCacheKey, bitmap);
        }

        // Removed before the final report, so a request arriving after this point starts a new
        // fetch instead of counting as a duplicate.
        synchronized (pendingKeys) {
            pendingKeys.remove(key);
        }
        notifyCallback(key, bitmap, errorListener);
    }

    private Bitmap loadBitmap(String iconUrl, int iconSizeWidth, int iconSizeHeight, float scale) {
        return loadScaledBitmap(iconUrl, iconSizeWidth, iconSizeHeight, scale);
    }

    /*
     * Fetches an Icon from a network URL and resizes the aspectFit Bitmap to specified measurements.
     */
    public void fetchSizedIconAsync(String iconUrl, double markerScale, ErrorListener errorListener, double iconSizeWidth, double iconSizeHeight) {
        // Doubles are appended in Java's decimal form, so a markerScale of 1 contributes "1.0" to
        // the hashed text.
        final String key = Integer.toString((iconUrl + markerScale + iconSizeWidth + iconSizeHeight).hashCode());

        //Check if we are already fetching this image
        synchronized (pendingKeys) {
            if (pendingKeys.contains(key)){
                errorListener.onError(key, null);
                return;
            }
            else
                pendingKeys.add(key);
        }

        ThreadPoolManager.executeAsync(() -> loadSizedIcon(iconUrl, markerScale, iconSizeWidth, iconSizeHeight, key, errorListener));
    }

    /**
     * Records the measured size in sizeMap and stores the bitmap on disk only, never in
     * memoryCache; getScaledIcon can read it back, while getIcon and getIconAsync do not find its
     * bitmap. An id already indexed keeps its entry, but its measured size is still overwritten.
     */
    private void loadSizedIcon(String iconUrl, double markerScale, double iconSizeWidth, double iconSizeHeight, String key, ErrorListener errorListener){
        final Bitmap bitmap = fetchMarkerBitmap(iconUrl, markerScale, iconSizeWidth, iconSizeHeight);
        if (bitmap != null) {
            synchronized (sizeMap) { sizeMap.put(key, new MPIconSize(bitmap.getWidth(), bitmap.getHeight())); }

            if (!keyMap.containsKey(key)) {
                // Scale is fixed at 1, and the stored size is the requested one truncated to int,
                // not the measured one.
                final IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, iconUrl, 1.0f, new MPIconSize((int) iconSizeWidth, (int) iconSizeHeight), (() -> reloadDefaultIcon(key)));
                if (isValidKey(key)) {
                    synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
                    putToDiskCache(lruCacheKey.getId(), bitmap);
                }
            }
        }

        synchronized (pendingKeys) {
            pendingKeys.remove(key);
        }
        notifyCallback(key, bitmap, errorListener);
    }

    /**
     * Turns the provider's callback into a blocking call: this thread waits on a one-count latch
     * until scaleLoadedBitmap fills the array slot and counts down. Interruption restores the
     * interrupt flag and returns null.
     */
    private Bitmap loadBitmapFromProvider(String iconUrl, int iconSizeWidth, int iconSizeHeight) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // One-element array through which the callback hands its result back to the waiting
        // thread.
        Bitmap[] bitmaps = new Bitmap[1];

        QuadaRix.getImageProvider().loadImageAsync(iconUrl, (bitmap, error) -> scaleLoadedBitmap(iconSizeWidth, iconSizeHeight, bitmaps, countDownLatch, bitmap, error));

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return bitmaps[0];
    }

    /**
     * Any error argument is ignored; only a null bitmap counts as failure. A requested dimension
     * of 0 keeps the source's, e.g. a 200x100 image asked for 50x0 becomes 50x100, and an exact
     * match is passed through unscaled.
     */
    private static void scaleLoadedBitmap(int iconSizeWidth, int iconSizeHeight, Bitmap[] bitmaps, CountDownLatch countDownLatch, Bitmap bitmap, MIError error) {
        if(bitmap == null) {
            // Release the waiting thread, the result stays null
            countDownLatch.countDown();
            return;
        }

        if ((bitmap.getWidth() != iconSizeWidth && iconSizeWidth != 0) || (bitmap.getHeight() != iconSizeHeight && iconSizeHeight != 0)) {
            bitmaps[0] = Bitmap.createScaledBitmap(bitmap, iconSizeWidth != 0 ? iconSizeWidth : bitmap.getWidth(), iconSizeHeight != 0 ? iconSizeHeight : bitmap.getHeight(), true);
        } else {
            bitmaps[0] = bitmap;
        }

        countDownLatch.countDown();
    }

    /**
     * Multiplies both sides by a scale other than null or 1 before loading, e.g. 32x32 at 2.0 asks
     * for 64x64.
     */
    private Bitmap loadScaledBitmap(String urlToFetch, int iconSizeWidth, int iconSizeHeight, Float scale){
        if (scale != null && scale != 1.0f) {
            return loadBitmapFromProvider(urlToFetch, (int) (iconSizeWidth * scale), (int) (iconSizeHeight * scale));
        } else {
            return loadBitmapFromProvider(urlToFetch, iconSizeWidth, iconSizeHeight);
        }
    }

    /**
     * Same latch pattern as loadBitmapFromProvider, but loads through BitmapDataLoader with the
     * app context held weakly and the API key.
     */
    private Bitmap fetchMarkerBitmap(String iconUrl, double markerScale, double iconSizeWidth, double iconSizeHeight) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        Bitmap[] bitmaps = new Bitmap[1];

        new BitmapDataLoader(new WeakReference<>(QuadaRix.getContext()), iconUrl, QuadaRix.getAPIKey()).load((bitmap, error) -> scaleToMarkerSize(markerScale, iconSizeWidth, iconSizeHeight, bitmaps, countDownLatch, (Bitmap) bitmap, error));

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }

        return bitmaps[0];
    }

    /**
     * Fits the image into a box of requested size / 0.014 per side by the larger overshoot ratio,
     * then stretches one side using markerScale divided by the aspect ratio. E.g. 600x300 with
     * markerScale 1 and size 7x7: aspect 2, factor 0.5, box 500x500, widthRatio 1.2 beats
     * heightRatio 0.6, giving 500x250, then height / 0.5 gives 500x500.
     */
    private static void scaleToMarkerSize(double markerScale, double iconSizeWidth, double iconSizeHeight, Bitmap[] bitmaps, CountDownLatch countDownLatch, Bitmap bitmap, MIError e) {
        if(bitmap == null) {
            // Release the waiting thread, the result stays null
            countDownLatch.countDown();
            return;
        }

        int width   = bitmap.getWidth();
        int height  = bitmap.getHeight();
        double aspectRatio = (double) bitmap.getWidth() / (double) bitmap.getHeight();
        markerScale = markerScale / aspectRatio;
        iconSizeWidth = iconSizeWidth / 0.014;
        iconSizeHeight = iconSizeHeight / 0.014;
        double heightRatio = height / iconSizeHeight;
        double widthRatio = width / iconSizeWidth;

        // Only shrinks: when neither ratio exceeds 1 the source size is kept.
        if (heightRatio >= widthRatio && heightRatio > 1) {
            height = (int) iconSizeHeight;
            width = (int) ((double) bitmap.getWidth() / heightRatio);
        } else if (widthRatio > 1) {
            height = (int) ((double) height / widthRatio);
            width = (int) iconSizeWidth;
        }

        // A factor above 1 widens the image, below 1 increases its height by dividing by the
        // factor, and exactly 1 keeps the fitted size.
        if (markerScale > 1) {
            bitmaps[0] = Bitmap.createScaledBitmap(bitmap, (int) (width * markerScale), height, true);
        } else if (markerScale < 1) {
            bitmaps[0] = Bitmap.createScaledBitmap(bitmap, width, (int) (height / markerScale), true);
        } else {
            bitmaps[0] = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        countDownLatch.countDown();
    }

    /*
     * Creates a scalable background patch icon
     */
    public void createPatchIconAsync(int fillColor, int fillColorIdx, int iconSizeWidth, int iconSizeHeight, Float scale, ErrorListener errorListener) {
        ThreadPoolManager.executeAsync(() -> renderPatchIcon(scale, iconSizeHeight, iconSizeWidth, fillColor, fillColorIdx, errorListener));
    }
    /**
     * Scales the requested size by a scale other than null or 1, truncating through the compound
     * assignment (101 at 1.5 gives 151), renders a fill-colour patch and indexes it in memory
     * under its pixel hash. The key holds the unscaled size, the scale as passed and a supplier
     * that re-renders at the scaled size.
     */
    private void renderPatchIcon(Float scale, int iconSizeHeight, int iconSizeWidth, int fillColor, int fillColorIdx, ErrorListener errorListener) {
        int scaledIconSizeWidth = iconSizeWidth;
        int scaledIconSizeHeight = iconSizeHeight;

        if (scale != null && scale != 1.0f) {
            scaledIconSizeWidth *= scale;
            scaledIconSizeHeight *= scale;
        }

        // Final copies let the supplier lambda capture the scaled size.
        final int patchWidth = scaledIconSizeWidth;
        final int patchHeight = scaledIconSizeHeight;
        final Bitmap bitmap = IconFactory.createBitmap(fillColor, fillColorIdx, scaledIconSizeWidth, scaledIconSizeHeight, true,false);
        final String key = hashBitmap(bitmap);
        final IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, null, scale, new MPIconSize(iconSizeWidth, iconSizeHeight), (() -> renderPatch(fillColor, fillColorIdx, patchWidth, patchHeight)));

        if (isValidKey(key)) {
            synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
            memoryCache.put(lruCacheKey, bitmap);
        }

        notifyCallback(key, bitmap, errorListener);
    }

    private static Bitmap renderPatch(int fillColor, int fillColorIdx, int scaledIconSizeWidth, int scaledIconSizeHeight) {
        return IconFactory.createBitmap(fillColor, fillColorIdx, scaledIconSizeWidth, scaledIconSizeHeight, true,false);
    }

    public void createDrawableIconWithSizeAsync(final Drawable drawable, int strokeWidth, int iconSizeWidth, int iconSizeHeight, Float scale, ErrorListener errorListener) {
        ThreadPoolManager.executeAsync(() -> renderDrawableWithSize(drawable, scale, strokeWidth, iconSizeWidth, iconSizeHeight, errorListener));

    }
    /**
     * mutate() gives this drawable state of its own, so rendering does not alter other drawables
     * sharing its constant state. Otherwise mirrors renderPatchIcon: truncated scaled size,
     * pixel-hash key, memory-only indexing and a supplier that rebuilds from the mutated drawable.
     */
    private void renderDrawableWithSize(Drawable drawable, Float scale, int strokeWidth, int iconSizeWidth, int iconSizeHeight, ErrorListener errorListener) {
        Drawable src = drawable.mutate();
        int scaledIconSizeWidth = iconSizeWidth;
        int scaledIconSizeHeight = iconSizeHeight;

        if (scale != null && scale != 1.0f) {
            scaledIconSizeWidth *= scale;
            scaledIconSizeHeight *= scale;
        }

        final int drawableWidth = scaledIconSizeWidth;
        final int drawableHeight = scaledIconSizeHeight;
        final Bitmap bitmap = IconFactory.createBitmapFromDrawable(src, strokeWidth, scaledIconSizeWidth, scaledIconSizeHeight, true,false);
        final String key = hashBitmap(bitmap);
        final IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, null, scale, new MPIconSize(iconSizeWidth, iconSizeHeight), (() -> renderDrawable(src, strokeWidth, drawableWidth, drawableHeight)));

        if (isValidKey(key)) {
            synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
            memoryCache.put(lruCacheKey, bitmap);
        }

        notifyCallback(key, bitmap, errorListener);
    }

    private static Bitmap renderDrawable(Drawable src, int strokeWidth, int scaledIconSizeWidth, int scaledIconSizeHeight) {
        return IconFactory.createBitmapFromDrawable(src, strokeWidth, scaledIconSizeWidth, scaledIconSizeHeight, true,false);
    }

    public void scaleBitmapAsync(final Bitmap bitmap, Float scale, ErrorListener errorListener) {
        ThreadPoolManager.executeAsync( () -> scaleBitmap(scale, bitmap, errorListener));
    }

    /**
     * Multiplies the bitmap's own dimensions by a scale other than null or 1; otherwise the given
     * bitmap object itself is cached. The entry goes to disk before memory, records the original
     * size and reloads from disk by its hash.
     */
    private void scaleBitmap(Float scale, Bitmap bitmap, ErrorListener errorListener) {
        final Bitmap scaled = scale != null && scale != 1.0f  ?
                IconFactory.scaleBitmap(bitmap,(int) (bitmap.getWidth() * scale),(int) (bitmap.getHeight() * scale), false)
                : bitmap;
        final String key = hashBitmap(scaled);
        final IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, null, scale, new MPIconSize(bitmap.getWidth(), bitmap.getHeight()), (() -> reloadDefaultPatch(key)));

        if (isValidKey(key)) {
            synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
            putToDiskCache(lruCacheKey.getId(), scaled);
            memoryCache.put(lruCacheKey, scaled);
        }

        notifyCallback(key, scaled, errorListener);
    }
    /*
     * Resizes a provided Bitmap
     */
    public void resizeBitmapAsync(final Bitmap bitmap, final int iconSizeWidth,final int iconSizeHeight, Float scale, ErrorListener errorListener) {
        ThreadPoolManager.executeAsync(() -> resizeBitmap(scale, bitmap, iconSizeWidth, iconSizeHeight, errorListener));
    }
    /**
     * Scales to the target size, multiplied by a scale other than null or 1 (40x40 at 2.0 gives
     * 80x80), then caches like scaleBitmap: id index, disk, memory, with a disk reload supplier.
     */
    private void resizeBitmap(Float scale, Bitmap bitmap, int iconSizeWidth, int iconSizeHeight, ErrorListener errorListener) {
        final Bitmap scaled = scale!= null && scale != 1.0f ?
                IconFactory.scaleBitmap(bitmap,(int) (iconSizeWidth * scale),(int) (iconSizeHeight * scale), false)
                : IconFactory.scaleBitmap(bitmap, iconSizeWidth, iconSizeHeight, false);
        final String key =  hashBitmap(scaled);
        final IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, null, scale, new MPIconSize(iconSizeWidth, iconSizeHeight), (() -> reloadDefaultMarker(key)));

        if (isValidKey(key)) {
            synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
            putToDiskCache(lruCacheKey.getId(), scaled);
            memoryCache.put(lruCacheKey, scaled);
        }

        notifyCallback(key, scaled, errorListener);
    }

    /*
     * Stores a provided Bitmap
     */
    public IconResult storeBitmap(Bitmap bitmap) {
        // Runs entirely on the caller's thread, including the disk write under diskLock. When the
        // hash is empty the bitmap is not cached, yet it is still returned under that empty id.
        final String key = hashBitmap(bitmap);
        final IconLruCacheKey lruCacheKey = new IconLruCacheKey(key, null, 1.0f, new MPIconSize(bitmap.getWidth(), bitmap.getHeight()), (() -> reloadIcon(key)));

        if (isValidKey(key)) {
            synchronized (keyMap) { keyMap.put(key, lruCacheKey); }
            putToDiskCache(lruCacheKey.getId(), bitmap);
            memoryCache.put(lruCacheKey, bitmap);
        }

        return new IconResult(bitmap, key);
    }

    /**
     * Listener convention: onError(key, null) signals success and carries the id; a non-null
     * bitmap with an empty key reports a hashing failure, and a null bitmap reports a null-bitmap
     * error. A null listener is skipped.
     */
    private void notifyCallback(String key, Bitmap bitmap, ErrorListener errorListener) {
        if (bitmap != null) {
            if (!key.isEmpty() && errorListener != null)
                errorListener.onError(key, null);
            else  if (errorListener != null)
                errorListener.onError(null, new MIError(MIErrorEnum.UNKNOWN_ERROR, "Error computing MD5 hash for bitmap!"));
        } else {
            if (errorListener != null)
                errorListener.onError(null, new MIError(MIErrorEnum.UNKNOWN_ERROR, "Error! Bitmap was null!"));
        }
    }

    /**
     * Create MD5 Hash
     */
    private static byte[] md5(byte[] input) {
        java.security.MessageDigest md;
        try {
            md = java.security.MessageDigest.getInstance("MD5");
            md.update(input);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            // An empty digest yields an empty key, which isValidKey rejects and notifyCallback
            // reports as a hashing error.
            return new byte[0];
        }
    }
}
