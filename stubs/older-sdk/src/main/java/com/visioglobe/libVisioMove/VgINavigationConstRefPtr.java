/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgINavigationConstRefPtr {

    private VgINavigation mPointee;

    public VgINavigationConstRefPtr(VgINavigation pointee) {
        mPointee = pointee;
    }

    public VgINavigationConstRefPtr() {
    }

    public VgINavigation get() {
        return mPointee;
    }

    public VgPosition getClosestPositionOnRoute() {
        return null;
    }

    public double getDistanceFromRoute() {
        return 0;
    }

    public VgINavigationInstructionConstRefPtr getInstruction(long a0) {
        return null;
    }

    public long getNumInstructions() {
        return 0;
    }

    public boolean isValid() {
        return mPointee != null;
    }

    public void set(VgINavigation pointee) {
        mPointee = pointee;
    }
}
