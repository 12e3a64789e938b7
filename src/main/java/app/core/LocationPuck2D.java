/*
 * Parcelable value describing how a map location puck is drawn: three optional images (top,
 * bearing, shadow), an optional scale expression string and an opacity. The shorter constructors
 * fill in defaults by passing a bit mask to the mask constructor, which replaces each masked
 * argument with null or, for opacity, 1.0. writeToParcel and ParcelCreator must read and write the
 * fields in the same order and format: for each image, an int flag (0 absent, 1 present) followed
 * by the image's own parcel data when present, then the string, then the float. Changing one side
 * without the other corrupts every later field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.maps.ImageHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.core.JJ1;

/**
 * 2D representation of the location puck.
 */
public final class LocationPuck2D extends JJ1 {
  public static final Parcelable.Creator<LocationPuck2D> CREATOR = new ParcelCreator();
  public ImageHolder topImage;
  public ImageHolder bearingImage;
  public ImageHolder shadowImage;
  public String scaleExpression;
  public float opacity;

  /**
   * Creates a new 2d location puck style.
   *
   * @param topImage The location puck image.
   * @param bearingImage The bearing image.
   * @param shadowImage The shadow image.
   * @param scaleExpression A Mapbox expression for the puck scale.
   * @param opacity The opacity of the puck.
   */
  public LocationPuck2D(ImageHolder topImage, ImageHolder bearingImage, ImageHolder shadowImage, String scaleExpression, float opacity) {
    super(null);
    this.topImage = topImage;
    this.bearingImage = bearingImage;
    this.shadowImage = shadowImage;
    this.scaleExpression = scaleExpression;
    this.opacity = opacity;
  }

  // Each bit set in mask replaces its argument with the default: null for the images and the expression, 1.0 for the opacity.
  public LocationPuck2D(ImageHolder topImage, ImageHolder bearingImage, ImageHolder shadowImage, String scaleExpression, float opacity, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? (ImageHolder)null : topImage, (mask & 2) != 0 ? (ImageHolder)null : bearingImage, (mask & 4) != 0 ? (ImageHolder)null : shadowImage, (mask & 8) != 0 ? (String)null : scaleExpression, (mask & 16) != 0 ? 1.0F : opacity);
  }

  public LocationPuck2D(ImageHolder topImage, ImageHolder bearingImage, ImageHolder shadowImage, String scaleExpression) {
    // Mask 16 sets only the opacity bit, so the 0.0F passed here is ignored and opacity becomes
    // 1.0.
    this(topImage, bearingImage, shadowImage, scaleExpression, 0.0F, 16, (DefaultConstructorMarker)null);
  }

  public LocationPuck2D(ImageHolder topImage, ImageHolder bearingImage, ImageHolder shadowImage) {
    // Mask 24 = 8 + 16 defaults both the scale expression (null) and the opacity (1.0).
    this(topImage, bearingImage, shadowImage, (String)null, 0.0F, 24, (DefaultConstructorMarker)null);
  }

  public LocationPuck2D(ImageHolder topImage, ImageHolder bearingImage) {
    // Mask 28 = 4 + 8 + 16 also defaults the shadow image to null.
    this(topImage, bearingImage, (ImageHolder)null, (String)null, 0.0F, 28, (DefaultConstructorMarker)null);
  }

  public LocationPuck2D(ImageHolder topImage) {
    this(topImage, (ImageHolder)null, (ImageHolder)null, (String)null, 0.0F, 30, (DefaultConstructorMarker)null);
  }

  public LocationPuck2D() {
    // Mask 31 sets all five bits: every image and the expression are null, and the opacity is 1.0.
    this((ImageHolder)null, (ImageHolder)null, (ImageHolder)null, (String)null, 0.0F, 31, (DefaultConstructorMarker)null);
  }

  public final ImageHolder getTopImage() {
    return this.topImage;
  }

  public final ImageHolder getBearingImage() {
    return this.bearingImage;
  }

  public final ImageHolder getShadowImage() {
    return this.shadowImage;
  }

  public final String getScaleExpression() {
    return this.scaleExpression;
  }

  public final float getOpacity() {
    return this.opacity;
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LocationPuck2D)) {
      return false;
    } else {
      LocationPuck2D that = (LocationPuck2D) other;
      if (!Intrinsics.areEqual(this.topImage, that.topImage)) {
        return false;
      } else if (!Intrinsics.areEqual(this.bearingImage, that.bearingImage)) {
        return false;
      } else if (!Intrinsics.areEqual(this.shadowImage, that.shadowImage)) {
        return false;
      } else if (!Intrinsics.areEqual(this.scaleExpression, that.scaleExpression)) {
        return false;
      } else {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode below.
        return Float.compare(this.opacity, that.opacity) == 0;
      }
    }
  }

  public int hashCode() {
    // A null field contributes 0, and each step multiplies the running value by 31 before adding
    // the next field.
    int result = (this.topImage == null ? 0 : this.topImage.hashCode()) * 31;
    result = (result + (this.bearingImage == null ? 0 : this.bearingImage.hashCode())) * 31;
    result = (result + (this.shadowImage == null ? 0 : this.shadowImage.hashCode())) * 31;
    return (result + (this.scaleExpression == null ? 0 : this.scaleExpression.hashCode())) * 31 + Float.hashCode(this.opacity);
  }

  public String toString() {
    return "LocationPuck2D(topImage=" + this.topImage + ", bearingImage=" + this.bearingImage + ", shadowImage=" + this.shadowImage + ", scaleExpression=" + this.scaleExpression + ", opacity=" + this.opacity + ")";
  }

  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The presence flag lets createFromParcel know whether image data follows, so a null image
    // costs only the int.
    if (this.topImage == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      this.topImage.writeToParcel(out, flags);
    }

    if (this.bearingImage == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      this.bearingImage.writeToParcel(out, flags);
    }

    if (this.shadowImage == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      this.shadowImage.writeToParcel(out, flags);
    }

    // writeString accepts null and readString returns it as null, so the expression needs no
    // separate flag.
    out.writeString(this.scaleExpression);
    out.writeFloat(this.opacity);
  }

  public static final class ParcelCreator implements Parcelable.Creator {
    public LocationPuck2D createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Java evaluates arguments left to right, so the reads happen in exactly the order
      // writeToParcel wrote: flag, then image, three times, then the string and the float.
      return new LocationPuck2D(parcel.readInt() == 0 ? null : (ImageHolder)ImageHolder.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : (ImageHolder)ImageHolder.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : (ImageHolder)ImageHolder.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readFloat());
    }

    public LocationPuck2D[] newArray(int size) {
      return new LocationPuck2D[size];
    }
  }
}
