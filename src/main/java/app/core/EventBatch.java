/*
 * Gathers measurement events and their timestamps into one batch for a ServiceSession, and decides
 * for each event whether it fits. addEvent refuses an event from a different hour than the batch's
 * first event. It also refuses one that would bring the running total of zzcf() values up to the
 * configured maximum. The return value doubles as a fullness signal: false means the event was
 * refused, or it was added and reached the MAX_EVENTS count.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzhm;
import com.google.android.gms.internal.measurement.zzhx;

import java.util.ArrayList;
import java.util.List;

public final class EventBatch {
    public zzhx batchInfo;
    public List timestamps;
    public List events;
    public long totalSize;
    public final ServiceSession owner;

    public EventBatch(ServiceSession serviceSession, ServiceConfig config) {
        this.owner = serviceSession;
    }

    public final boolean addEvent(long timestamp, zzhm event) {
        Preconditions4.checkNotNull(event);
        if (this.events == null) {
            events = new ArrayList();
        }
        if (this.timestamps == null) {
            timestamps = new ArrayList();
        }
        boolean hasRoom = true;
        if (!events.isEmpty() && getHourBucket(((zzhm) this.events.get(0))) != getHourBucket(event)) {
            return false;
        }
        long durationMillis = this.totalSize + event.zzcf();
        // With the flag on, the size limit is skipped for the first event, so a single oversized
        // event still starts a batch. With the flag off, that event is refused.
        if (owner.getConfig().isEnabled(null, ConfigKeys.BATCH_DURATION_LIMIT_FLAG)) {
            if (!events.isEmpty()) {
                owner.getConfig();
                if (durationMillis >= SessionLimits.getMaxDuration()) {
                    return false;
                }
            }
        } else {
            owner.getConfig();
            if (durationMillis >= SessionLimits.getMaxDuration()) {
                return false;
            }
        }
        totalSize = durationMillis;
        events.add(event);
        timestamps.add(timestamp);
        int size = events.size();
        owner.getConfig();
        if (size >= Math.max(1, (Integer) ConfigKeys.MAX_EVENTS.getValue(null))) {
            hasRoom = false;
        }
        return hasRoom;
    }

    /**
     * Example: a zzd() value of 7,200,000 gives bucket 2, since only whole hours count.
     */
    public static final long getHourBucket(zzhm event) {
        return ((event.zzd() / 1000) / 60) / 60;
    }
}
