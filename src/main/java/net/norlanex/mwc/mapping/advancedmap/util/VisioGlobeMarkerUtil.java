package net.norlanex.mwc.mapping.advancedmap.util;

import android.app.Activity;
import android.util.Log;

import com.visioglobe.libVisioMove.VgAnchorMode;
import com.visioglobe.libVisioMove.VgAnimationChannels;
import com.visioglobe.libVisioMove.VgAnimationDescriptor;
import com.visioglobe.libVisioMove.VgAnimationDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgAnimationRefPtr;
import com.visioglobe.libVisioMove.VgBinaryBuffer;
import com.visioglobe.libVisioMove.VgBinaryBufferConstRefPtr;
import com.visioglobe.libVisioMove.VgFunctorDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgIAnimationCallbackRefPtr;
import com.visioglobe.libVisioMove.VgIApplication;
import com.visioglobe.libVisioMove.VgIGeometryCallbackRefPtr;
import com.visioglobe.libVisioMove.VgITextureRefPtr;
import com.visioglobe.libVisioMove.VgIconMarkerDescriptor;
import com.visioglobe.libVisioMove.VgIconMarkerDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgLayerRefPtr;
import com.visioglobe.libVisioMove.VgLoopModes;
import com.visioglobe.libVisioMove.VgMarkerDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgOrientation;
import com.visioglobe.libVisioMove.VgPointDescriptor;
import com.visioglobe.libVisioMove.VgPointDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgPointRefPtr;
import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgSinusoidalVectorOffsetFunctorDescriptor;
import com.visioglobe.libVisioMove.VgSinusoidalVectorOffsetFunctorDescriptorRefPtr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.norlanex.mwc.mapping.advancedmap.adapter.AdvancedMapBubbleAdapter;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;

public class VisioGlobeMarkerUtil {

	/**
	 * Instantiates a point from the descriptor and places it on the layer at pLayerIndex. Any
	 * failure, including the layer lookup, is logged and returns null, so callers must check the
	 * result.
	 */
	public static VgPointRefPtr createAndAddMarkerToMap(VgMySurfaceView pMapView,
            VgPointDescriptorRefPtr pMarkerDescriptor,
            int pLayerIndex)
    {
        VgPointRefPtr lVgotem = null;
        try
        {
            // Get application to have access to engine
            VgIApplication lVgApplication = pMapView.getApplication();

            // Create a new marker over the target position
            lVgotem = lVgApplication.editEngine().editInstanceFactory().instantiate(pMarkerDescriptor);

            // Add marker to the requested layer
            VgLayerRefPtr lLayer = lVgApplication.editEngine().editLayerManager().getLayers().get(pLayerIndex);
            lVgotem.setLayer(lLayer);
        }
        catch (Exception e)
        {
        	Log.e("ERROR", "createAndAddMarkerToMap()", e);
        	lVgotem = null;
        }

        return lVgotem;
    }
	
	/**
	 * Builds the descriptor for the user's own marker at lPosition, wrapping the given icon
	 * descriptor.
	 */
	public static VgPointDescriptorRefPtr createMyAvatarDescriptor(
            VgIconMarkerDescriptorRefPtr pIconMarkerDescriptor, VgPosition lPosition)
    {
        // First step consists into creating VgPointDescriptor class, we set the different
        // properties to it (position, anchor position, geometry constant size distance)
		VgPointDescriptorRefPtr lMyAvatarMarkerDescriptor = VgPointDescriptor.create();
		lMyAvatarMarkerDescriptor.setMPosition(lPosition);

        // Bottom-centre anchoring puts the icon's base on the position, not its middle.
        lMyAvatarMarkerDescriptor.setMAnchorPosition(VgAnchorMode.eVgBottomCenter);
        lMyAvatarMarkerDescriptor.setMGeometryConstantSizeDistance(0.0f);

        // Then we add the marker containing the picture.
        VgMarkerDescriptorRefPtr lMarkerDescriptor = new VgMarkerDescriptorRefPtr(pIconMarkerDescriptor.get());

        lMyAvatarMarkerDescriptor.getMMarkerDescriptors().add(lMarkerDescriptor);

        // The draw on top property ensures the marker will not be occluded by map objects.
        lMyAvatarMarkerDescriptor.setMDrawOnTop(true);

        return lMyAvatarMarkerDescriptor;
    }
	
	/**
	 * Reads until end of stream in chunks of 0xFFFF (65535) bytes. The stream is left open for the
	 * caller.
	 */
	public static byte[] getBytesFromInputStream(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[0xFFFF];

        for (int len; (len = is.read(buffer)) != -1;)
            os.write(buffer, 0, len);

        os.flush();

        return os.toByteArray();
    }
	
	 /**
	  * Returns null when the stream is null or when any step throws. The stream is closed only on
	  * the success path.
	  */
	 public static VgIconMarkerDescriptorRefPtr getMyAvatarMarker (Activity activity, VgMySurfaceView pMapView, InputStream iconInputStream) {
	        // First step is to create an icon using a texture
	        VgIApplication lVgApplication = pMapView.getApplication();
	        VgBinaryBufferConstRefPtr lImageBuffer = new VgBinaryBufferConstRefPtr();
	        try {
	            // Read the image from the input stream
	            if (iconInputStream != null) {
		            byte[] lBytes = VisioGlobeMarkerUtil.getBytesFromInputStream(iconInputStream);
		            // lData is exactly lBytes.length long, so readFully fills it without reaching
		            // end of stream.
		            byte[] lData = new byte[lBytes.length];
		            DataInputStream lDataInputStream =
		                new DataInputStream (new ByteArrayInputStream(lBytes));
		            lDataInputStream.readFully(lData);
		            lImageBuffer.set(new VgBinaryBuffer(lData, false));
		            lDataInputStream.close();
		            iconInputStream.close();
		            // Create an texture from the binary buffer
		            VgITextureRefPtr lTextureBuffer = lVgApplication.editEngine().editTextureManager().createTexture(lImageBuffer);
		            // create an icon marker descriptor with the previously loaded texture
		            VgIconMarkerDescriptorRefPtr descr = VgIconMarkerDescriptor.create();
		            // The marker scale property indicates the size of the marker.
		            descr.setMScale(9.0f);
		            descr.setMIcon(lTextureBuffer);
		            return descr;
	            } else {
	            	Log.e("ERROR", "getMyAvatarMarker() - iconInputSteam is null");
	            	return null;
	            }

	        }catch (Exception e) {
	        	Log.e("ERROR", "getMyAvatarMarker()", e);
	        }
	        return null;
	    }
	 
	 /**
	  * A null marker is ignored. Otherwise bubble must be non-null, and its view is registered as
	  * the marker's geometry callback.
	  */
	 public static void addListenerToMarker (Activity activity, VgPointRefPtr marker, AdvancedMapBubbleAdapter bubble, VgPosition location) {
	        // add a marker listener.
		 	if (marker != null) {
	        	VgIGeometryCallbackRefPtr lGeo = new VgIGeometryCallbackRefPtr(bubble.getBubbleView());
	        	marker.addListener(lGeo);
		 	}
	 		}

	 /**
	  * mMyAvatarMarker must be non-null. All four properties are overwritten on every call.
	  */
	 public static void updateMyAvatar (VgPosition pNewPosition,
             VgLayerRefPtr pNewLayer,
             VgOrientation pNewOrientation,
             float pNewScale,
             VgPointRefPtr mMyAvatarMarker)
	 {
       // Update position
       mMyAvatarMarker.setPosition(pNewPosition);

       // Update layer
       mMyAvatarMarker.setLayer(pNewLayer);

       // Update Orientation
       mMyAvatarMarker.setOrientation(pNewOrientation);

       // Update Scale
       mMyAvatarMarker.setScale(pNewScale);
	 }
	 
	 /**
	  * Attaches a looping pulse to the marker's local scale under the name pulseAnim and starts it
	  * at once.
	  */
	 public static void addAnimation (VgMySurfaceView pMapView, VgPointRefPtr mMyAvatarMarker) {
		 	VgIApplication lVgApplication = pMapView.getApplication();
	        VgAnimationDescriptorRefPtr lAnimDescr = VgAnimationDescriptor.create();
	        VgSinusoidalVectorOffsetFunctorDescriptorRefPtr lFuncDescr = VgSinusoidalVectorOffsetFunctorDescriptor.create();
	        // Used for both the functor's end time and the animation duration, so one sine period
	        // takes exactly 2 seconds per loop.
	        float lDuration = 2;
	        // First we set the base vector of our offset
	        float[] lBaseVector = new float[3];
	        lBaseVector[0] = 1.0f;
	        lBaseVector[1] = 1.0f;
	        lBaseVector[2] = 1.0f;
	        lFuncDescr.setMBaseVector(lBaseVector);

	        // Then the vector of our offset
	        // each composant of result vector will be base + (composant * sin(phase))
	        float[] lVector = new float[3];
	        // With base 1.0 and amplitude 0.1 on each axis, the scale swings between 0.9 and 1.1.
	        // At phase -π/2 sin is -1, which gives 0.9.
	        lVector[0] = 0.1f;
	        lVector[1] = 0.1f;
	        lVector[2] = 0.1f;

	        lFuncDescr.setMVector(lVector);

	        // We define the phase range of the sine
	        lFuncDescr.setMStartPhase(-Math.PI);
	        lFuncDescr.setMEndPhase(Math.PI);

	        // And we set time boundaries of animation
	        lFuncDescr.setMStartTime(0.0f);
	        lFuncDescr.setMEndTime(lDuration);

	        // We define animation's duration and loop mode
	        lAnimDescr.setMDuration(lDuration);
	        lAnimDescr.setMLoopMode(VgLoopModes.getMscLoop());

	        // Set a null callback
	        lAnimDescr.setMCallback(VgIAnimationCallbackRefPtr.getNull());

	        // Create a generic functor for the scale channel of our animation
	        VgFunctorDescriptorRefPtr lBasicFunc = new VgFunctorDescriptorRefPtr(lFuncDescr.get());
	        lAnimDescr.getMFunctorDescriptors().set(VgAnimationChannels.getMscLocalScaleChannel(), lBasicFunc);

	        // instantiate the animation
	        VgAnimationRefPtr lAnim =
	            lVgApplication
	            .editEngine()
	            .editInstanceFactory()
	            .instantiate(lAnimDescr);

	        // Add animation to marker
	        mMyAvatarMarker.setAnimation("pulseAnim", lAnim);

	        // Start the animation
	        lAnim.start();
	    }
}
