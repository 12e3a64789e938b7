/*
 * Immutable three-part version number that can be compared, parceled and read from a Bundle.
 * Ordering compares major, then minor, then patch. equals and hashCode use the same three fields,
 * and toString prints them as "major.minor.patch". The parcel format is the three ints in that
 * order, so writeToParcel and the Parcel constructor must stay in step.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfo implements Comparable, Parcelable, com.google.android.exoplayer2.f {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel parcel) {
            return new VersionInfo(parcel);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
    public static final String KEY_MAJOR = Assertions.keyOf(0);
    public static final String KEY_MINOR = Assertions.keyOf(1);
    public static final String KEY_PATCH = Assertions.keyOf(2);
    public final int major;
    public final int minor;
    public final int patch;

    /**
     * The two-argument form sets major to 0, so VersionInfo(2, 5) is 0.2.5.
     */
    public VersionInfo(int minor, int patch) {
        this(0, minor, patch);
    }

    public VersionInfo(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public VersionInfo(Parcel parcel) {
        this.major = parcel.readInt();
        this.minor = parcel.readInt();
        this.patch = parcel.readInt();
    }

    public static VersionInfo fromBundle(Bundle bundle) {
        // Missing keys read as 0, so an empty bundle gives 0.0.0.
        return new VersionInfo(bundle.getInt(KEY_MAJOR, 0), bundle.getInt(KEY_MINOR, 0), bundle.getInt(KEY_PATCH, 0));
    }

    public int compareVersions(VersionInfo version) {
        // Returns the first nonzero field difference, so only its sign is meaningful. Example:
        // 1.4.0 against 1.2.9 gives 2.
        int diff = this.major - version.major;
        if (diff == 0) {
            diff = this.minor - version.minor;
            if (diff == 0) {
                return this.patch - version.patch;
            }
        }
        return diff;
    }

    @Override
    public boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && VersionInfo.class == obj.getClass() && this.major == ((VersionInfo) obj).major && this.minor == ((VersionInfo) obj).minor && this.patch == ((VersionInfo) obj).patch;
    }

    public int hashCode() {
        // Example: 1.2.3 hashes to (1*31+2)*31+3 = 1026.
        return (((this.major * 31) + this.minor) * 31) + this.patch;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.major);
        parcel.writeInt(this.minor);
        parcel.writeInt(this.patch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(Object version) {
        // The cast throws ClassCastException if the argument is not a VersionInfo.
        return this.compareVersions(((VersionInfo) version));
    }
}
