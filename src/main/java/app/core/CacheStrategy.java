/*
 * Names the cache policy; it currently has a single choice.
 */
package app.core;

public enum CacheStrategy {
    CACHE_AND_REPLACE_BY_API
}
