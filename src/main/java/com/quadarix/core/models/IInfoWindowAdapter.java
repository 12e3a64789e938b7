package com.quadarix.core.models;

import android.view.View;
import androidx.annotation.Nullable;

/** Makes the view of a marker's info window. */
public interface IInfoWindowAdapter {
    @Nullable
    View getInfoContents(MPIMarker marker);
}
