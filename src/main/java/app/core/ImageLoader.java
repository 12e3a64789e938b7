/*
 * Static helpers that start Glide image loads into ImageViews. Most entry points first return
 * without loading when the view's context is a destroyed Activity. They then build a request with
 * caching, placeholder, error image and transformations, and end with into(view), which starts the
 * load for that view. The url chain loadUrl, loadUrlWithSize and loadWithProgress runs through
 * loadWithOptions into loadWithOptionsFull, which also hides a progress bar and can save the
 * decoded bitmap. Listener-based variants report through LoadCallback and return false so Glide
 * still sets the result on the view. clearCache empties both Glide caches.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {

    /**
     * Outcome callback for loadBitmap, loadUri and loadUriWithSize, called from inside their Glide
     * request listeners.
     */
    public interface LoadCallback {
        void onSuccess(Drawable drawable);

        void onError();
    }

    /**
     * Same as loadWithPlaceholder with no placeholder, so a failed load still gets the one retry
     * that skips the disk cache.
     */
    public static void load(ImageView view, String url) {
        loadWithPlaceholder(view, url, null);
    }

    public static void loadWithPlaceholder(ImageView view,
                                           String url,
                                           Integer placeholderResId) {

        // Glide throws when a load is started for a destroyed Activity, so the call returns early
        // and the view keeps whatever it already showed.
        if (view.getContext() instanceof Activity) {
            if (((Activity) view.getContext()).isDestroyed()) return;
        }
        RequestBuilder<Drawable> ret = com.bumptech.glide.Glide.with(view)
                .load(url);

        if (placeholderResId != null) {
            ret.placeholder(placeholderResId);
        }

        // This is set before the retry request is cloned from ret, so the clone inherits the url
        // and placeholder and only swaps this strategy for NONE; the clone carries no error
        // request of its own, so a failure is retried once and no more.
        ret.diskCacheStrategy(DiskCacheStrategy.ALL);
        // A failed load is tried once more past the disk cache: ProfileFragment and NetworkingFragment clear that
        // cache on another thread, and a cache write it cuts short fails the load.
        ret.error(ret.clone().diskCacheStrategy(DiskCacheStrategy.NONE));
        // Starting a request on a view replaces any earlier Glide request on that view, so rapid
        // reloads end showing only the last url.
        ret.into(view);
    }

    /**
     * The cache flag chooses between writing to the disk cache and skipping it; callback may be
     * null and is then ignored.
     */
    public static void loadBitmap(ImageView view, Bitmap bitmap, Boolean cache, LoadCallback callback) {
        if (view.getContext() instanceof Activity) {
            if (((Activity) view.getContext()).isDestroyed()) return;
        }

        (com.bumptech.glide.Glide
                .with(view)
                .load(bitmap)
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onError();
                        }
                        // Returning false leaves the failure unhandled here, so Glide goes on with
                        // its own error handling for the view after the callback runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        if (callback != null) {
                            callback.onSuccess(drawable);
                        }
                        // False means Glide still sets the drawable on the view; the callback only
                        // observes the result.
                        return false;
                    }
                }).into(view);

    }

    /**
     * Plain url load with no placeholder, error image, progress bar or bitmap saving, routed down
     * to loadWithOptionsFull.
     */
    public static void loadUrl(String url, ImageView image) {
        loadWithProgress(url, image, null, null, null);
    }

    /**
     * Adds a placeholder and an error image to the plain url load; no override size is set
     * anywhere on this path.
     */
    public static void loadUrlWithSize(String url,
                                       ImageView image,
                                       Integer placeholder,
                                       Integer errorResId) {

        loadWithProgress(url, image, placeholder, errorResId, null);
    }

    public static void loadWithProgress(String url,
                                        ImageView image,
                                        Integer placeholder,
                                        Integer errorResId,
                                        ProgressBar progress) {

        loadWithOptions(url, image, placeholder, errorResId, progress, null, null, false);
    }

    /**
     * Fills in skipCache as false and forwards every other argument unchanged.
     */
    public static void loadWithOptions(String url,
                                       ImageView image,
                                       Integer placeholder,
                                       Integer errorResId,
                                       ProgressBar progress,
                                       String id, UiHelpers.ImageCallback imageCallback, Boolean asDefault) {
        loadWithOptionsFull(url, image, false, placeholder, errorResId, progress, id, imageCallback, asDefault);
    }

    public static void loadWithOptionsFull(String url,
                                           ImageView image,
                                           boolean skipCache,
                                           Integer placeholderResId,
                                           Integer errorResId,
                                           ProgressBar progress,
                                           String id,
                                           UiHelpers.ImageCallback imageCallback,
                                           Boolean asDefault) {

        if (image.getContext() instanceof Activity) {
            if (((Activity) image.getContext()).isDestroyed()) return;
        }

        // The request follows the view's host lifecycle and writes both the source data and the
        // decoded result to the disk cache.
        RequestBuilder<Drawable> ret = com.bumptech.glide.Glide.with(image).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
        // With asDefault set, the placeholder is drawn on the view right away, before Glide starts
        // the request on it.
        if (asDefault) image.setImageResource(placeholderResId);

        // The callers pass a placeholder and an error image (drawable ids, mostly the same one);
        // a missing error image falls back to the placeholder.
        if (placeholderResId != null) {
            ret = ret.placeholder(placeholderResId);
        }
        // For example, errorResId null and placeholderResId P gives error image P, while both null
        // leaves the request without an error image.
        Integer errorImage = errorResId != null ? errorResId : placeholderResId;
        if (errorImage != null) {
            ret = ret.error(errorImage);
        }

        // addListener keeps any listener already on the builder instead of replacing it; both
        // callbacks return false so Glide still puts the result or the error image on the view.
        ret.addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                Log.d("IMG ERROR", "IMG ERROR " + url);
                // The progress bar is hidden on failure as well as on success, so a failed load
                // never leaves it visible.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource,
                                            Object o,
                                            Target<Drawable> target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                Drawable drawable = (Drawable) resource;

                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }

                // Only bitmap-backed results are saved, and only when an id is given to save them
                // under; other drawable types are skipped.
                if (drawable instanceof BitmapDrawable && id != null) {
                    // Glide calls listeners on the main thread, so the save runs on a new thread
                    // to keep it off that thread; each successful load starts its own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UiHelpers.saveBitmap(((BitmapDrawable) drawable).getBitmap(), id);
                        }
                    }).start();
                }
                return false;
            }
        }).into(image);
    }

    /**
     * Loads a Uri string at a square override of size pixels per side, with a placeholder and
     * optional disk caching; callback must be non-null because both listener paths call it
     * directly.
     */
    public static void loadUriWithSize(String uri,
                                       ImageView imageView,
                                       boolean cacheable,
                                       Integer placeholderResId,
                                       Integer size,
                                       LoadCallback callback) {

        if (imageView.getContext() instanceof Activity) {
            if (((Activity) imageView.getContext()).isDestroyed()) return;
        }

        ((com.bumptech.glide.Glide
                .with(imageView)
                .load(Uri.parse(uri))
                .diskCacheStrategy(cacheable ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE))
                .placeholder(placeholderResId))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                        callback.onError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onSuccess((Drawable) resource);
                        return false;
                    }
                })
                .override(size)
                .into(imageView);

    }

    /**
     * Same as loadUriWithSize without placeholder or size, so Glide sizes the image to the view;
     * callback is again called with no null check.
     */
    public static void loadUri(String uri,
                               ImageView imageView,
                               boolean cacheable,
                               LoadCallback callback) {

        if (imageView.getContext() instanceof Activity) {
            if (((Activity) imageView.getContext()).isDestroyed()) return;
        }

        (com.bumptech.glide.Glide
                .with(imageView)
                .load(Uri.parse(uri))
                .diskCacheStrategy(cacheable ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                        callback.onError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onSuccess((Drawable) resource);
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * Minimal Uri load: no listener, placeholder or error image, and nothing written to the disk
     * cache.
     */
    public static void loadUriSimple(ImageView imageView, String uri) {

        (com.bumptech.glide.Glide
                .with(imageView)
                .load(Uri.parse(uri))
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * The placeholder is set directly first so it shows at once; the applied options end with a
     * center crop then 8-pixel rounded corners, and dontAnimate turns off the fade-in.
     */
    public static void loadRounded(String url, ImageView iv, Integer placeHolder, Integer errorHolder) {
        iv.setImageResource(placeHolder);
        ((((com.bumptech.glide.Glide.with(iv).load(url)
                .dontAnimate())
                .centerCrop())
                .error(errorHolder))
                .placeholder(placeHolder))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                .into(iv);
    }

    /**
     * Glide is given the view's context rather than the view, so the request follows that
     * context's lifecycle; the image is circle-cropped, then corner-rounded by 16 pixels, at a
     * square override of sizePx.
     */
    public static void loadCircle(ImageView imageView, String url, Integer sizePx) {
        RequestOptions o = new RequestOptions()
                .transform(new CircleCrop(), new RoundedCorners(16));
        (com.bumptech.glide.Glide
                .with(imageView.getContext())
                .load(url)
                .centerCrop()
                .apply(o)
                .override(sizePx))
                .into(imageView);
    }

    /**
     * Null-tolerant variant: a missing view or a destroyed Activity ends the call before Glide is
     * touched.
     */
    public static void loadIfActive(ImageView imageView, String url) {
        if (imageView == null ||
                (imageView.getContext() instanceof Activity
                        && ((Activity) imageView.getContext()).isDestroyed())) {
            return;
        }

        RequestBuilder<Drawable> ret = com.bumptech.glide.Glide.with(imageView).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);

        ret.into(imageView);

    }

    /**
     * A null or empty url skips the load entirely, so the view keeps its current image instead of
     * showing an error.
     */
    public static void loadIfNotEmpty(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            loadIfActive(imageView, url);
        }
    }

    /**
     * The disk cache is cleared on a new thread and the memory cache on the calling thread. Keep that split when moving
     * these calls.
     */
    public static void clearCache(Context context) {
        // Glide requires clearDiskCache to run off the main thread, and it blocks while the cache
        // files are deleted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        }).start();

        // Glide requires clearMemory on the main thread, so this stays on the caller's thread,
        // which must therefore be the main one.
        com.bumptech.glide.Glide.get(context).clearMemory();
    }
}
