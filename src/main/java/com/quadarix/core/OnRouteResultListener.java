package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Gets the route found, or the error. */
public interface OnRouteResultListener {
    void onRouteResult(@Nullable MPRoute route, @Nullable MIError error);
}
