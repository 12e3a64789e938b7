/*
 * Adapts a ConnectionClient to Runnable; each run() passes the stored client to the static
 * ConnectionClient.runTask.
 */
package app.core;

public final class JobRunnable implements Runnable {

    public final ConnectionClient task;

    public JobRunnable(ConnectionClient connectionClient) {
        this.task = connectionClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectionClient.runTask(this.task);
    }
}
