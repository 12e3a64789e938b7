/*
 * Glide model loader that turns a BaseResource into load data fetched by ResponseFetcher with a
 * configurable timeout. When built by its Factory, equal resources are deduplicated through a
 * shared model cache before loading. It claims every model it is offered.
 */
package app.core;

import androidx.annotation.Nullable;

public class UrlModelLoader implements ModelLoader {
    /**
     * Glide option read per load; 2500 applies whenever the request options don't override it.
     */
    public static final Option<Integer> TIMEOUT = Option.create("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache modelCache;

    public UrlModelLoader() {
        this(null);
    }

    public UrlModelLoader(@Nullable ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(Object obj) {
        // isCacheable always returns true, so this loader accepts every model, and anything other
        // than a BaseResource fails with a ClassCastException on the cast.
        return isCacheable((BaseResource) obj);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        return buildLoadData((BaseResource) obj, i, i2, options);
    }

    public ModelLoader.LoadData buildLoadData(BaseResource resource, int i, int i2,
            Options options) {
        // The first resource seen is stored and later equal ones are swapped for the cached
        // instance. Both size slots are fixed at 0, so width and height never split cache entries.
        ModelCache modelCache = this.modelCache;
        if (modelCache != null) {
            BaseResource temp = (BaseResource) modelCache.get(resource, 0, 0);
            if (temp == null) {
                this.modelCache.put(resource, 0, 0, resource);
            } else {
                resource = temp;
            }
        }
        // The option's value is unboxed into an int and passed to the fetcher as its timeout.
        int timeout = (Integer) options.get(TIMEOUT);
        return new ModelLoader.LoadData(resource, new ResponseFetcher(resource, timeout));
    }

    public boolean isCacheable(BaseResource resource) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory {

        /**
         * Every loader a given Factory builds shares this one cache, sized 500.
         */
        public final ModelCache modelCache = new ModelCache(500L);

        @Override
        public ModelLoader build(MultiFactory multiFactory) {
            return new UrlModelLoader(this.modelCache);
        }

    }
}
