/*
 * Parcelables extending this always report 0 from describeContents, and subclasses cannot override
 * it.
 */
package app.core;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
