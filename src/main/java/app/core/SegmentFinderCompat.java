/*
 * Casts any object to android.text.SegmentFinder; an object of another type throws
 * ClassCastException.
 */
package app.core;

import android.text.SegmentFinder;

public abstract class SegmentFinderCompat {
    public static SegmentFinder toSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }
}
