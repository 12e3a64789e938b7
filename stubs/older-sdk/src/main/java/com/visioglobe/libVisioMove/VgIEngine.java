/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgIEngine {

    public void addPostDrawCallback(VgIEnginePostDrawCallbackRefPtr a0) {
    }

    public VgICamera editCamera() {
        return new VgICamera();
    }

    public VgIDatabase editDatabase() {
        return new VgIDatabase();
    }

    public VgIInstanceFactory editInstanceFactory() {
        return new VgIInstanceFactory();
    }

    public VgILayerManager editLayerManager() {
        return new VgILayerManager();
    }

    public VgILicenseManager editLicenseManager() {
        return new VgILicenseManager();
    }

    public VgITextureManager editTextureManager() {
        return new VgITextureManager();
    }

    public String getErrorString(VgErrorCode a0) {
        return "";
    }

    public VgErrorCode getLastError() {
        return new VgErrorCode();
    }

    public VgPositionToolbox getPositionToolbox() {
        return new VgPositionToolbox();
    }

    public void removePostDrawCallback(VgIEnginePostDrawCallbackRefPtr a0) {
    }
}
