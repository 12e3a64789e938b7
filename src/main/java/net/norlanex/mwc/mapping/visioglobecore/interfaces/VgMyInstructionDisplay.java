package net.norlanex.mwc.mapping.visioglobecore.interfaces;

import com.visioglobe.libVisioMove.VgINavigationConstRefPtr;

/**
 * Shows the current instruction of a navigation.
 */
public interface VgMyInstructionDisplay extends VgMyDisplayable {

    void updateWithInstruction(VgINavigationConstRefPtr pNavigation, long pIndex);

    void clear();

    void release();
}
