package net.norlanex.mwc.mapping.visioglobecore.interfaces;

/**
 * Told when the user moves to another instruction of the navigation.
 */
public interface VgMyInstructionUpdateListener {

    void goToInstruction(int pInstructionIndex);
}
