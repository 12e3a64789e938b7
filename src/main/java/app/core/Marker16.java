package app.core;

/**
 * Member-less interface that adds nothing beyond Parcelable2.
 */
public interface Marker16 extends Parcelable2 {

}
