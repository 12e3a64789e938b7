/*
 * Stores parameters by String key in a Compose SnapshotStateMap. Writes made through setParam and
 * removals made through remove are tracked by the snapshot system, so readers of the map can
 * observe them.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class SnapshotStateStore implements ParamSink, ParamRemover {
    public final SnapshotStateMap state = SnapshotStateKt.mutableStateMapOf();

    @Override
    public Object remove(String key) {
        // Returns the removed value, or null when the key was absent. A null key is rejected.
        Intrinsics.checkNotNullParameter(key, "key");
        return this.state.remove(key);
    }

    @Override
    public void setParam(String key, Object stateValue) {
        // Replaces any value already stored under the same key.
        Intrinsics.checkNotNullParameter(key, "key");
        this.state.put(key, stateValue);
    }
}
