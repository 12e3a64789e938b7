/*
 * Forces a send for a transport. Only a TransportImpl has its scheduler create a job for the given
 * priority, which is then scheduled on the global runtime scheduler. Any other transport is just
 * logged as a warning.
 */
package app.core;

public abstract class TransportSender {
    public static void send(Transport bytesTransport, Priority priority) {
        if (bytesTransport instanceof TransportImpl) {
            TransportJob job = ((TransportImpl)bytesTransport).getScheduler().createJob(priority);
            TransportRuntime.getInstance().getScheduler().schedule(job, 1);
        } else {
            RuntimeLogger.warn("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", bytesTransport);
        }
    }
}
