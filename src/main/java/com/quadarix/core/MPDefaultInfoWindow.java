/*
 * Builds the default info window contents: it looks up the location behind a marker by the
 * marker's id and shows that location's name in a padded TextView.
 */
package com.quadarix.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quadarix.core.models.IInfoWindowAdapter;
import com.quadarix.core.models.MPIMarker;

/**
 * The info window used when the app gives none: the name of the location the marker stands for.
 */
class MPDefaultInfoWindow implements IInfoWindowAdapter {
    private final Context context;
    @Nullable private final ViewGroup mapView;

    MPDefaultInfoWindow(Context context, @Nullable ViewGroup mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    @Nullable
    @Override
    public View getInfoContents(MPIMarker marker) {
        MPLocation location = QuadaRix.getLocationById(marker.getId());
        // No view when the marker's id matches no location.
        if (location == null || context == null) {
            return null;
        }
        // Uses the map view's context when one was given, else the stored context.
        TextView view = new TextView(mapView != null ? mapView.getContext() : context);
        // Padding is 8 dp in pixels: at density 2.0 that gives 16 px, with any fraction dropped by
        // the cast.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(location.getName());
        return view;
    }
}
