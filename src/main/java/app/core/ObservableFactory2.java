/*
 * Static shortcut that wraps a Store by delegating to Settings3.of.
 */
package app.core;

public abstract class ObservableFactory2 {

    public static Settings3 create(Store store) {
        return Settings3.of(store);
    }
}
