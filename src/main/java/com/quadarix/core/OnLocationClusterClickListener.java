package com.quadarix.core;

import androidx.annotation.NonNull;

import com.quadarix.core.models.MPLatLng;

import java.util.List;

/**
 * Told when a cluster marker is tapped. Returning true consumes the tap; false lets the map zoom to
 * the cluster.
 */
public interface OnLocationClusterClickListener {
    boolean onLocationClusterClick(@NonNull MPLatLng center, @NonNull List<MPLocation> locations);
}
