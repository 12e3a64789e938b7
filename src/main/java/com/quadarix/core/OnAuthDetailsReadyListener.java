package com.quadarix.core;

import androidx.annotation.Nullable;

/** Gets the authentication details of the solution's gateway. */
public interface OnAuthDetailsReadyListener {
    void onAuthDetailsReady(@Nullable MPAuthDetails authDetails);
}
