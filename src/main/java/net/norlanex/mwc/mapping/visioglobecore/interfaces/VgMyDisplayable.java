package net.norlanex.mwc.mapping.visioglobecore.interfaces;

/**
 * A map overlay that can be shown and hidden.
 */
public interface VgMyDisplayable {

    void show();

    void hide();

    boolean isVisible();
}
