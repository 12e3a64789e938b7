package com.visioglobe.libVisioMove;

import java.io.File;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIDatabase {
    private final VgIEngine mEngine;
    private String mLoaded;
    VgIDatabase(VgIEngine engine) { mEngine = engine; }

    /**
     * Loads a map configuration. The map is licensed: the engine renews its licence at pLicenseURL
     * with the secret before it opens the map, and the stand-in for the licence server always refuses,
     * so a configuration that exists fails with eVgLicenseCheckFailed.
     */
    public boolean loadConfiguration(String pConfiguration, long pSecret, String pLicenseURL) {
        mLoaded = null;
        if (pConfiguration == null || !new File(pConfiguration).isFile()) {
            mEngine.setLastError(VgErrorCode.eVgInvalidConfiguration);
            return false;
        }
        if (!LicenseServer.renew(pLicenseURL, pSecret)) {
            mEngine.setLastError(VgErrorCode.eVgLicenseCheckFailed);
            return false;
        }
        mLoaded = pConfiguration;
        mEngine.setLastError(VgErrorCode.eVgNoError);
        return true;
    }
    public void unloadConfiguration() { mLoaded = null; }
    public boolean selectDataset(int pIndex) { return mLoaded != null && pIndex == 0; }

    /** Stand-in for VisioGlobe's licence renewal server: it refuses every renewal. */
    static final class LicenseServer {
        static boolean renew(String url, long secret) { return false; }
    }
}
