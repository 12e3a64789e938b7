package com.visioglobe.libVisioMove;


/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; no rendering.
 */
public enum VgErrorCode {
    eVgNoError("no error"), eVgInvalidConfiguration("configuration file not found or unreadable"),
    eVgLicenseCheckFailed("license check failed: the license server refused the renewal");
    private final String mText;
    VgErrorCode(String text) { mText = text; }
    String text() { return mText; }
}
