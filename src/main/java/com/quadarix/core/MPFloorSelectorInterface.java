package com.quadarix.core;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/** A floor selector: its view, the floors it offers, the selected one and the user's floor. */
public interface MPFloorSelectorInterface {
    @Nullable
    View getView();

    boolean isAutoFloorChangeEnabled();

    void setOnFloorSelectionChangedListener(@Nullable OnFloorSelectionChangedListener listener);

    void setList(@Nullable List listFloors);

    void setSelectedFloor(@Nullable MPFloor floor);

    void setSelectedFloorByZIndex(int floorZindex);

    void setUserPositionFloor(int floorZindex);

    void show(boolean show, boolean animate);

    void zoomLevelChanged(float zoom);
}
