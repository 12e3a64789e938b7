/*
 * Fluent option holder for a tile overlay: each setter stores its value and returns this, so calls
 * chain. Left unset, the provider is null, zIndex is 0 and fadeIn is true.
 */
package com.quadarix.core.models;

import com.quadarix.core.MPTileProvider;

/** What a tile overlay shows (its tile provider), its stacking order and whether tiles fade in. */
public class MPTileOverlayOptions {
    /**
     * Stays null until set; nothing here requires a provider before use.
     */
    private MPTileProvider tileProvider;
    private float zIndex;
    private boolean fadeIn = true;

    public MPTileOverlayOptions setTileProvider(MPTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public MPTileOverlayOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MPTileOverlayOptions setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public MPTileProvider getTileProvider() {
        return tileProvider;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }
}
