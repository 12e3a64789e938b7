/*
 * Contract for a map view: registering listeners, building a map configuration for an activity,
 * loading a building or venue with camera settings, and setting the level from a location.
 * DelegateHolder keeps a single static SdkInitializer that every caller reaches through the holder
 * constant; it stays null until setDelegate is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;

import android.app.Activity;

import com.garvivan.mwcapp.domainentities.entities.Building;
import com.quadarix.core.MPIMapConfig;
import com.quadarix.core.MPVenue;

public interface MapController {
    DelegateHolder holder = DelegateHolder.instance;

    void addMapListener(Function0 listener);

    MPIMapConfig createMapConfig(Activity activity, Object config);

    void loadBuilding(Building building, CameraConfig cameraConfig);

    void loadVenue(MPVenue venue, CameraConfig cameraConfig);

    void setLevel(Coordinates location, boolean animate);

    final class DelegateHolder {
        /**
         * Static, so setting it through any DelegateHolder instance changes the value every caller
         * reads.
         */
        public static SdkInitializer delegate;
        public static final DelegateHolder instance = new DelegateHolder();

        public final SdkInitializer getDelegate() {
            return delegate;
        }

        public final void setDelegate(SdkInitializer initializer) {
            delegate = initializer;
        }
    }
}
