/*
 * Checks whether the app holds location permission through Companion methods that ask
 * ContextCompat about each permission. Location counts as granted when either coarse or fine
 * permission is held.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionChecker {
    public static final Companion Companion = new Companion(null);

    public LocationPermissionChecker(LocationListener2 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Forwards to the no-argument constructor; the marker parameter is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean hasLocationPermission(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Fine location is checked only when coarse is denied, because || short-circuits.
            return hasCoarseLocation(context) || hasFineLocation(context);
        }

        public final boolean hasCoarseLocation(Context context) {
            return isPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION");
        }

        public final boolean hasFineLocation(Context context) {
            return isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION");
        }

        public final boolean isPermissionGranted(Context context, String permission) {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is granted
            // and -1 when it is denied.
            return ContextCompat.checkSelfPermission(context, permission) == 0;
        }
    }
}
