/*
 * Declares three constants, CACHE_MISS, CACHE_HIT and CACHE_FETCH, with no fields or behavior.
 */
package app.core;

public enum CacheResult {
    CACHE_MISS,
    CACHE_HIT,
    CACHE_FETCH
}
