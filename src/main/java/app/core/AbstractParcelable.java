package app.core;

public abstract class AbstractParcelable implements Parcelable2 {
    @Override
    public final int describeContents() {
        // Zero tells Android the parcel contents hold no file descriptors.
        return 0;
    }
}
