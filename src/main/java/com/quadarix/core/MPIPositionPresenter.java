package com.quadarix.core;

import androidx.annotation.Nullable;

/** Shows the device's position on the map (the blue dot and its accuracy circle). */
public interface MPIPositionPresenter {
    boolean isVisible();

    void destroy();

    void setMarkerOpacity(float opacity);

    void update(@Nullable MPPositionResultInterface newPosition, boolean visibility, float opacity);

    void setVisible(boolean visible);

    void updateDisplayRule(@Nullable MPDisplayRule displayRule);
}
