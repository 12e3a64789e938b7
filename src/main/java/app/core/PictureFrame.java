/*
 * Holds an embedded picture as a metadata entry: its type, MIME type, description, size, color
 * depth and count, and image bytes. readFrom decodes it from a byte buffer of length-prefixed
 * fields, and the Parcel constructor and writeToParcel carry it in one fixed order. applyTo hands
 * the bytes to a media metadata builder as artwork, and equals and hashCode cover every field,
 * comparing the byte array by content.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PictureFrame implements MetadataHolder.MetadataEntry {
    public static final Parcelable.Creator<PictureFrame> CREATOR = new Parcelable.Creator<PictureFrame>() {
        @Override
        public PictureFrame createFromParcel(Parcel parcel) {
            return new PictureFrame(parcel);
        }

        @Override
        public PictureFrame[] newArray(int i) {
            return new PictureFrame[i];
        }
    };
    public final int colorCount;
    public final int depth;
    public final String description;
    public final int height;
    public final byte[] data;
    public final String mimeType;
    public final int pictureType;
    public final int width;

    /**
     * Fields come in a fixed order: the picture type first, then a length before each of MIME
     * type, description and image, with width, height, depth and color count read between the
     * description and the image.
     */
    public static PictureFrame readFrom(ParsableByteArray buffer) {
        int pictureType = buffer.readInt();
        int length = buffer.readInt();
        // The MIME type is decoded explicitly as UTF-8, while the description goes through the
        // one-argument readString.
        String mimeType = buffer.readString(length, Charsets2.UTF_8);
        String description = buffer.readString(buffer.readInt());
        int width = buffer.readInt();
        int height = buffer.readInt();
        int depth = buffer.readInt();
        int colorCount = buffer.readInt();
        int dataLength = buffer.readInt();
        // A negative length throws NegativeArraySizeException here.
        byte[] data = new byte[dataLength];
        buffer.readBytes(data, 0, dataLength);
        return new PictureFrame(pictureType, mimeType, description, width, height, depth, colorCount, data);
    }


    /**
     * mimeType and description must be non-null for equals and hashCode, which call methods on
     * them.
     */
    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int depth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colorCount = colorCount;
        this.data = data;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other would
     * assign values to the wrong fields.
     */
    public PictureFrame(Parcel parcel) {
        this.pictureType = parcel.readInt();
        this.mimeType = (String) Assertions.checkNotNull(parcel.readString());
        this.description = (String) Assertions.checkNotNull(parcel.readString());
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.depth = parcel.readInt();
        this.colorCount = parcel.readInt();
        this.data = (byte[]) Assertions.checkNotNull(parcel.createByteArray());
    }


    @Override
    public void applyTo(com.google.android.exoplayer2.MediaMetadata.Builder builder) {
        // Passes the picture type along with the bytes, so the builder can choose whether to take
        // this artwork.
        builder.maybeSetArtworkData(this.data, this.pictureType);
    }


    @Override
    public String toString() {
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PictureFrame.class != obj.getClass()) {
            return false;
        }
        PictureFrame pictureFrame = (PictureFrame) obj;
        // Ints and strings are compared first, and the byte arrays last, element by element.
        return this.pictureType == pictureFrame.pictureType 
                && this.mimeType.equals(pictureFrame.mimeType) 
                && this.description.equals(pictureFrame.description) 
                && this.width == pictureFrame.width 
                && this.height == pictureFrame.height 
                && this.depth == pictureFrame.depth 
                && this.colorCount == pictureFrame.colorCount 
                && Arrays.equals(this.data, pictureFrame.data);
    }


    @Override
    public int hashCode() {
        // Starts at 527 and, for each field in equals order, multiplies by 31 and adds that
        // field's hash; with type 3, the first step gives (527 + 3) * 31 = 16430.
        return ((((((((((((((527 + this.pictureType) * 31) + this.mimeType.hashCode()) * 31) + this.description.hashCode()) * 31) + this.width) * 31) + this.height) * 31) + this.depth) * 31) + this.colorCount) * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.depth);
        parcel.writeInt(this.colorCount);
        // writeByteArray stores the length with the bytes, which createByteArray reads back in the
        // Parcel constructor.
        parcel.writeByteArray(this.data);
    }
}
