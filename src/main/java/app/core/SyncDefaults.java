/*
 * Provides a static init whose body is empty, so calling it has no effect.
 */
package app.core;

public abstract class SyncDefaults {
    public static void init() {
    }
}
