/*
 * Returns whatever DefaultEvictionPolicy.getDefault gives, on each call.
 */
package app.core;

public abstract class SettingsFactory {
    public static EvictionPolicy create() {
        return DefaultEvictionPolicy.getDefault();
    }
}
