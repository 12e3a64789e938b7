/*
 * Callbacks for location errors and for bearing, location and horizontal accuracy radius updates.
 * Each update takes an array of values and an optional Function1 callback. DefaultImpls supplies
 * static helpers for bearing and accuracy calls where the callback was left out.
 */
package app.core;

import com.mapbox.common.location.LocationError;
import com.mapbox.geojson.Point;
import kotlin.jvm.functions.Function1;

public interface ChannelListener {

    void onLocationError(LocationError error);

    void onBearingUpdated(double[] degrees, Function1 callback);

    void onLocationUpdated(Point[] points, Function1 callback);

    void onHorizontalAccuracyRadiusUpdated(double[] radius, Function1 callback);

    abstract class DefaultImpls {
        /**
         * Bit 2 of mask marks the callback as omitted and replaces it with null; any non-null
         * marker throws. For example, mask 2 calls onBearingUpdated(degrees, null).
         */
        public static void onBearingUpdatedDefault(ChannelListener listener, double[] degrees, Function1 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onBearingUpdated");
            }
            if ((mask & 2) != 0) {
                callback = null;
            }
            listener.onBearingUpdated(degrees, callback);
        }

        /**
         * Uses the same mask rule as the bearing helper; mask 3 also nulls the callback because
         * bit 2 is set.
         */
        public static void onHorizontalAccuracyRadiusUpdatedDefault(ChannelListener listener, double[] radius, Function1 callback, int mask, Object marker) {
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
