/*
 * Declares what the map view host provides: camera position and events, the view and its
 * interaction state, readiness, refresh, markers with their locations and click listeners, and
 * error reporting.
 */
package com.quadarix.core;

import android.view.View;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.models.MPCameraEvent;
import com.quadarix.core.models.MPCameraPosition;
import com.quadarix.core.models.MPIMarker;
import com.quadarix.core.models.MPOnMarkerClickListener;

import java.util.ArrayList;
import java.util.List;

interface MapViewHost {

    MPCameraPosition getCameraPosition();

    void onCameraEvent(MPCameraEvent event);

    View getView();

    void setInteractionEnabled(boolean enabled);

    MPLocation getLocationForMarker(MPIMarker marker);

    boolean isReady();

    void refresh();

    ArrayList getMarkers();

    List getLocations();

    MPOnMarkerClickListener getMarkerClickListener(String markerId);

    void onError(MIError error);
}
