/*
 * Declares what a map view host exposes: its map options and size, and setters for the camera
 * animation hint and for the gesture and user-animation flags.
 */
package app.core;

import com.mapbox.maps.CameraAnimationHint;
import com.mapbox.maps.MapOptions;
import com.mapbox.maps.Size;

public interface MapViewHost {
   MapOptions getMapOptions();

   Size getSize();

   void setCameraAnimationHint(CameraAnimationHint hint);

   void setGestureInProgress(boolean inProgress);

   void setUserAnimationInProgress(boolean inProgress);
}
