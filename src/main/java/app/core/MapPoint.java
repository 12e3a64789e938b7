/*
 * Holds a position as Coordinates, built either from an MPPoint's latitude and longitude or from
 * raw values, and exposes it through GeoPoint.getPosition.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.quadarix.core.MPPoint;
import com.quadarix.core.models.MPLatLng;

// Implementación de GeoPoint basada en MPPoint
public final class MapPoint implements GeoPoint {
    public Coordinates latLng;
    /**
     * Starts at 0.0 and changes only through setAccuracy; neither constructor sets it.
     */
    public double accuracy;

    public MapPoint(MPPoint mpPoint) {
        Intrinsics.checkNotNullParameter(mpPoint, "mpPoint");
        MPLatLng latLng = mpPoint.getLatLng();
        Intrinsics.checkNotNullExpressionValue(latLng, "getLatLng(...)");
        this.setLatLng(new Coordinates(latLng.getLat(), latLng.getLng()));
    }

    public MapPoint(double lat, double lng) {
        this.setLatLng(new Coordinates(lat, lng));
    }

    // Implementación del método de la interfaz GeoPoint
    @Override
    public Coordinates getPosition() {
        return this.getLatLng();
    }

    /**
     * Both constructors set latLng, so the uninitialized-property exception is reached only if the
     * public field was assigned null directly.
     */
    public final Coordinates getLatLng() {
        Coordinates latLng = this.latLng;
        if (latLng != null) {
            return latLng;
        }
        Intrinsics.throwUninitializedPropertyAccessException("latLng");
        return null;
    }

    public final void setAccuracy(double d) {
        this.accuracy = d;
    }

    public final void setLatLng(Coordinates latLng) {
        Intrinsics.checkNotNullParameter(latLng, "<set-?>");
        this.latLng = latLng;
    }
}
