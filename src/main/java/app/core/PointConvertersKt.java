/*
 * Converts a GeoPoint plus a floor string into an MPPoint. Latitude and longitude are copied from
 * the point's position, and z comes from the floor string.
 */
package app.core;

import com.quadarix.core.MPPoint;

public abstract class PointConvertersKt {
    public static final MPPoint toPoint(GeoPoint geoPoint, String floorIndex) {
        return makePoint(geoPoint, floorIndex);
    }

    public static final MPPoint makePoint(GeoPoint geoPoint, String floorIndex) {
        // Floor "1" maps to z = 10, floor "-1" to z = -10, anything else to 0.
        double z;
        // The switch tests hashCode before equals: 48, 49 and 1444 are the hash codes of "0", "1"
        // and "-1". A different string with the same hash falls through to 0, and a null
        // floorIndex throws NullPointerException.
        switch (floorIndex.hashCode()) {
            case 48:
                // The result is not used, since z is 0 either way.
                floorIndex.equals("0");
                z = 0.0d;
                break;
            case 49:
                if (floorIndex.equals("1")) {
                    z = 10.0;
                    break;
                } else {
                    z = 0.0d;
                    break;
                }
            case 1444:
                if (floorIndex.equals("-1")) {
                    z = -10.0;
                    break;
                }
                z = 0.0d;
                break;
            default:
                z = 0.0d;
                break;
        }
        return new MPPoint(geoPoint.getPosition().getLatitude(), geoPoint.getPosition().getLongitude(), z);
    }
}
