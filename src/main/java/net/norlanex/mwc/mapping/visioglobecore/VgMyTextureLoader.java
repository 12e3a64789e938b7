/*
 * Maps image names to drawable resource ids, then turns those resources into engine textures for
 * icon markers kept by marker name. setImage must run for an image name before setMarker can use
 * it, and a marker whose image name was never set is skipped silently. Textures are built by
 * reading the raw resource bytes into a buffer and handing it to the surface view's texture
 * manager. release clears both maps.
 */
package net.norlanex.mwc.mapping.visioglobecore;

import android.app.Activity;

import com.visioglobe.libVisioMove.VgBinaryBuffer;
import com.visioglobe.libVisioMove.VgBinaryBufferConstRefPtr;
import com.visioglobe.libVisioMove.VgITextureRefPtr;
import com.visioglobe.libVisioMove.VgIconMarkerDescriptor;
import com.visioglobe.libVisioMove.VgIconMarkerDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgMarkerDescriptorRefPtr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;

/**
 * Loads the images used on the map into map textures, by name, and makes icon markers of them.
 */
public class VgMyTextureLoader {

    private final Activity mActivity;
    private final VgMySurfaceView mSurfaceView;
    private final Map<String, Integer> mImages = new HashMap<>();
    private final Map<String, VgMarkerDescriptorRefPtr> mMarkers = new HashMap<>();

    public VgMyTextureLoader(Activity pActivity, VgMySurfaceView pSurfaceView) {
        mActivity = pActivity;
        mSurfaceView = pSurfaceView;
    }

    public void setImage(String pName, int pResourceId) {
        mImages.put(pName, pResourceId);
    }

    public boolean isImageSet(String pName) {
        return mImages.containsKey(pName);
    }

    /**
     * Makes an icon marker named pMarkerName from the image pImageName set before.
     */
    public void setMarker(String pMarkerName, String pImageName) {
        // A missing image name gives null here, so the call does nothing and isMarkerSet stays
        // false for that marker.
        Integer resource = mImages.get(pImageName);
        if (resource != null) {
            VgIconMarkerDescriptorRefPtr icon = VgIconMarkerDescriptor.create();
            icon.setMIcon(createTextureFromResource(resource));
            // Putting a marker under an existing name replaces the earlier descriptor.
            mMarkers.put(pMarkerName, new VgMarkerDescriptorRefPtr(icon.get()));
        }
    }

    public boolean isMarkerSet(String pName) {
        return mMarkers.containsKey(pName);
    }

    public VgMarkerDescriptorRefPtr getMarker(String pName) {
        return mMarkers.get(pName);
    }

    /**
     * A map texture made from the bytes of an image resource.
     */
    public VgITextureRefPtr createTextureFromResource(int pResourceId) {
        VgBinaryBufferConstRefPtr buffer = new VgBinaryBufferConstRefPtr();
        try (InputStream in = mActivity.getResources().openRawResource(pResourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            // Reads 4096-byte chunks until read returns no more bytes; a 10000-byte image takes
            // reads of 4096, 4096 and 1808 bytes.
            while ((read = in.read(chunk)) > 0) {
                out.write(chunk, 0, read);
            }
            buffer.set(new VgBinaryBuffer(out.toByteArray(), false));
        } catch (IOException e) {
            // An unreadable resource is turned into an unchecked exception, so callers of
            // setMarker see it without a throws clause.
            throw new IllegalStateException("Cannot read image resource " + pResourceId, e);
        }
        return mSurfaceView.getApplication().editEngine().editTextureManager().createTexture(buffer);
    }

    public void release() {
        mMarkers.clear();
        mImages.clear();
    }
}
