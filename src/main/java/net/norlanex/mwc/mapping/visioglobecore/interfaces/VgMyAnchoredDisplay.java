package net.norlanex.mwc.mapping.visioglobecore.interfaces;

import com.visioglobe.libVisioMove.VgPosition;

/**
 * A view anchored to a place of the map (the bubble of a selected place).
 */
public interface VgMyAnchoredDisplay {

    void setAnchorPosition(String pPlaceId, VgPosition pPosition);

    void show();

    void hide();

    void release();
}
