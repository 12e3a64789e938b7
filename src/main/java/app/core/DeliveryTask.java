/*
 * Runnable that, when run, writes one entry keyed by id into the store of its CacheSyncer: either
 * null or a new TimestampedRecord built from name, key and timestamp.
 */
package app.core;

public final class DeliveryTask implements Runnable {
    public final String id;
    public final CacheSyncer owner;
    public final String key;
    public final long timestamp;
    public final String name;

    /**
     * The parameters arrive as owner, key, id, name, timestamp, which is not the order of the
     * field declarations.
     */
    public DeliveryTask(CacheSyncer cacheSyncer, String str, String str2, String str3, long j) {
        this.key = str;
        this.id = str2;
        this.name = str3;
        this.timestamp = j;
        this.owner = cacheSyncer;
    }

    @Override
    public final void run() {
        String str = this.key;
        // A null key stores null under id instead of a record.
        if (str == null) {
            CacheSyncer cacheSyncer = this.owner;
            CacheSyncer.getStore(cacheSyncer).put(this.id, null);
            return;
        }
        String str2 = this.name;
        long j = this.timestamp;
        TimestampedRecord timestampedRecord = new TimestampedRecord(str2, str, j);
        String str4 = this.id;
        CacheSyncer.getStore(this.owner).put(str4, timestampedRecord);
    }
}
