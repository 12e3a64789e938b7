package net.norlanex.mwc.mapping.visioglobecore.interfaces;

import com.visioglobe.libVisioMove.VgPosition;

/**
 * Told what a location provider learns: position, accuracy, context, floor, heading, status, and
 * when the provider is turned on or off.
 */
public interface VgMyLocationListener {

    void notifyPositionDidChange(String pProvider, VgPosition pPosition);

    void notifyAccuracyDidChange(String pProvider, double pAccuracy);

    void notifyContextDidChange(String pProvider, int pContext);

    void notifyFloorDidChange(String pProvider, String pFloor);

    void notifyHeadingDidChange(String pProvider, double pHeading);

    void notifyStatusDidChange(String pProvider, int pStatus);

    void notifyLocationProviderEnabled(String pProvider);

    void notifyLocationProviderDisabled(String pProvider);
}
