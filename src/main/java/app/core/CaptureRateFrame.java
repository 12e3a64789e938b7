/*
 * Holds a capture frame rate and a temporal layer count as a metadata entry that can travel in a
 * Parcel. writeToParcel and the Parcel constructor use the same order, float then int, and equals
 * and hashCode cover both fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class CaptureRateFrame implements MetadataHolder.MetadataEntry {
    public static final Parcelable.Creator<CaptureRateFrame> CREATOR = new Parcelable.Creator<CaptureRateFrame>() {
        @Override
        public CaptureRateFrame createFromParcel(Parcel parcel) {
            return new CaptureRateFrame(parcel);
        }

        @Override
        public CaptureRateFrame[] newArray(int i) {
            return new CaptureRateFrame[i];
        }
    };
    public final float captureFrameRate;
    public final int temporalLayerCount;

    public CaptureRateFrame(float captureFrameRate, int temporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.temporalLayerCount = temporalLayerCount;
    }

    public CaptureRateFrame(Parcel parcel) {
        // Reads in the order writeToParcel writes, the float rate first and then the layer count;
        // swapping either side would mix up the values.
        this.captureFrameRate = parcel.readFloat();
        this.temporalLayerCount = parcel.readInt();
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CaptureRateFrame.class != obj.getClass()) {
            return false;
        }
        CaptureRateFrame captureRateFrame = (CaptureRateFrame) obj;
        // Comparing floats with == makes a NaN rate unequal to itself and treats 0.0 and -0.0 as
        // equal.
        return this.captureFrameRate == captureRateFrame.captureFrameRate && this.temporalLayerCount == captureRateFrame.temporalLayerCount;
    }


    @Override
    public int hashCode() {
        // Starts at 527 and folds in each field with a factor of 31: for rate bits b and a layer
        // count of 2, the hash is (527 + b) * 31 + 2.
        return ((527 + FloatBits.toBits(this.captureFrameRate)) * 31) + this.temporalLayerCount;
    }


    @Override
    public String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.temporalLayerCount);
    }
}
