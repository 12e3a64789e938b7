/*
 * getInstance always throws AssertionError, so any call through this base fails.
 */
package app.core;

public abstract class ConfigHolder {
    public static ConfigHolder getInstance() {
        throw new AssertionError("Instance must be configured before use");
    }
}
