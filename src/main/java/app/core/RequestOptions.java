/*
 * A Glide request-options subclass with static factories. centerCropOf and skipMemoryCacheOf build
 * their options once, lock them against further changes, and keep them in the static fields for
 * reuse. The other factories build a new instance on every call.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class RequestOptions extends BaseRequestOptions {
    /**
     * Cached, locked instances, each filled on first request by its factory.
     */
    public static RequestOptions centerCrop;
    public static RequestOptions skipMemoryFalse;
    public static RequestOptions skipMemoryTrue;

    public static RequestOptions transformOf(Transformation transformation) {
        return (RequestOptions) new RequestOptions().transform(transformation);
    }

    public static RequestOptions centerCropOf() {
        if (centerCrop == null) {
            centerCrop = (RequestOptions) new RequestOptions().centerCrop().lock();
        }
        return centerCrop;
    }

    public static RequestOptions decodeTypeOf(Class<?> resourceClass) {
        return (RequestOptions) new RequestOptions().decode(resourceClass);
    }

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return (RequestOptions) new RequestOptions().diskCacheStrategy(strategy);
    }

    public static RequestOptions signatureOf(Key signature) {
        return (RequestOptions) new RequestOptions().signature(signature);
    }

    /**
     * Keeps two shared instances, one per boolean value, each created the first time it is asked
     * for.
     */
    public static RequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        if (skipMemoryCache) {
            if (skipMemoryTrue == null) {
                skipMemoryTrue = (RequestOptions) new RequestOptions().skipMemoryCache(true).lock();
            }
            return skipMemoryTrue;
        }
        if (skipMemoryFalse == null) {
            skipMemoryFalse = (RequestOptions) new RequestOptions().skipMemoryCache(false).lock();
        }
        return skipMemoryFalse;
    }

    /**
     * Requires the same subclass, so another BaseRequestOptions with equal settings is not equal.
     * hashCode stays consistent because equal objects also pass super.equals.
     */
    public boolean equals(Object o) {
        return (o instanceof RequestOptions) && super.equals(o);
    }

    public int hashCode() {
        return super.hashCode();
    }
}
