package app.core;

import com.mapbox.common.location.LocationError;
import com.mapbox.geojson.Point;

public interface ChannelListener {

    void onLocationError(LocationError error);

    void onBearingUpdated(double[] degrees, UnaryCallback callback);

    void onLocationUpdated(Point[] points, UnaryCallback callback);

    void onHorizontalAccuracyRadiusUpdated(double[] radius, UnaryCallback callback);

    abstract class DefaultImpls {
        public static void onBearingUpdatedDefault(ChannelListener listener, double[] degrees, UnaryCallback callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onBearingUpdated");
            }
            if ((mask & 2) != 0) {
                callback = null;
            }
            listener.onBearingUpdated(degrees, callback);
        }

        public static void onHorizontalAccuracyRadiusUpdatedDefault(ChannelListener listener, double[] radius, UnaryCallback callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onHorizontalAccuracyRadiusUpdated");
            }
            if ((mask & 2) != 0) {
                callback = null;
            }
            listener.onHorizontalAccuracyRadiusUpdated(radius, callback);
        }
    }
}
