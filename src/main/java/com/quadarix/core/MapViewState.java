/*
 * Holds mutable view flags and padding. The view starts hidden and enabled with zero padding, and
 * the MapControl reference is fixed at construction.
 */
package com.quadarix.core;

class MapViewState {
    private boolean visible;
    private boolean enabled = true;
    private MapPadding padding = new MapPadding(0,0,0,0);
    private final MapControl mapControl;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public MapPadding getPadding() {
        return padding;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPadding(MapPadding padding) {
        this.padding = padding;
    }

    public MapViewState(MapControl mapControl) {
        this.mapControl = mapControl;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
