package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;
import java.util.List;

/** Gets the locations a query found. */
public interface OnLocationsReadyListener {
    void onLocationsReady(@Nullable List<MPLocation> locations, @Nullable MIError error);
}
