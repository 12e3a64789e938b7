package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIEngine {
    private final VgIDatabase mDatabase = new VgIDatabase(this);
    private final VgICamera mCamera = new VgICamera();
    private final VgPositionToolbox mPositionToolbox = new VgPositionToolbox();
    private final LayerManager mLayerManager = new LayerManager();
    private final InstanceFactory mInstanceFactory = new InstanceFactory();
    private final TextureManager mTextureManager = new TextureManager();
    private final LicenseManager mLicenseManager = new LicenseManager();
    private final java.util.List<VgIEnginePostDrawCallbackRefPtr> mPostDraw = new java.util.ArrayList<>();
    private VgErrorCode mLastError = VgErrorCode.eVgNoError;

    public VgIDatabase editDatabase() { return mDatabase; }
    public VgICamera editCamera() { return mCamera; }
    public VgPositionToolbox getPositionToolbox() { return mPositionToolbox; }
    public LayerManager editLayerManager() { return mLayerManager; }
    public InstanceFactory editInstanceFactory() { return mInstanceFactory; }
    public TextureManager editTextureManager() { return mTextureManager; }
    public LicenseManager editLicenseManager() { return mLicenseManager; }
    public VgErrorCode getLastError() { return mLastError; }
    void setLastError(VgErrorCode code) { mLastError = code; }
    /** Called after each frame is drawn; the stand-in draws none. */
    public void addPostDrawCallback(VgIEnginePostDrawCallbackRefPtr c) { mPostDraw.add(c); }
    public void removePostDrawCallback(VgIEnginePostDrawCallbackRefPtr c) { mPostDraw.remove(c); }
    public String getErrorString(VgErrorCode code) { return code.text(); }

    /** The layers (floors) of the loaded map; none while no map is loaded. */
    public static class LayerManager {
        private final VgLayerVector mLayers = new VgLayerVector();
        public VgLayerVector editLayers() { return mLayers; }
        public VgLayerVector getLayers() { return mLayers; }
    }

    /** Makes scene objects from descriptors. */
    public static class InstanceFactory {
        public VgPointRefPtr instantiate(VgPointDescriptorRefPtr descriptor) { return new VgPointRefPtr(descriptor.get()); }
        public VgAnimationRefPtr instantiate(VgAnimationDescriptorRefPtr descriptor) { return new VgAnimationRefPtr(descriptor.get()); }
    }

    /** Textures are kept as the image bytes they were made from. */
    public static class TextureManager {
        public VgITextureRefPtr createTexture(VgBinaryBufferConstRefPtr buffer) { return new VgITextureRefPtr(buffer.get()); }
    }

    public static class LicenseManager {
        public String getVersion() { return "stand-in"; }
    }
}
