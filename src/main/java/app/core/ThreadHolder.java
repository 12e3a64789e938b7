/*
 * ThreadBoundBase implementation that reports the thread it was given at construction.
 */
package app.core;

public final class ThreadHolder extends ThreadBoundBase {

    public final Thread thread;

    public ThreadHolder(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return thread;
    }
}
