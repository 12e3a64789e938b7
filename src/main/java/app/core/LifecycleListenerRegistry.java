/*
 * Relays an AndroidX Lifecycle's start, stop and destroy events to a set of tF1 listeners. The
 * registry observes the lifecycle from construction; on destroy it notifies the listeners and then
 * stops observing. A listener added later is brought up to date at once with the callback that
 * matches the current state.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class LifecycleListenerRegistry implements UE1, LifecycleObserver
{
    public final Lifecycle lifecycle;
    /**
     * A HashSet, so adding the same listener twice keeps one entry, though a() still sends it the
     * catch-up callback again.
     */
    public final Set<tF1> listeners;
    
    public LifecycleListenerRegistry(final Lifecycle lifecycle) {
        this.listeners = new HashSet<tF1>();
        this.lifecycle = lifecycle;
        this.lifecycle.addObserver(this);
    }
    
    @Override
    public void a(final tF1 o) {
        this.listeners.add(o);
        // Catch-up rule: DESTROYED gives onDestroy, STARTED or RESUMED gives onStart, and
        // INITIALIZED or CREATED gives onStop.
        if (this.lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            o.onDestroy();
        }
        else if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            o.onStart();
        }
        else {
            o.onStop();
        }
    }
    
    @Override
    public void b(final tF1 o) {
        this.listeners.remove(o);
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull final LifecycleOwner lifecycleOwner) {
        final Iterator<tF1> iterator = ((List<tF1>) zp4.k(this.listeners)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroy();
        }
        // Stops observing only after every listener has had onDestroy, using the lifecycle of the
        // owner passed with the event.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull final LifecycleOwner lifecycleOwner) {
        final Iterator<tF1> iterator = ((List<tF1>) zp4.k(this.listeners)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart();
        }
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull final LifecycleOwner lifecycleOwner) {
        final Iterator<tF1> iterator = ((List<tF1>) zp4.k(this.listeners)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStop();
        }
    }
}
