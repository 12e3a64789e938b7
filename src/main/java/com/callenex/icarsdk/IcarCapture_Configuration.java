/*
 * Holds the settings the capture activities read, and travels between them as the Serializable
 * ServerConfig Intent extra. The custom guide image is kept as a Base64 JPEG string so the object
 * stays serializable, with getCustomImage and setCustomImage converting to and from a Bitmap.
 * checkCamera opens camera 0 to see whether it offers a focus mode usable for document capture,
 * and releases any camera it opened before returning.
 */
package com.callenex.icarsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class IcarCapture_Configuration implements  Serializable {
	
	private static final long serialVersionUID = 1L;

	public static enum CHECK_CAMERA {SUPPORTED, NOT_AVAILABLE, NOT_SUPPORTED, UNKNOWN_ERROR};
	public static enum IcarCaptureProcess {CAPTURE_IMAGE, CAPTURE_MRZ, CAPTURE_PDF417, CAPTURE_FACE_DETECTION, NONE};
	
	/**
	 * Upper bound on decoded image area, measured as width times height divided by 1024 squared,
	 * which processData uses to choose a sample size.
	 */
	public int maxImageSize = 2; // megapixels
	
	public IcarCaptureProcess m_eCaptureProcess = IcarCaptureProcess.NONE;
	
	public int mrzNumHelpView = -1;
	public float mrzTimerHelpView = 3.0f;
	
	public boolean enableSoundBeep = true;
	
	public String customImage = null;
	public boolean enableCutImage = false;
	/**
	 * Share of the display given to the custom guide image, divided by 100 before use.
	 */
	public int customImage_widthPercernt = 10;
	/**
	 * Physical document size in millimetres, used with enableCutImage to compute dots per inch;
	 * both must be positive for that value to be finite.
	 */
	public float width_mm = 0.0f;
	public float height_mm = 0.0f;
	
	public boolean rotateImage = false;

	public String icarLicenseKey = null;
	
	public Bitmap getCustomImage()
	{
		Bitmap bmp;
        
        try {
        	// Any exception during decoding, such as invalid Base64, gives null; BitmapFactory
        	// also returns null for bytes it cannot decode.
        	byte[] data = Base64.decode(customImage, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        catch(Exception e) {
        	Log.v("IcarCapture_Configuration", "Error: getCustomImage");
        	e.printStackTrace();
        	bmp = null;
        }
        
        return bmp;
	}
	
	public void setCustomImage(Bitmap bmp)
	{
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Quality 95 JPEG, encoded with NO_WRAP so the string stays on one line.
		bmp.compress(Bitmap.CompressFormat.JPEG, 95, stream);
		String _64 = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
		
		try {stream.close();} catch (IOException e) {e.printStackTrace();customImage = "";}
		
        customImage = _64;
	}
	
	public CHECK_CAMERA checkCamera() {
		
		boolean hasFocus = false;
		
		Camera cameraObject = null;
		try {
	        cameraObject = Camera.open(0);
	        if (cameraObject != null) {
	        	
	        	Camera.Parameters parameters = cameraObject.getParameters();
	        	List<String> focusModes = parameters.getSupportedFocusModes();
	        	
	        	// Auto, continuous picture or macro focus each count as support.
	        	if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) || focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
	        		hasFocus = true;
	        	}
	        	
	        	if (!hasFocus){
	        		releaseCamera(cameraObject);
	        		return CHECK_CAMERA.NOT_SUPPORTED;
	        	}
	        }
	        else {
	        	return CHECK_CAMERA.NOT_AVAILABLE;
	        }
	        	
		}catch(Exception e){
			// Failures to open the camera, for example when another app holds it, end here and are
			// reported as UNKNOWN_ERROR.
			releaseCamera(cameraObject);
			return CHECK_CAMERA.UNKNOWN_ERROR;
		}
		
		releaseCamera(cameraObject);
		return CHECK_CAMERA.SUPPORTED;
		
	}
	
	private void releaseCamera(Camera cam){
    	if (cam!=null){
    		cam.release();
    	}
	}	
		
}
