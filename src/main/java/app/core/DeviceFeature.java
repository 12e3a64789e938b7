/*
 * Describes a named feature with a version, and can be written to a Parcel. A version of -1 falls
 * back to fallbackVersion. Equality, hashing, printing and the parcel's version field all use that
 * resolved version together with the name.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DeviceFeature extends AbstractParcelable {

    @NonNull
    public static final Parcelable.Creator<DeviceFeature> CREATOR = new DeviceFeatureCreator();
    public final String name;
    public final int fallbackVersion;
    public final long version;

    public DeviceFeature(@NonNull String name, int fallbackVersion, long j) {
        this.name = name;
        this.fallbackVersion = fallbackVersion;
        this.version = j;
    }

    /**
     * The fallback is set to -1 here, so if the given version is also -1, getVersion returns -1.
     */
    public DeviceFeature(@NonNull String name, long j) {
        this.name = name;
        this.version = j;
        this.fallbackVersion = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DeviceFeature) {
            DeviceFeature deviceFeature = (DeviceFeature) obj;
            // Two null names count as equal, and a non-null name must match exactly.
            // fallbackVersion itself is not compared, only the resolved version.
            if ((getName() != null && getName().equals(deviceFeature.getName())) || (getName() == null && deviceFeature.getName() == null)) {
                if (getVersion() == deviceFeature.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    public long getVersion() {
        long j = this.version;
        // Example: version -1 with fallbackVersion 5 yields 5, while version 7 yields 7 whatever
        // the fallback.
        return j == -1 ? this.fallbackVersion : j;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashOf(getName(), Long.valueOf(getVersion()));
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
        helper.add("name", getName());
        helper.add("version", Long.valueOf(getVersion()));
        return helper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getName(), false);
        ParcelWriter.writeInt(parcel, 2, this.fallbackVersion);
        // Field 3 carries the resolved version, so for version -1 and fallback 5 it holds 5, not
        // -1.
        ParcelWriter.writeLong(parcel, 3, getVersion());
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public String getName() {
        return this.name;
    }
}
