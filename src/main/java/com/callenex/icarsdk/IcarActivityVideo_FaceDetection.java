/*
 * Captures one face photo and hands it back to the calling activity as a file of Base64 JPEG text.
 * A decode callback plays a click and asks the camera manager for a capture. setPictureData then
 * stores the picture bytes, shows a blocking progress dialog and starts ProcessingCapture, whose
 * background step runs processData to downscale, rotate, crop to the face template and save the
 * image. onPostExecute calls stopDialog on the main thread, which puts the file name in the result
 * intent and finishes. m_bProcessingImage stays set from the capture request until that result, so
 * further decodes and cancel are ignored meanwhile.
 */
package com.callenex.icarsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.icarsdk_idcloud.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.opencv.core.Size;

public class IcarActivityVideo_FaceDetection extends IcarActivityVideo_Base
{


	/**
	 * Played in setPictureData when enableSoundBeep is on; mPlayerClick is played instead when a
	 * capture is requested, and both are released in onDestroy.
	 */
	MediaPlayer mPlayer;
	MediaPlayer mPlayerClick;

    TextView 		m_Searching=null;
	/**
	 * Sent back as CapturedImage_ImageResolution only when config.enableCutImage is true;
	 * otherwise -1 is sent in its place.
	 */
	int 			imageResolution=0;
	ImageView 		mImageOverlayAux	= null;
	TextView 		mText_DocInside	= null;
	/**
	 * Guard that is set when a capture is requested and cleared when the result is returned or the
	 * camera delivers no data; while it is set, handleDecodeImage and cancel do nothing.
	 */
	boolean 		m_bProcessingImage = false;
	ProgressDialog 	mProgressDialog = null;
	/**
	 * Raw picture bytes stored by setPictureData and read by processData on the background thread.
	 */
	byte [] 		mData = null;
	/**
	 * Background task created once per activity; it holds a back reference to this activity so it
	 * can call processData and stopDialog.
	 */
	ProcessingCapture mProcessingCapture = null;
	
	//-------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);

        mPlayer = MediaPlayer.create(this, R.raw.camera_click);
        mPlayerClick = MediaPlayer.create(this, R.raw.click);
		// Hidden at start; ConfigureLayout makes it visible again.
		overlay_layout.setVisibility(View.INVISIBLE);
		m_Searching = findViewById(R.id.icar_sdk_searching);
		m_Searching.setVisibility(View.INVISIBLE);
		
		mProgressDialog = new ProgressDialog(this);
		mProcessingCapture = new ProcessingCapture();
		mProcessingCapture.icarCapture = this;

		Button btnCapture = findViewById(R.id.capture_capture_basic);              
		btnCapture.setVisibility(View.INVISIBLE);
		
    	// Shared static camera selector read through IcarCameraManager; this screen sets 1, while
    	// the MRZ screen sets 0.
    	IcarCameraManager.TYPE_CAMERA = 1;
    }
    //-------------------------------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = findViewById(R.id.preview_view);
       	// Attached on each resume and removed in onPause, so the overlay only exists while the
       	// preview is active.
       	Overlay_FaceDetection.addOverlay(this, surfaceView);
    }
    //-------------------------------------------------------------------------------------------------
	@Override
    protected void onPause() {
        super.onPause();
        Overlay_FaceDetection.removeOverlay();
    }
    //-------------------------------------------------------------------------------------------------
	@Override
    protected void onDestroy() {
        if (mPlayer != null)
        	mPlayer.release();
        if (mPlayerClick != null)
        	mPlayerClick.release();
        super.onDestroy();
    }
	//-------------------------------------------------------------------------------------------------
	public static Bitmap RotateBitmap(final Bitmap source, final float angle)
	{	
		final Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	//-------------------------------------------------------------------------------------------------
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
    	// Acts only while both the aux overlay and its text are set and the text is showing; the
    	// touch is consumed in every case.
    	if (mImageOverlayAux != null) 
    		if (mText_DocInside != null) 
    			if (mText_DocInside.getVisibility() == View.VISIBLE)
    			{
	    			// Desaparecemos el Overlay Aux
    				Overlay_FaceDetection.removeOverlay();
    				mImageOverlayAux.setVisibility(View.INVISIBLE);
    				mText_DocInside.setVisibility(View.INVISIBLE);
    			}
    	return true;
    }
    //-------------------------------------------------------------------------------------------------
    @Override
    public void ConfigureLayout() 
    {
		overlay_layout.setVisibility(View.VISIBLE);

		
        ImageView mImageOverlay = findViewById(R.id.overlay_external);
        // The overlay image arrives as Base64 from the SDK manager; a null or malformed string
        // throws inside the try and is only printed, so the view gets no new image.
        String overlay_base64 = IcarSDK_Manager.getInstance().getOverlay_base64();
		{
			byte[] data;
			try {
				data = Base64.decode(overlay_base64, Base64.DEFAULT);
				
				Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);		
				mImageOverlay.setImageBitmap(bmp);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The main overlay is filled with the image but kept hidden on this screen.
		mImageOverlay.setVisibility(View.INVISIBLE);
		

		mImageOverlayAux = findViewById(R.id.overlay_aux);
        // Same decoding for the auxiliary overlay, which is also left hidden below.
        String overlayAux_base64 = IcarSDK_Manager.getInstance().getOverlayAux_base64();
		{
			byte[] data;
			try {
				data = Base64.decode(overlayAux_base64, Base64.DEFAULT);
				
				Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);		
				mImageOverlayAux.setImageBitmap(bmp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		mText_DocInside = findViewById(R.id.doc_inside);
		mText_DocInside.setText(R.string.icar_sdk_lbl_doc_inside);
		mText_DocInside.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		mText_DocInside.setVisibility(View.INVISIBLE);
    	
		mImageOverlayAux.setVisibility(View.INVISIBLE);
    	

		// Configuración de TextView y constantes
		
		TextView face_info = findViewById(R.id.face_info);
		face_info.setVisibility(View.VISIBLE);
		
		// Messages are loaded from resources into Overlay_FaceDetection's static fields before the
		// text view is handed to it with SetTextInfo.
		Overlay_FaceDetection.put_face_inside_rect = getResources().getString(R.string.put_face_inside_rect);
		Overlay_FaceDetection.ok_keep_face_inside_rect = getResources().getString(R.string.ok_keep_face_inside_rect);
		Overlay_FaceDetection.photo_taken = getResources().getString(R.string.photo_taken);

		Overlay_FaceDetection.SetTextInfo(face_info);
		
	    if (mImageOverlayAux != null)
	    	mImageOverlayAux = null;
    }
    //-------------------------------------------------------------------------------------------------
    @Override
    public void cancel(View view) 
    {
    	// Ignored while a capture is being processed, so the activity does not close under the
    	// background task; otherwise it returns RESULT_CANCELED with the launching intent.
    	if (m_bProcessingImage == false)
    	{
    	
	        Intent intent = getIntent();
	        setResult(Activity.RESULT_CANCELED, intent);
	        finish();
    	}
     }
    //-------------------------------------------------------------------------------------------------
    @Override
    public void handleDecodeImage(byte[] rawResult) 
    {    	
    	// Only the first detection acts: the flag is set before captureImage_Front, so any
    	// detections arriving before the picture do not request more captures.
    	if (m_bProcessingImage == false) 
    	{
	        if (config.enableSoundBeep)
	        	mPlayerClick.start();

	        // Para que no vuelva a entrar
	    	m_bProcessingImage = true;
	    	IcarCameraManager.get().captureImage_Front();
    	}
    }
  	//-------------------------------------------------------------------------------------------------
  	public void startDialog()
  	{
  		// Shows the indeterminate, non-cancelable dialog only once, even if called again while it
  		// is already showing.
  		if (mProgressDialog.isShowing() == false)
  		{
      		mProgressDialog.setMessage(getString(R.string.saving_photo_capture));
      		mProgressDialog.setIndeterminate(true);
      		mProgressDialog.setCancelable(false);
      		mProgressDialog.show();
  		}
  	}
 	//-------------------------------------------------------------------------------------------------
	public void stopDialog()
	{
   		// Called from onPostExecute once the file is written. The intent carries the private file
   		// name, not the Base64 text itself, so the caller must read that file.
   		if (mProgressDialog.isShowing()) 
   			mProgressDialog.dismiss();
   		
		// Tenemos todo calamine y salimos
        Intent intent = getIntent();
        intent.putExtra("CapturedImage_Base64", PATH_SAVE_IMAGE);       
        if (config.enableCutImage == true)        	
        	intent.putExtra("CapturedImage_ImageResolution", imageResolution);        
        else        
        	intent.putExtra("CapturedImage_ImageResolution", -1);   
        
        m_bProcessingImage = false;
        setResult(Activity.RESULT_OK, intent);
        finish();
	}
	//-------------------------------------------------------------------------------------------------
	static protected final String PATH_SAVE_IMAGE = "IcarCapture_FinalImageBase64.txt";
	//-------------------------------------------------------------------------------------------------	
	static class ProcessingCapture extends AsyncTask<Void, Void, Boolean> 
	{
		public IcarActivityVideo_FaceDetection 	icarCapture;
		//-------------------------------------------------------------------------------------------------
		public ProcessingCapture()
		{
						
		}
		//-------------------------------------------------------------------------------------------------
		@Override
		protected Boolean doInBackground(Void... params) {
				
			icarCapture.processData();
			// Always reports true; a failed file write is only logged inside processData, and
			// onPostExecute does not read the result.
			return true;
		}
		//-------------------------------------------------------------------------------------------------
		@Override
		protected void onPreExecute() {
	
		}
		//-------------------------------------------------------------------------------------------------
		@Override
		protected void onCancelled() {
			
		}

		protected void onDestroy() {
				
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			icarCapture.stopDialog(); 		
			
		}

	}
	//-------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------
	void processData()
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		
		// The first pass decodes only the bounds, filling outWidth and outHeight without
		// allocating pixels, so the size can be checked first.
		options.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeByteArray(mData, 0, mData.length,options);
		
		final int image_width = options.outWidth;
		final int image_height = options.outHeight;
		
		// Area in megapixels of 1024*1024 pixels each; for example, 4000x3000 gives 12,000,000 /
		// 1,048,576 ≈ 11.44.
		float Picture_width_mpixels = (image_width*image_height)/(1024.0f*1024.0f);	
		float max_size = config.maxImageSize;		
			
		if (Picture_width_mpixels	> max_size)
		{	
			options.inJustDecodeBounds = false;				
			options.inSampleSize = 1;
			// Linear scale that would shrink the area to max_size, turned into an integer sample
			// step by rounding up. With 11.44 MP and a maximum of 2: sqrt(2/11.44) ≈ 0.418,
			// 1/0.418 ≈ 2.39, and ceil gives 3. The decoder rounds sample sizes down to a power of
			// two, so 3 acts as 2.
			float resizeImage = (float)Math.sqrt(max_size/Picture_width_mpixels);
			options.inSampleSize  = (int)Math.ceil(1.0f/resizeImage);
			bmp = BitmapFactory.decodeByteArray(mData, 0, mData.length,options);		
		}
		else
		{
			options.inJustDecodeBounds = false;				
			options.inSampleSize = 1;
			bmp = BitmapFactory.decodeByteArray(mData, 0, mData.length,options);	
		}
		
		// A quarter turn counter-clockwise happens before cropping, so the crop below uses the
		// rotated width and height.
		bmp = RotateBitmap(bmp,-90);
		Size sizeImgCapture = new Size(bmp.getWidth(),bmp.getHeight());
	
		// Crop rectangle sized by the face template fractions and centred on the image. For
		// example, a 1000x1500 bitmap with fractions 0.6 and 0.5 gives 600x750 starting at (200,
		// 375). The fractions must keep the rectangle inside the bitmap, or createBitmap throws.
		float w = (float)(sizeImgCapture.width *Overlay_FaceDetection.w_FaceTemplate);
		float h = (float)(sizeImgCapture.height*Overlay_FaceDetection.h_FaceTemplate);

		bmp = Bitmap.createBitmap(bmp, (int)((sizeImgCapture.width*0.5)-(w*0.5)), (int)((sizeImgCapture.height*0.5)-(h*0.5)),(int)w, (int)h);
		


		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		
		// JPEG at quality 80; the bitmap is recycled right after, since only the encoded bytes are
		// needed from here on.
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayBitmapStream);
		

		bmp.recycle();
		
		bmp = null;
		
		byte[] jpegBytes = byteArrayBitmapStream.toByteArray();
		

		// NO_WRAP keeps the Base64 text on a single line with no line breaks.
		String base64Icar = Base64.encodeToString(jpegBytes, Base64.NO_WRAP);
		

		try {
			byteArrayBitmapStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}


		try {
			// Written to app-private storage, replacing any earlier capture. The finally closes
			// the writer even if the write fails, and an IOException is only logged, so stopDialog
			// still reports the file name.
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(PATH_SAVE_IMAGE, Context.MODE_PRIVATE));
			try {
				outputStreamWriter.write(base64Icar);
			} finally {
				outputStreamWriter.close();
			}
		}
		catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		} 
	}
	//-------------------------------------------------------------------------------------------------
	@Override
	public void setPictureData(byte[] data) {
		// A null picture means the capture produced no data; clearing the guard lets the next
		// detection request another capture.
		if (data == null)
		{
			// Por si disparo varias veces y por lo que sea fuera mu rápido
			m_bProcessingImage = false;
		}
		else
		{
			if (config.enableSoundBeep)
				mPlayer.start();
				
				// Stored before the task starts, so processData reads these bytes.
				mData = data;    			  		
			   		
		  		startDialog(); 
		  		// Runs processData in the background; onPostExecute then returns the result and
		  		// closes the screen.
		  		mProcessingCapture.execute();
	  		
		}
	}
}
