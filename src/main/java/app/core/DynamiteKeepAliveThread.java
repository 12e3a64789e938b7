package app.core;

public final class DynamiteKeepAliveThread extends Thread {
    // The thread name is fixed; the given name is ignored.
    public DynamiteKeepAliveThread(ThreadGroup threadGroup, String name) {
        super(threadGroup, "GmsDynamite");
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // Waits at the lowest priority until interrupted.
        android.os.Process.setThreadPriority(19);
        // wait() needs this thread's own monitor. The loop absorbs notify calls and spurious
        // wakeups, so only an interrupt ends the thread.
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
