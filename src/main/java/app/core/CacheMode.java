/*
 * Lists the caching choices: none, database only, memory only, or both together.
 */
package app.core;

public enum CacheMode {
    NONE,
    DB_ONLY,
    MEMORY_ONLY,
    DB_AND_MEMORY,
}
