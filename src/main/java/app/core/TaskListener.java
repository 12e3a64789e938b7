package app.core;

/**
 * Marker type that adds nothing to Parcelable2.
 */
public interface TaskListener extends Parcelable2 {
}
