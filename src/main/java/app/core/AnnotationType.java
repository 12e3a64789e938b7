/*
 * Maps four annotation kinds to fixed integer codes 1 through 4, which are kept in the public
 * value field.
 */
package app.core;

public enum AnnotationType {
    PolygonAnnotation(1),
    PolylineAnnotation(2),
    PointAnnotation(3),
    CircleAnnotation(4);

    public int value;

    AnnotationType(int value) {
        this.value = value;
    }

    /**
     * Returns a new array on each call, ordered by code from 1 to 4.
     */
    public static final AnnotationType[] all() {
        return new AnnotationType[]{
                PolygonAnnotation,
                PolylineAnnotation,
                PointAnnotation,
                CircleAnnotation
        };
    }
}
