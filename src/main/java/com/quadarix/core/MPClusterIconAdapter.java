package com.quadarix.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Draws the marker image of a location cluster from the locations it groups.
 */
public interface MPClusterIconAdapter {
    @NonNull
    Bitmap getImage(@NonNull List<MPLocation> locations);
}
