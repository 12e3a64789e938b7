/*
 * Immutable pair of an EventBus and an arbitrary value, with no behavior of its own.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

public final class KeyValueHolder {
    public final EventBus key;
    public final Object value;

    public KeyValueHolder(EventBus key, Object value) {
        this.key = key;
        this.value = value;
    }
}
