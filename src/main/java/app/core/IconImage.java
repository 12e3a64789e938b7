/*
 * Parcelable image reference that holds an image id, a Bitmap, or both. The one-argument
 * constructors require their single value to be non-null and leave the other field null. The
 * two-argument constructor, which unparcelling also uses, accepts any combination. Equality and
 * hashing cover both fields, and the nested creator rebuilds instances from a Parcel in the order
 * writeToParcel writes them.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class IconImage implements Parcelable {

    public final String imageId;
    public final Bitmap bitmap;
    public static final Parcelable.Creator<IconImage> CREATOR = new IconImageCreator();

    public final Bitmap getBitmap() {

        return this.bitmap;
    }

    public final String getImageId() {

        return this.imageId;
    }

    public IconImage(String imageId, Bitmap bitmap) {

        this.imageId = imageId;
        this.bitmap = bitmap;
    }

    public IconImage(String imageId) {

        // The check runs inside the this(...) call because Java allows no statement before
        // delegating, so a null id throws before any field is set.
        this(checkImageId(imageId), (Bitmap)null);
    }

    public IconImage(Bitmap bitmap) {

        this((String)null, checkBitmap(bitmap));
    }

    private static String checkImageId(String imageId) {

        Intrinsics.checkNotNullParameter(imageId, "imageId");
        return imageId;
    }

    private static Bitmap checkBitmap(Bitmap bitmap) {

        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        return bitmap;
    }

    public int describeContents() {

        return 0;
    }

    public boolean equals(Object other) {

        if (!(other instanceof IconImage)) {
            return false;
        } else {
            IconImage that = (IconImage)other;
            // Both fields must match, and null equals null, so two IconImage(null, null) values
            // are equal; a null other fails the instanceof test and returns false.
            return Intrinsics.areEqual((Object)that.imageId, (Object)this.imageId) && Intrinsics.areEqual(that.bitmap, this.bitmap);
        }
    }

    public int hashCode() {

        return Objects.hash(new Object[]{this.imageId, this.bitmap});
    }

    public String toString() {

        StringBuilder builder = (new StringBuilder()).append("IconImage(");
        String label = this.imageId;
        // The id wins when it is present: new IconImage("abc") prints IconImage(abc). A value
        // without an id prints the bitmap's string form, or IconImage(null) when both fields are
        // null.
        if (label == null) {
            Bitmap image = this.bitmap;
            label = String.valueOf(image);
        }

        return builder.append(label).append(')').toString();
    }

    public void writeToParcel(Parcel out, int flags) {

        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.imageId);
        out.writeParcelable((Parcelable)this.bitmap, flags);
    }

    public static final class IconImageCreator implements android.os.Parcelable.Creator {

        public final IconImage createFromParcel(Parcel parcel) {

            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow writeToParcel's order, string first and then Bitmap, or the values
            // are read back misaligned.
            return new IconImage(
                parcel.readString(),
                    (Bitmap)parcel.readParcelable(app.core.IconImage.class.getClassLoader())
            );
        }

        public final IconImage[] newArray(int size) {

            return new IconImage[size];
        }
    }
}
