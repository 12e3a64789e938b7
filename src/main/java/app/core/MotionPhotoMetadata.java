/*
 * Immutable, parcelable record describing a motion photo: where the still photo and the video lie
 * (start position and size) and the photo's presentation timestamp in microseconds. The parcel
 * constructor and `writeToParcel` move the five longs in one fixed order, and `equals` and
 * `hashCode` cover the same five fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class MotionPhotoMetadata implements MetadataHolder.MetadataEntry {
    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new Parcelable.Creator<MotionPhotoMetadata>() {
        @Override
        public MotionPhotoMetadata createFromParcel(Parcel in) {
            return new MotionPhotoMetadata(in);
        }

        @Override
        public MotionPhotoMetadata[] newArray(int size) {
            return new MotionPhotoMetadata[size];
        }
    };
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    public MotionPhotoMetadata(long photoStartPosition2, long photoSize2, long photoPresentationTimestampUs2, long videoStartPosition2, long videoSize2) {
        this.photoStartPosition = photoStartPosition2;
        this.photoSize = photoSize2;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs2;
        this.videoStartPosition = videoStartPosition2;
        this.videoSize = videoSize2;
    }

    /**
     * Must read the fields in exactly the order `writeToParcel` writes them. Swapping two reads
     * would silently mix up values, since all five are longs.
     */
    public MotionPhotoMetadata(Parcel in) {
        this.photoStartPosition = in.readLong();
        this.photoSize = in.readLong();
        this.photoPresentationTimestampUs = in.readLong();
        this.videoStartPosition = in.readLong();
        this.videoSize = in.readLong();
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, and a null argument returns false.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        if (this.photoStartPosition == other.photoStartPosition && this.photoSize == other.photoSize && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs && this.videoStartPosition == other.videoStartPosition && this.videoSize == other.videoSize) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The seed 527 equals 17 times 31, so this is the usual 17-seeded, 31-multiplier hash
        // folded over the five fields in declaration order. Any int overflow simply wraps.
        return ((((((((527 + HashUtils.hashLong(this.photoStartPosition)) * 31) + HashUtils.hashLong(this.photoSize)) * 31) + HashUtils.hashLong(this.photoPresentationTimestampUs)) * 31) + HashUtils.hashLong(this.videoStartPosition)) * 31) + HashUtils.hashLong(this.videoSize);
    }

    public String toString() {
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.photoStartPosition);
        dest.writeLong(this.photoSize);
        dest.writeLong(this.photoPresentationTimestampUs);
        dest.writeLong(this.videoStartPosition);
        dest.writeLong(this.videoSize);
    }
}
