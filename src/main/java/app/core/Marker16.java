package app.core;

import android.os.Parcelable;

/**
 * Member-less interface that adds nothing beyond Parcelable.
 */
public interface Marker16 extends Parcelable {

}
