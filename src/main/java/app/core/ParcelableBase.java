/*
 * Abstract Parcelable base whose marker-taking constructor just forwards to the no-argument one.
 */
package app.core;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ParcelableBase implements Parcelable {
    public ParcelableBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ParcelableBase() {
    }
}
