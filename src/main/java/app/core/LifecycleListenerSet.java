/*
 * Events are delivered in the order onStart, onStop and onDestroy to whichever targets are still
 * reachable when the event arrives. A target that nothing else references can disappear without
 * removeListener being called. Each event loops over the list returned by CollectionUtils.snapshot
 * rather than over the set itself.
 */
package app.core;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/** Keeps a weak set of {@link ImageTarget2}s and forwards lifecycle events to them. */
public final class LifecycleListenerSet implements LifecycleListener {

    /**
     * The WeakHashMap gives the set weak keys: adding the same target twice keeps one entry, and
     * an entry goes away once its target is collected. The set is not synchronized.
     */
    public final java.util.Set<ImageTarget2> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    public LifecycleListenerSet() {
    }

    public void clear() { listeners.clear(); }

    /**
     * Returns the result of CollectionUtils.snapshot instead of the live set.
     */
    public List<ImageTarget2> getListeners() {
        return CollectionUtils.snapshot(listeners);
    }

    public void addListener(ImageTarget2 listener) {
        listeners.add(listener);
    }

    public void removeListener(ImageTarget2 listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        List<ImageTarget2> l = CollectionUtils.snapshot(listeners);
        for (ImageTarget2 item : l) {
            item.onDestroy();
        }
    }

    @Override
    public void onStart() {
        final List<ImageTarget2> l = CollectionUtils.snapshot(listeners);
        for (ImageTarget2 item : l) {
            item.onStart();
        }

    }

    @Override
    public void onStop() {
        final List<ImageTarget2> l = CollectionUtils.snapshot(listeners);
        for (ImageTarget2 item : l) {
            item.onStop();
        }

    }
}
