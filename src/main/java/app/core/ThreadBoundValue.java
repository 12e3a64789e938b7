/*
 * Holds a value together with the thread that created it; getValue returns it only on that thread
 * and throws IllegalStateException on any other, so callers should check isOwnerThread first.
 */
package app.core;

public class ThreadBoundValue {
    public final Object value;
    public final Thread ownerThread;

    public ThreadBoundValue(Object value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }

    public Object getValue() {
        if (!isOwnerThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isOwnerThread() {
        return ownerThread == Thread.currentThread();
    }

}
