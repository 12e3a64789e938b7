/*
 * Value object for an MLLT frame. It holds the number of bytes between references, the bit widths
 * used for byte and millisecond deviations, and the two deviation arrays. It can be sent through
 * an Android Parcel. writeToParcel and the Parcel constructor handle the fields in the same fixed
 * order, and that order must stay in step. The arrays are stored by reference; equals and hashCode
 * compare and hash their contents.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MpegLocationTableFrame extends LabeledParcelable {
    /**
     * Android uses this creator to rebuild frames from a Parcel, and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<MpegLocationTableFrame> CREATOR = new Parcelable.Creator<MpegLocationTableFrame>() {
        @Override
        public MpegLocationTableFrame createFromParcel(Parcel parcel) {
            return new MpegLocationTableFrame(parcel);
        }

        @Override
        public MpegLocationTableFrame[] newArray(int size) {
            return new MpegLocationTableFrame[size];
        }
    };
    public final int bitsForBytesDeviation;
    public final int bitsForMillisecondsDeviation;
    public final int bytesBetweenReferences;
    public final int[] bytesDeviations;
    public final int[] millisecondsDeviations;

    public MpegLocationTableFrame(int bytesBetweenReferences, int bitsForBytesDeviation, int bitsForMillisecondsDeviation, int[] bytesDeviations, int[] millisecondsDeviations) {
        // Passes the frame id "MLLT" to the superclass.
        super("MLLT");
        this.bytesBetweenReferences = bytesBetweenReferences;
        this.bitsForBytesDeviation = bitsForBytesDeviation;
        this.bitsForMillisecondsDeviation = bitsForMillisecondsDeviation;
        this.bytesDeviations = bytesDeviations;
        this.millisecondsDeviations = millisecondsDeviations;
    }

    public MpegLocationTableFrame(Parcel parcel) {
        super("MLLT");
        // Reads the fields in exactly the order writeToParcel wrote them; changing one order
        // without the other misassigns the values.
        this.bytesBetweenReferences = parcel.readInt();
        this.bitsForBytesDeviation = parcel.readInt();
        this.bitsForMillisecondsDeviation = parcel.readInt();
        this.bytesDeviations = (int[]) Assertions.castNonNull(parcel.createIntArray());
        this.millisecondsDeviations = (int[]) Assertions.castNonNull(parcel.createIntArray());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match rather than instanceof, so only objects of this very class can
        // be equal.
        if (obj == null || MpegLocationTableFrame.class != obj.getClass()) {
            return false;
        }
        MpegLocationTableFrame mpegLocationTableFrame = (MpegLocationTableFrame) obj;
        // Arrays.equals compares element by element, so two frames with separate but identical
        // arrays are equal.
        if (this.bytesBetweenReferences != mpegLocationTableFrame.bytesBetweenReferences || this.bitsForBytesDeviation != mpegLocationTableFrame.bitsForBytesDeviation || this.bitsForMillisecondsDeviation != mpegLocationTableFrame.bitsForMillisecondsDeviation || !Arrays.equals(this.bytesDeviations, mpegLocationTableFrame.bytesDeviations) || !Arrays.equals(this.millisecondsDeviations, mpegLocationTableFrame.millisecondsDeviations)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same five values that equals compares, using content hashes for the arrays,
        // so equal frames hash alike.
        return ((((((((527 + this.bytesBetweenReferences) * 31) + this.bitsForBytesDeviation) * 31) + this.bitsForMillisecondsDeviation) * 31) + Arrays.hashCode(this.bytesDeviations)) * 31) + Arrays.hashCode(this.millisecondsDeviations);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.bytesBetweenReferences);
        parcel.writeInt(this.bitsForBytesDeviation);
        parcel.writeInt(this.bitsForMillisecondsDeviation);
        parcel.writeIntArray(this.bytesDeviations);
        parcel.writeIntArray(this.millisecondsDeviations);
    }
}
