package com.visioglobe.libVisioMove;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgINavigationRefPtr {
    /** A navigation: its instructions and the listeners told of position updates. */
    public static class Navigation {
        final List<VgINavigationInstructionConstRefPtr> mInstructions = new ArrayList<>();
        final List<VgINavigationListenerRefPtr> mListeners = new ArrayList<>();
        VgPosition mClosest = new VgPosition();
        double mDistanceFromRoute;
    }
    Navigation mTarget;
    public VgINavigationRefPtr() {}
    VgINavigationRefPtr(Navigation n) { mTarget = n; }
    public VgINavigationRefPtr(VgINavigationRefPtr other) { mTarget = other.mTarget; }
    public boolean isValid() { return mTarget != null; }
    public VgINavigationRefPtr get() { return this; }
    public void set(VgINavigationRefPtr other) { mTarget = other == null ? null : other.mTarget; }
    public long getNumInstructions() { return mTarget == null ? 0 : mTarget.mInstructions.size(); }
    public VgINavigationInstructionConstRefPtr getInstruction(long i) { return mTarget.mInstructions.get((int) i); }
    public void addListener(VgINavigationListenerRefPtr l) { mTarget.mListeners.add(l); }
    public void removeListener(VgINavigationListenerRefPtr l) { if (mTarget != null) mTarget.mListeners.remove(l); }
    public void updateCurrentPosition(VgPosition pPosition, double pTime) {
        if (mTarget == null) return;
        mTarget.mClosest = new VgPosition(pPosition);
        for (VgINavigationListenerRefPtr l : new ArrayList<>(mTarget.mListeners)) {
            if (l.get() != null) l.get().notifyPositionUpdated(new VgINavigationConstRefPtr(this), pPosition, pTime);
        }
    }
}
