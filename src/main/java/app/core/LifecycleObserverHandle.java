/*
 * Result of a Compose DisposableEffect that detaches a lifecycle observer from its owner when the
 * effect is disposed.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverHandle implements DisposableEffectResult {
    public final LifecycleEventObserver observer;
    public final LifecycleOwner owner;

    public LifecycleObserverHandle(LifecycleOwner lifecycleOwner, LifecycleEventObserver lifecycleEventObserver) {
        this.owner = lifecycleOwner;
        this.observer = lifecycleEventObserver;
    }

    @Override
    public void dispose() {
        // Removes only this one observer, and reads the owner's lifecycle at dispose time.
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
