/*
 * Accessors through which collaborators reach the Android context and the map's control, items,
 * floor selector, view and camera state.
 */
package com.quadarix.core;

import android.content.Context;

import java.util.List;

public interface MapContext {
	boolean isInitialized();

	List getItems();

	Context getContext();

	MapControl getMapControl();

	MPFloorSelectorInterface getFloorSelector();

	MapViewState getViewState();

	CameraTargetTracker getMapState();
}
