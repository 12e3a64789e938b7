package app.core;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * A keyframe with attached a path.
 */
public class PathSegment extends Keyframe {

    /** The original keyframe. */
    public final Keyframe source;

    /** The path. */
    public Path path;

    /**
     * Creates the segment with its corresponding keyframe.
     *
     * @param composition The composition.
     * @param source      The keyframe used to create the segment.
     */
    public PathSegment(LottieComposition composition, Keyframe source) {
        // The casts require the source keyframe to hold PointF values or null; any other type
        // throws ClassCastException.
        super(composition, (PointF) source.startValue, (PointF) source.endValue, source.interpolator,
                source.startFrame, source.endFrame, source.startProgress, source.endProgress);

        this.source = source;

        computePath();
    }

    /**
     * Computes the path, unless both points are missing or equal.
     */
    public void computePath() {
        // Compares coordinates, so two distinct PointF objects at the same spot count as equal.
        boolean endInSamePoint = endValue != null && startValue != null
                && ((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y);

        // The path stays null when a point is missing or both are equal, so getPath can return
        // null. A later call that fails this test keeps the earlier path.
        if (startValue != null && endValue != null && !endInSamePoint) {
            path = AnimationScales.createPath((PointF) startValue, (PointF) endValue, source.pathCp1, source.pathCp2);
        }
    }

    /**
     * Gets the path.
     *
     * @return The path.
     */
    public Path getPath() {
        return path;
    }
}
