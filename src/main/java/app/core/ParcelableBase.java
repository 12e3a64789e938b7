package app.core;

import android.os.Parcelable;

import app.core.Tm0;

public abstract class ParcelableBase implements Parcelable {
    /**
     * Only forwards to the no-argument constructor.
     */
    public ParcelableBase(Tm0 defaultConstructorMarker) {
        this();
    }

    public ParcelableBase() {
    }
}
