/*
 * Builds per-id key strings, such as last_sync_time_42 for id 42; a null id gives
 * last_sync_time_null.
 */
package app.core;

public class SyncKeys {
    public static String lastSyncTimeKey(Long id) {
        return "last_sync_time_" + id;
    }
}
