package app.core;

import android.os.Parcelable;

/**
 * The content a Destination.ContentHolder carries through a parcel.
 */
public interface ContentValue extends Parcelable {
}
