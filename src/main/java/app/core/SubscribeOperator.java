/*
 * Adapts a listener registry into a source that delivers items on demand: each subscriber gets its
 * own ProducerSubscription with an atomic demand counter. A request for Long.MAX_VALUE while no
 * demand is pending registers the transform directly on the source and then completes. Smaller
 * requests add to the counter, and the caller that moves it off zero runs NodeTraversal.walk
 * repeatedly until the demand is used up or the node stack empties, which completes the
 * subscriber.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives each subscriber a producer that walks the source as the subscriber requests items.
 */
public final class SubscribeOperator implements EventStream.Source {
    public static class ProducerSubscription implements DemandProducer {
        public final AtomicLong requested = new AtomicLong(0);
        public volatile NodeStack remaining;
        public final ListenerRegistry source;
        public final Transformer onSubscribe;
        public final CancellationFlag subscriber;

        public ProducerSubscription(ListenerRegistry source, Transformer onSubscribe, CancellationFlag subscriber) {
            this.source = source;
            this.onSubscribe = onSubscribe;
            this.subscriber = subscriber;
            NodeCursor data = new NodeCursor(source, 0);
            // Traversal starts from a cursor at position 0 of the source; remaining becomes null
            // once the stack is exhausted.
            this.remaining = NodeStack.of(data);
        }
        public final void drainSource() {
            // Unbounded path: the transform and subscriber are registered on the source with no
            // demand counting, and completion follows unless the subscriber cancelled.
            this.source.addListener(this.onSubscribe, this.subscriber);
            if (!this.subscriber.isCancelled()) {
                this.subscriber.onCompleted();
            }

        }
        public final void drainPending(long n) {
            // Only the caller that raises the counter from 0 enters the loop; others just add
            // demand, which the loop picks up because it subtracts only the r it served. Example:
            // running with r = 3 while another request adds 2 leaves 2 after addAndGet(-3), so the
            // loop runs again.
            if (addRequested(requested, n) == 0) {
                do {
                    long r = requested.get();
                    NodeStack currentRemaining = NodeTraversal.walk(onSubscribe, subscriber, remaining, r);
                    this.remaining = currentRemaining;
                    if (currentRemaining.isEmpty()) {
                        this.remaining = null;
                        if (!subscriber.isCancelled()) {
                            subscriber.onCompleted();
                        }
                        return;
                    }
                } while (requested.addAndGet(-r) != 0L);
            }
        }
        @Override
        public void request(long n) {
            try {
                if (n <= 0) {
                    return;
                }
                // Demand already at Long.MAX_VALUE absorbs any further request.
                if (requested.get() == Long.MAX_VALUE) {
                    return;
                }
                // compareAndSet succeeds only when no demand is pending, so the unbounded path
                // never overlaps the counted loop; otherwise Long.MAX_VALUE goes through
                // drainPending and saturates the counter.
                if (n == Long.MAX_VALUE && requested.compareAndSet(0, Long.MAX_VALUE)) {
                    drainSource();
                    return;
                }
                drainPending(n);
            }
            catch (RuntimeException e) {
                subscriber.onError(e);
            }
        }
    }
    public final ListenerRegistry source;
    public final Transformer operator;

    public SubscribeOperator(ListenerRegistry source, Transformer operator) {
        this.source = source;
        this.operator = operator;
    }
    public void subscribeChild(CancellationFlag child) {
        // Each child gets its own producer and counter, sharing only source and operator.
        child.setDemandProducer(new ProducerSubscription(source, operator, child));
    }

    @Override
    public void call(Object subscriber) {
        this.subscribeChild((CancellationFlag) subscriber);
    }
    // Adds n to the counter, capping at Long.MAX_VALUE, and returns the previous value.
    public static long getAndAddCapped(AtomicLong requested, long n) {
        long current;
        long next;
        // Repeats the read, add and swap until no other thread changed the value in between.
        do {
            current = requested.get();
            next = current + n;
            // Example: Long.MAX_VALUE - 1 plus 5 wraps negative and is pinned to Long.MAX_VALUE.
            if (next < 0) {
                next = Long.MAX_VALUE;
            }
        }
        while (!requested.compareAndSet(current, next));
        return current;
    }
    /**
     * drainPending relies on the returned previous value being 0 to decide which caller drains.
     */
    public static long addRequested(AtomicLong requested, long n) {
        return SubscribeOperator.getAndAddCapped(requested, n);
    }
}
