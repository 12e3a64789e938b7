/*
 * Pair of nullable byte arrays that can be written to an Android Parcel. Equality compares the
 * contents of both arrays, and the hash combines both arrays through BundleUtils2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class BytesParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<BytesParcelable> CREATOR = new ByteArrayParcelCreator();
    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public BytesParcelable(@Nullable byte[] bArr, @Nullable byte[] bArr2) {
        this.firstBytes = bArr;
        this.secondBytes = bArr2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BytesParcelable)) {
            return false;
        }
        BytesParcelable bytesParcelable = (BytesParcelable) obj;
        // Arrays.equals treats two null arrays as equal, so two instances whose fields are both
        // null compare equal.
        return Arrays.equals(this.firstBytes, bytesParcelable.firstBytes) && Arrays.equals(this.secondBytes, bytesParcelable.secondBytes);
    }

    @Override
    public final int hashCode() {
        return BundleUtils2.hashAll(this.firstBytes, this.secondBytes);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The arrays are written as fields 1 and 2 between the header calls. The offset returned
        // by beginObjectHeader must be passed back to finishObjectHeader to close the object.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeByteArray(parcel, 1, this.firstBytes, false);
        ParcelWriter.writeByteArray(parcel, 2, this.secondBytes, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
