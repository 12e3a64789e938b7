/*
 * A four-level priority queue: items go into one of four buckets by priority, and take serves the
 * highest bucket first.
 */
package app.core;

public final class RingBuffer {
    public final LinkedQueue[] buckets = {new LinkedQueue(), new LinkedQueue(), new LinkedQueue(), new LinkedQueue()};
    public int count;

    public RingBuffer() {
    }

    public final void put(Object data, int priority) {
        // Priorities -2..1 map onto buckets 0..3
        buckets[3 & (priority + 2)].enqueue(data);
        count++;
    }

    public final Object take() {
        // take returns null when count is zero; otherwise it decrements count and returns from the
        // highest non-empty bucket.
        if (count == 0) {
            return null;
        }
        count--;
        for (int i = 3; i >= 0; i--) {
            Object dequeue = buckets[i].dequeue();
            if (dequeue != null) {
                return dequeue;
            }
        }
        return null;
    }

    public final int size() {
        return count;
    }
}
