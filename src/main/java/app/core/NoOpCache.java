/*
 * Implements ImageCacheStore as a permanent miss: get always returns null and containsKey false,
 * while put and clear discard their arguments, so nothing is ever stored.
 */
package app.core;

import java.util.Map;

/**
 * A cache store that keeps nothing.
 */
public final class NoOpCache implements ImageCacheStore {

    @Override
    public ImageCache.Value2 get(ImageCache.Key2 key) {
        return null;
    }

    @Override
    public boolean containsKey(ImageCache.Key2 key) {
        return false;
    }

    @Override
    public void put(ImageCache.Key2 key, DrawableResult cachedBitmap, Map tags, long time) { }

    @Override
    public void clear() { }
}
