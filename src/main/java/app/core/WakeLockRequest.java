/*
 * Holds timeout, enablement, work source, package, uids, process and tag data and writes them in
 * the SafeParcel layout with field ids 1 to 9. Reading back is left to WorkRequestCreator. Every
 * field except tag is final, and setTag changes the tag in place and returns the same object for
 * chaining.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class WakeLockRequest extends AbstractParcelable {
    /**
     * The creator has to read the same field ids that writeToParcel writes, so an id changed on
     * only one side breaks decoding.
     */
    public static final Parcelable.Creator<WakeLockRequest> CREATOR = new WorkRequestCreator();
    public final long timeoutMillis;
    public final boolean isEnabled;
    public final WorkSource workSource;
    public final String packageName;
    public final int[] uids;
    public final boolean isTrusted;
    public final String processName;
    public final long lastUpdateMillis;
    public String tag;

    public WakeLockRequest(long timeoutMillis, boolean isEnabled, WorkSource workSource, String packageName, int[] uids, boolean isTrusted, String processName, long lastUpdateMillis, String tag) {
        this.timeoutMillis = timeoutMillis;
        this.isEnabled = isEnabled;
        this.workSource = workSource;
        this.packageName = packageName;
        this.uids = uids;
        this.isTrusted = isTrusted;
        this.processName = processName;
        this.lastUpdateMillis = lastUpdateMillis;
        this.tag = tag;
    }

    public final WakeLockRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNull(parcel);
        // beginObjectHeader reserves the object header and returns its position, and
        // finishObjectHeader fills in the written length there, so the two calls must enclose
        // every field write.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.timeoutMillis);
        SafeParcelWriter.writeBoolean(parcel, 2, this.isEnabled);
        // The false flag means a null workSource, packageName, uids, processName or tag is left
        // out of the parcel rather than written as a null marker.
        SafeParcelWriter.writeParcelable(parcel, 3, this.workSource, i, false);
        SafeParcelWriter.writeString(parcel, 4, this.packageName, false);
        SafeParcelWriter.writeIntArray(parcel, 5, this.uids, false);
        SafeParcelWriter.writeBoolean(parcel, 6, this.isTrusted);
        SafeParcelWriter.writeString(parcel, 7, this.processName, false);
        SafeParcelWriter.writeLong(parcel, 8, this.lastUpdateMillis);
        SafeParcelWriter.writeString(parcel, 9, this.tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
