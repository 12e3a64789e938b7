/*
 * Tracks resources currently in use, keyed by Key2, through weak references that a background loop
 * watches, so entries whose resource has been garbage collected get removed. activate stores a
 * fresh reference and resets any one it replaces, deactivate removes and resets, and get returns
 * the live resource or cleans up a reference found cleared. The constructor starts
 * cleanReferenceQueue on the executor; it blocks on the reference queue until shutdown is set and
 * passes each dequeued reference to cleanupReference. Map access is synchronized on this instance,
 * and setListener must have run before any cacheable reference is cleaned up, because
 * cleanupReference calls the listener.
 */
package app.core;

import com.bumptech.glide.util.Preconditions;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ActiveResources {

    /**
     * Maps each Key2 to its ResourceWeakReference; every read and write happens while holding this
     * instance's lock.
     */
    public final Map activeResources;
    public final ReferenceQueue resourceQueue;
    public final boolean isCacheable;
    public final Executor executor;
    public EngineResource.ResourceListener listener;
    /**
     * Volatile so the cleanup loop running on the executor thread sees a change made from another
     * thread.
     */
    public volatile boolean shutdown;

    public ActiveResources(boolean cacheableParam) {
        this(cacheableParam, Executors.newSingleThreadExecutor(new ActiveResourcesThreadFactory()));
    }

    public ActiveResources(boolean cacheableParam, Executor executor) {
        this.activeResources = new HashMap();
        this.resourceQueue = new ReferenceQueue();
        this.isCacheable = cacheableParam;
        this.executor = executor;
        // The loop starts at once and occupies a thread of the given executor for as long as
        // shutdown stays false.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cleanReferenceQueue();
            }
        });
    }

    public synchronized void activate(Key2 key, EngineResource resource) {
        ResourceWeakReference ref = new ResourceWeakReference(key, resource, resourceQueue, isCacheable);
        // A second activate for the same key replaces the earlier reference.
        ResourceWeakReference removed = (ResourceWeakReference)activeResources.put(key, ref);
        if (removed != null) {
            // Resetting clears the old reference, which keeps it from being enqueued later; if it
            // were enqueued, cleanupReference would remove the newer entry by the shared key.
            removed.reset();
        }

    }

    public void cleanReferenceQueue() {
        while(!shutdown) {
            try {
                // remove() blocks until the garbage collector enqueues a reference whose
                // EngineResource has been collected.
                cleanupReference((ResourceWeakReference)resourceQueue.remove());
            } catch (InterruptedException e) {
                // Re-sets the thread's interrupt flag instead of swallowing it; the loop itself
                // keeps running until shutdown is set.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void cleanupReference(ResourceWeakReference ref) {
        RecyclableResource resource;
        synchronized (this) {
            activeResources.remove(ref.key);
            // Non-cacheable references, and references emptied by reset, stop here after only the
            // map removal.
            if (!ref.isCacheable || (resource = ref.cachedResource) == null) {
                return;
            }
        }
        // The released resource is handed to the listener outside the lock.
        EngineResource engineResource = new EngineResource(resource, true, false, ref.key, this.listener);
        // The wrapper is created with the reference's key and the current listener, so the
        // listener receives the underlying resource again under its original key.
        this.listener.onResourceReleased(ref.key, engineResource);
    }

    public synchronized void deactivate(Key2 key) {
        ResourceWeakReference removed = (ResourceWeakReference)activeResources.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }

    public synchronized EngineResource get(Key2 key) {
        ResourceWeakReference activeRef = (ResourceWeakReference)activeResources.get(key);
        if (activeRef == null) {
            return null;
        } else {
            EngineResource active = (EngineResource)activeRef.get();
            if (active == null) {
                // The referent was collected before the queue thread reached it, so it is cleaned
                // here. Because get is synchronized, the listener call inside cleanupReference
                // runs while this lock is held.
                cleanupReference(activeRef);
            }
            return active;
        }
    }

    public void setListener(EngineResource.ResourceListener listener) {
        // Locks are taken in the order listener first, then this instance.
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }


    /**
     * Besides the weak link to the EngineResource, it keeps a strong link to the
     * RecyclableResource inside it, so the resource outlives the wrapper's collection and can be
     * handed back on release.
     */
    public static final class ResourceWeakReference extends WeakReference {
        public final Key2 key;
        public final boolean isCacheable;
        public RecyclableResource cachedResource;

        public ResourceWeakReference(Key2 key, EngineResource referent, ReferenceQueue queue, boolean cacheableActive) {
            super(referent, queue);
            this.key = (Key2) Preconditions.checkNotNull(key);
            // The inner resource is kept only when both the resource and the owning
            // ActiveResources are cacheable, and getResource must then return non-null.
            this.cachedResource = referent.isCacheable() && cacheableActive ? (RecyclableResource) Preconditions.checkNotNull(referent.getResource()) : null;
            this.isCacheable = referent.isCacheable();
        }

        /**
         * Dropping cachedResource and clearing the referent means cleanupReference would only
         * remove the map entry for this reference and would never notify the listener.
         */
        public void reset() {
            this.cachedResource = null;
            this.clear();
        }
    }
}
