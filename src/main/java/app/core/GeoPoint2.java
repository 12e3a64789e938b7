/*
 * Carries a latitude and longitude pair and lets Android Parcel transport it. writeToParcel writes
 * latitude then longitude, and the nested creator reads them back in that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class GeoPoint2 implements Parcelable {
    public final double latitude;
    public final double longitude;

    public static final Parcelable.Creator<GeoPoint2> CREATOR = new GeoPointCreator();

    public GeoPoint2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    @Override
    public final int describeContents() {
        // No special objects such as file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public static final class GeoPointCreator implements Parcelable.Creator {
        @Override
        public final GeoPoint2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the first readDouble becomes latitude.
            // That matches the write order, and swapping the order would exchange the two
            // coordinates.
            return new GeoPoint2(parcel.readDouble(), parcel.readDouble());
        }

        @Override
        public final GeoPoint2[] newArray(int size) {
            // Allocates an array of nulls of the requested size, as Parcelable.Creator requires.
            return new GeoPoint2[size];
        }
    }
}
