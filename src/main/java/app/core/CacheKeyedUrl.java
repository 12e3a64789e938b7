/*
 * Describes a URL resource that may carry its own cache key, and falls back to the inherited key
 * whenever that key is empty.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKeyedUrl extends BaseResource {

    public final String cacheKey;

    public CacheKeyedUrl(String url, String cacheKey) {
        super(baseUrl(url));
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        this.cacheKey = cacheKey;
    }

    private static String baseUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Substitutes "INVALID_URL" for an empty URL before the superclass receives it.
        return url.length() == 0 ? "INVALID_URL" : url;
    }

    @Override
    public String getCacheKey() {
        return this.cacheKey.length() == 0 ? super.getCacheKey() : this.cacheKey;
    }
}
