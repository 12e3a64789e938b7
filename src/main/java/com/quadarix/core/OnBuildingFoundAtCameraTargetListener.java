package com.quadarix.core;

import androidx.annotation.Nullable;

/** Told of the building under the camera's target (null when none). */
public interface OnBuildingFoundAtCameraTargetListener {
    void onBuildingFoundAtCameraTargetListener(@Nullable MPBuilding building);
}
