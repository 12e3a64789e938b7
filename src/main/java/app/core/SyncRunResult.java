/*
 * Carries the outcome of a sync run: a success flag, the last sync time, the downloadable events
 * and a map of success flags keyed by Long. equals and hashCode cover all four fields, and the
 * list and map may be null. The shorter constructors default success to false and lastTimeSync to
 * 0. Fields are public and mutable, so changing one after the object has been put in a hash-based
 * collection changes its hash.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;

import java.util.HashMap;
import java.util.List;

public final class SyncRunResult {

    public boolean success;
    public long lastTimeSync;
    public List<DownloadableEvent> listDownloadables;
    /**
     * Null is allowed; hashCode and equals treat a null map as a value of its own.
     */
    public HashMap<Long, Boolean> mapSuccess;

    public SyncRunResult(List<DownloadableEvent> listDownloadables, HashMap<Long, Boolean> mapSuccess) {
        // A result built this way always reports failure with sync time 0 until a field is
        // changed.
        this( false, 0L, listDownloadables, mapSuccess);
    }

    public SyncRunResult(boolean success, List<DownloadableEvent> listDownloadables, HashMap<Long, Boolean> mapSuccess) {
        this( success, 0L, listDownloadables, mapSuccess);
    }

    public SyncRunResult(boolean success, long lastTimeSync, List<DownloadableEvent> listDownloadables, HashMap<Long, Boolean> mapSuccess) {
        this.success = success;
        this.lastTimeSync = lastTimeSync;
        this.listDownloadables = listDownloadables;
        this.mapSuccess = mapSuccess;
    }

    public final long getLastTimeSync() {
        return this.lastTimeSync;
    }

    public final List<DownloadableEvent> getListDownloadables() {
        return this.listDownloadables;
    }

    public final HashMap<Long, Boolean> getMapSuccess() {
        return this.mapSuccess;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof SyncRunResult)) {
            return false;
        } else {
            SyncRunResult syncresult = (SyncRunResult)that;
            if (this.success != syncresult.success) {
                return false;
            } else if (this.lastTimeSync != syncresult.lastTimeSync) {
                return false;
            } else if (!Intrinsics.areEqual(this.listDownloadables, syncresult.listDownloadables)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.mapSuccess, syncresult.mapSuccess);
            }
        }
    }

    @Override
    public int hashCode() {
        int successHash = Boolean.hashCode(this.success);
        int timeHash = Long.hashCode(this.lastTimeSync);
        // Each field is folded in with a multiply by 31. With success=true and lastTimeSync=5,
        // this gives (1231*31+5)*31 = 1183146; with a null list and map, the final hash is
        // 1183146*31 = 36677526.
        int result = (successHash * 31 + timeHash) * 31;
        int listHash = 0;
        List listDownloadables = this.listDownloadables;
        if (listDownloadables != null) {
            listHash = listDownloadables.hashCode();
        }

        result = (result + listHash) * 31;
        int mapHash = 0;
        HashMap mapSuccess = this.mapSuccess;
        if (mapSuccess != null) {
            mapHash = mapSuccess.hashCode();
        }

        return result + mapHash;
    }

    @Override
    public String toString() {
        boolean success = this.success;
        long lastTimeSync = this.lastTimeSync;
        List listDownloadables = this.listDownloadables;
        HashMap mapSuccess = this.mapSuccess;
        // The text is labelled SyncResult and the time field lastTymeSync, so logs show those
        // names instead of the class and field names.
        return "SyncResult(success=" + success + ", lastTymeSync=" + lastTimeSync + ", listDownloadables=" + listDownloadables + ", mapSuccess=" + mapSuccess + ")";
    }

    // Default-argument constructor: mask bit 1 resets success, bit 2 resets lastTimeSync.
    public SyncRunResult(boolean success, long lastTimeSync, List listDownloadables, HashMap mapSuccess, int mask, DefaultConstructorMarker marker) {
        // With mask 3, both defaults apply, so success is false and lastTimeSync is 0 whatever
        // values were passed; the list and map are always taken as given.
        this((mask & 1) != 0 ? false : success, (mask & 2) != 0 ? 0L : lastTimeSync, listDownloadables, mapSuccess);
    }
}
