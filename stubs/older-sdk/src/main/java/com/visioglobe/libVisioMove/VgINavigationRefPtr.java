/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgINavigationRefPtr {

    private VgINavigation mPointee;

    public VgINavigationRefPtr(VgINavigationRefPtr a0) {
    }

    public VgINavigationRefPtr() {
    }

    public void addListener(VgINavigationListenerRefPtr a0) {
    }

    public VgINavigation get() {
        return mPointee;
    }

    public VgINavigationInstructionConstRefPtr getInstruction(int a0) {
        return null;
    }

    public long getNumInstructions() {
        return 0;
    }

    public boolean isValid() {
        return mPointee != null;
    }

    public void removeListener(VgINavigationListenerRefPtr a0) {
    }

    public void updateCurrentPosition(VgPosition a0, int a1) {
    }
}
