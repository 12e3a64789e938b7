/*
 * Clears, when run, the owner container's timestamp at the stored expiry time, then sets the
 * owner's clearTask field back to null.
 */
package app.core;

public final class ClearTimestampTask implements Runnable {
    public final long expiryTime;
    public final ExpiryAwareTimestampsHolder owner;

    public ClearTimestampTask(ExpiryAwareTimestampsHolder owner, long expiryTime) {
        this.expiryTime = expiryTime;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.container.getTimestamps().clearTimestamp(this.expiryTime);
        owner.clearTask = null;
    }
}
