package app.core;

/**
 * Marker type that adds nothing to Parcelable.
 */
public interface TaskListener extends android.os.Parcelable {
}
