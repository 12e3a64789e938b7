/*
 * Enumerates six camera properties; all() builds a new array in declaration order on each call, so
 * a caller may change its copy freely.
 */
package app.core;

public enum CameraProperty {
    CENTER,
    ZOOM,
    BEARING,
    PITCH,
    ANCHOR,
    PADDING;

    public static final CameraProperty[] all() {
        return new CameraProperty[] {
                CameraProperty.CENTER,
                CameraProperty.ZOOM,
                CameraProperty.BEARING,
                CameraProperty.PITCH,
                CameraProperty.ANCHOR,
                CameraProperty.PADDING
        };
    }
}
