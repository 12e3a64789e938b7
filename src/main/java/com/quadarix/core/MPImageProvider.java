/*
 * Loads bitmaps for one or more URLs on a background thread pool and reports them through
 * listeners. loadImagesAsync builds one BitmapDataLoader per distinct URL and queues startBatch on
 * the executor. startBatch starts each loader, and each callback goes through onImageResult, which
 * records a status item per URL in a shared map and notifies the batch listener once enough
 * callbacks have arrived. loadImageAsync routes one URL through this batch path and picks its
 * bitmap out of the result map.
 */
package com.quadarix.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.errors.MIError;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MPImageProvider
        implements MPImageProviderInterface
{
    private static final String TAG = "MPImageProvider";

    private ThreadPoolExecutor executor;
    /**
     * Starts true so the first load call builds the executor; terminate() sets it again, and
     * startBatch does nothing while it is set.
     */
    private boolean terminated = true;

    /**
     * If the map is null or has no bitmap for the URL, the listener gets null with the batch-level
     * error; per-item status codes are not passed on.
     */
    private static void deliverSingleImage(@NonNull String imageUrl, @NonNull OnSingleImageLoadedListener listener, @Nullable HashMap<String, MPImageBatchItem> results, @Nullable MIError error) {

        if (results != null)  {

            MPImageBatchItem result = results.get(imageUrl);

            if(result != null && result.getBitmap() != null) {
                listener.onResult(result.getBitmap(), error);
                return;
            }
        }
        listener.onResult(null, error);
    }

    /**
     * Loads images from urlList
     * @param diagnostics for all images
     * @param images to load
     * @param size of the batch
     * @param listener after batch completes
     */
    private void startBatch(HashMap<String, MPImageBatchItem> diagnostics, HashMap<String, CachedDataLoader> images, int size, OnMultipleImagesLoadedListener listener)
    {
        if(!terminated) {
            // The counter starts at the number of results already in the map, which is zero when
            // called from loadImagesAsync.
            AtomicInteger atomicInteger = new AtomicInteger(diagnostics.size());

            for (Map.Entry<String, CachedDataLoader> entry : images.entrySet()) {
                entry.getValue().load( (result , error) -> {
                    onImageResult(diagnostics, entry, atomicInteger, size, listener, (Bitmap) result, error);
                });
            }
            // With no loaders no callback would fire, so the listener is answered here.
            if(images.isEmpty()) {
                listener.onResult(diagnostics, null);
            }
        }
    }

    private static void onImageResult(@NonNull HashMap<String, MPImageBatchItem> diagnostics,
                                      @NonNull Map.Entry<String, CachedDataLoader> entry,
                                      @NonNull AtomicInteger atomicInteger,
                                      int size,
                                      @NonNull OnMultipleImagesLoadedListener listener,
                                      @Nullable Bitmap result,
                                      @Nullable MIError error)
    {
        if(error != null) {
            MPDebugLog.LogE(TAG, "Got error from DataLoader<Bitmap>");
        } else if (result != null) {
            MPDebugLog.LogI(TAG, "Got image from DataLoader<Bitmap>");
        }

        MPImageBatchItem item;
        // Status 200 means a bitmap and no error; otherwise the error's code is used, or 20 when
        // the loader gave neither.
        if(result != null && error == null)
            item = new MPImageBatchItem(result, 200);
        else
        {
            int resultCode = 20;
            if(error != null)
            {
                resultCode = error.code;
            }
            item = new MPImageBatchItem(result, resultCode);
        }
        diagnostics.put(entry.getKey(), item);
        // Completion is counted, not checked per key: with size 3, the third callback raises the
        // counter to 3 and the listener receives the whole map.
        if(atomicInteger.incrementAndGet() >= size) {
            listener.onResult(diagnostics, null);
        }
    }

    @Override
    public void clearCache()
    {
        //Does nothing
    }

    /**
     * Loads image asynchronously.
     *
     * @param imageUrl       local/remote url pointing to an image
     * @param onImageLoadedListener callback
     */
    @Override
    public void loadImageAsync(@NonNull String imageUrl, @NonNull OnSingleImageLoadedListener onImageLoadedListener )
    {
        // Whitespace-only URLs are rejected with code 4000 before any loader is created.
        if (imageUrl.isEmpty() || imageUrl.trim().length() == 0) {
            onImageLoadedListener.onResult(null, new MIError(4000, "loadImageAsync - Empty or null imageUrl"));
            return;
        }

        loadImagesAsync(Collections.singletonList(imageUrl), (result, error) -> deliverSingleImage(imageUrl, onImageLoadedListener, result, error));
    }

    @Override
    public void loadImagesAsync( @NonNull List<String> urls, @NonNull OnMultipleImagesLoadedListener onMultipleImagesLoadedListener )
    {
        if (urls.isEmpty()) {
            onMultipleImagesLoadedListener.onResult(null, new MIError(4000, "loadImagesAsync - Empty imageUrlList"));
            return;
        }

        final HashMap<String, CachedDataLoader> hasCache = new HashMap<>(urls.size());
        final HashMap<String, MPImageBatchItem> cacheResultMap = new HashMap<>(urls.size());

        MPDebugLog.LogI(TAG, "Expect " + urls.size() + " images/errors from DataLoader<Bitmap>");

        for (String url : urls) {
            // Keys are URLs, so a repeated URL collapses to one loader: for ["a", "a", "b"] the
            // batch size is 2.
            hasCache.put(url, new BitmapDataLoader(new WeakReference<>(QuadaRix.getContext()), url, QuadaRix.getAPIKey()));
        }

        final int imageCount = hasCache.size() + cacheResultMap.size();
        Runnable runnable = () -> startBatch(cacheResultMap, hasCache, imageCount, onMultipleImagesLoadedListener);

        // Create the executor lazily, also after terminate()
        if(terminated) {
            LinkedBlockingDeque<Runnable> taskQueue = new LinkedBlockingDeque<>();
            // Zero core threads and a 10 ms keep-alive let idle workers exit quickly; the task
            // queue is unbounded.
            executor = new ThreadPoolExecutor(0, ThreadUtils.getThreadCount(), 10,
                    TimeUnit.MILLISECONDS, taskQueue);
            terminated = false;
        }

        if (executor != null) {
            // do not throw ex but catch
            try {
                // A rejected task is dropped, so its listener receives no result.
                executor.execute(runnable);
            } catch (RejectedExecutionException exception) {
                //Do nothing
            }
        }
    }

    /**
     * Terminates the executor
     */
    @Override
    public void terminate() {
        // shutdownNow discards queued tasks; the next load call builds a fresh executor because
        // terminated is set.
        if(executor != null)
            executor.shutdownNow();
        this.terminated = true;
    }
}
