/*
 * Runs a camera screen that takes one still photo of a document, shrinks it, optionally crops and
 * rotates it, and returns it to the caller as a Base64 JPEG stored in a private file. capture asks
 * the camera for a picture, setPictureData receives the encoded bytes and starts
 * ProcessingCapture, whose background step runs processData and whose completion calls stopDialog
 * to return the result and finish. m_bProcessingImage is shared by these steps to block a second
 * capture or a cancel while one is in flight. Cropping relies on sizeImgRef and Trs, which
 * ConfigureLayout sets when a custom guide image is shown.
 */
package com.callenex.icarsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.icarsdk_idcloud.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.opencv.core.Size;

public class IcarActivityVideo_Picture extends IcarActivityVideo_Base {

	/**
	 * mPlayer plays the shutter sound when picture data arrives, mPlayerClick the click when the
	 * capture button is pressed; both are released in onDestroy.
	 */
	MediaPlayer mPlayer;
	MediaPlayer mPlayerClick;

	TextView m_Searching = null;
	/**
	 * Dots per inch of the cropped document, computed in processData only when enableCutImage is
	 * set; stopDialog sends -1 otherwise.
	 */
	int imageResolution = 0;

	ImageView mImageOverlayAux = null;
	TextView mText_DocInside = null;
	
	/**
	 * True from a capture request until stopDialog runs or a null picture arrives; while true,
	 * capture and cancel do nothing.
	 */
	boolean m_bProcessingImage = false;
	
	ProgressDialog mProgressDialog = null;
	/**
	 * Created once per activity, and an AsyncTask can be executed only once, so each activity
	 * instance processes one picture, after which stopDialog finishes it.
	 */
	ProcessingCapture mProcessingCapture = null;
	
	/**
	 * Encoded image bytes from the camera, kept here so the background task can read them.
	 */
	byte[] mData = null;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		
		mPlayer = MediaPlayer.create(this, R.raw.camera_click);
		mPlayerClick = MediaPlayer.create(this, R.raw.click);
		
		overlay_layout.setVisibility(View.INVISIBLE);

		m_Searching = findViewById(R.id.icar_sdk_searching);
		m_Searching.setVisibility(View.INVISIBLE);
		
		mProgressDialog = new ProgressDialog(this);
		mProcessingCapture = new ProcessingCapture();
		mProcessingCapture.icarCapture = this;
		
    	Button btnCapture = findViewById(R.id.capture_capture_basic);
        btnCapture.setTextColor(Color.parseColor("white"));
        btnCapture.setText(R.string.icar_sdk_btn_capture);
        
        IcarCameraManager.TYPE_CAMERA = 0;
		
	}
	
    @Override
    protected void onResume() {
        super.onResume();
		
		SurfaceView surfaceView = findViewById(R.id.preview_view);
		
		// The help overlay is drawn only when the image will not be cropped; onPause removes it
		// under the same condition so adds and removes stay paired.
		if (!config.enableCutImage) {
			Overlay_Picture.addOverlay(this, surfaceView);
		}
	}
	
    @Override
	protected void onPause() {
		super.onPause();

		if (!config.enableCutImage) {
			Overlay_Picture.removeOverlay();
		}
	}

    @Override
	protected void onDestroy() {
		if (mPlayer != null)
			mPlayer.release();
		if (mPlayerClick != null)
			mPlayerClick.release();
		super.onDestroy();
	}
    
    /**
     * Rotates about the origin with filtering on; createBitmap sizes the result to the rotated
     * bounds, so a 90 degree turn swaps width and height. The source bitmap is left as is.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle){
    	Matrix matrix = new Matrix();
    	matrix.postRotate(angle);
    	return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		}
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	
    	// Any touch hides the help overlay and text while the text is showing; the event is always
    	// reported as handled.
    	if (mImageOverlayAux != null && mText_DocInside != null && mText_DocInside.getVisibility() == View.VISIBLE) {
    		Overlay_Picture.removeOverlay();
			
    		mImageOverlayAux.setVisibility(View.INVISIBLE);
    		mText_DocInside.setVisibility(View.INVISIBLE);
    	}
    	
		return true;
	}
    
	@Override
	public void ConfigureLayout() {
		
		// Without a custom guide image, the overlay images supplied by IcarSDK_Manager as Base64
		// are loaded; a decode failure only prints the stack trace and leaves that view without an
		// image.
		if (config.customImage == null) {

			overlay_layout.setVisibility(View.VISIBLE);
			
			ImageView overlay = findViewById(R.id.overlay_external);
			
			Bitmap bmp;

			String image64 = IcarSDK_Manager.getInstance().getOverlay_base64();

			try {
				byte[] data = Base64.decode(image64, Base64.DEFAULT);
				bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
				overlay.setImageBitmap(bmp);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			overlay.setVisibility(View.INVISIBLE);
			
			mImageOverlayAux = findViewById(R.id.overlay_aux);

			image64 = IcarSDK_Manager.getInstance().getOverlayAux_base64();

			try {
				byte[] data = Base64.decode(image64, Base64.DEFAULT);
				bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
				mImageOverlayAux.setImageBitmap(bmp);
			}
			catch(Exception e) {
				e.printStackTrace();
			}

			mImageOverlayAux.setVisibility(View.INVISIBLE);
			
			mText_DocInside = this.findViewById(R.id.doc_inside);
			mText_DocInside.setText(R.string.icar_sdk_lbl_doc_inside);
			mText_DocInside.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			
			// Hide the help overlay automatically after a few seconds
			final Handler handler = new Handler(); 
	        // After 5000 ms the overlay and help views are hidden even if the user never touches
	        // the screen.
	        handler.postDelayed(new Runnable() { 
	          @Override 
	          public void run() { 
	        	  Overlay_Picture.removeOverlay();
	  			
	  			mText_DocInside.setVisibility(View.INVISIBLE);
	  			mImageOverlayAux.setVisibility(View.INVISIBLE);
	            
	          } 
	        }, 5000);
			
		}
		else {
			// With a custom guide image, it is shown at half opacity, scaled and placed by Trs,
			// which is built from the image size, the display size and customImage_widthPercernt
			// as a fraction, so 10 becomes 0.1. sizeImgRef and Trs are kept for the crop in
			// processData.
			Bitmap bmp = config.getCustomImage();
			
			FrameLayout rl = this.findViewById(R.id.AbsoluteLayout1);
		     
		    ImageView iv = new ImageView(this);
		    iv.setImageBitmap(bmp);
		    iv.setAlpha(0.50f);
		     
		    sizeImgRef.width = bmp.getWidth();
		    sizeImgRef.height = bmp.getHeight();
		    
		    float p = (float)config.customImage_widthPercernt;
			p = p / 100.0f;
		    
		    Trs = new DisplayTransform((float)sizeImgRef.width, (float)sizeImgRef.height, (float)sizeDisplay.width, (float)sizeDisplay.height, p);
			
		    float _posX = Trs.dx;
		    float _posY = Trs.dy;
		    float _w = Trs.s * (float)sizeImgRef.width;
		    float _h = Trs.s * (float)sizeImgRef.height;
		    
		    // Position and size are truncated to whole pixels, and FIT_XY stretches the bitmap to
		    // exactly that box.
		    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)_w, (int)_h);
		    
		    params.leftMargin = (int)_posX;
		    params.topMargin = (int)_posY;
		    
		    iv.setScaleType(ImageView.ScaleType.FIT_XY);
		     
		    rl.addView(iv, params);
		}
		
	}
	
	@Override
	public void cancel(View view) {
		
		// Cancel is ignored while a picture is being processed, so a capture in flight is not
		// replaced by RESULT_CANCELED.
		if (!m_bProcessingImage) {
	        Intent intent = getIntent();
	        setResult(Activity.RESULT_CANCELED, intent);
			finish();
		}
		
		
	}
	
	@Override
	public void capture(View view) {

		if (!m_bProcessingImage) {
			
			if (config.enableSoundBeep)
				mPlayerClick.start();
			
			if (mImageOverlayAux != null) {
	    		mImageOverlayAux.setVisibility(View.INVISIBLE);
	    	}
	    	
	    	if (mText_DocInside != null) {
	    		Overlay_Picture.removeOverlay();
				
	    		mText_DocInside.setVisibility(View.INVISIBLE);
	    	}
			
			// Set before asking the camera for a picture so a second tap cannot start another
			// capture; cleared by setPictureData on null data or by stopDialog.
			m_bProcessingImage = true;
			IcarCameraManager.get().captureImage();
		}
	}
	
	public void startDialog()
	{
		// The dialog cannot be cancelled by the user, so it stays until stopDialog dismisses it.
		if (!mProgressDialog.isShowing())
		{
			mProgressDialog.setMessage(getString(R.string.saving_photo_capture));
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	}

	public void stopDialog()
	{
		if (mProgressDialog.isShowing())
			mProgressDialog.dismiss();

		Intent intent = getIntent();
		// The extra holds the name of the private file that processData wrote, not the image
		// itself; the receiver reads the Base64 text from that file.
		intent.putExtra("CapturedImage_Base64", PATH_SAVE_IMAGE);
		
		// -1 marks that no resolution was computed because no crop was done.
		if (config.enableCutImage)
			intent.putExtra("CapturedImage_ImageResolution", imageResolution);
		else
			intent.putExtra("CapturedImage_ImageResolution", -1);

		m_bProcessingImage = false;
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	protected static final String PATH_SAVE_IMAGE = "IcarCapture_FinalImageBase64.txt";

	void processData()
	{
		// This first pass reads only the dimensions without allocating pixels, so the sample size
		// can be chosen before the real decode.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(mData, 0, mData.length, options);

		int image_width = options.outWidth;
		int image_height = options.outHeight;
		// Image size in megapixels
		float imageSize = ((float)(image_width * image_height)) / 1024.0f / 1024.0f;

		Bitmap bitmap;

		// Area scales with the square of the linear factor, hence the square root. Example:
		// 4000x3000 gives about 11.44; with maxImageSize 2 the factor is about 0.418, 1/0.418 is
		// about 2.39 and the ceiling is 3. BitmapFactory rounds a sample size down to a power of
		// two, so the image decodes at half size, 2000x1500.
		if (imageSize > (float)config.maxImageSize) {
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			float resizeFactor = (float)Math.sqrt((float)config.maxImageSize / imageSize);
			options.inSampleSize = (int)Math.ceil(1.0f / resizeFactor);
			bitmap = BitmapFactory.decodeByteArray(mData, 0, mData.length, options);
		}
		else {
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			bitmap = BitmapFactory.decodeByteArray(mData, 0, mData.length, options);
		}
		
		if (config.enableCutImage) {
			
			Size sizeImgCapture = new Size(bitmap.getWidth(), bitmap.getHeight());
			
			// The corners of the reference image, (0,0) and (width,height), are mapped through the
			// chained transforms and used as pixel positions in the captured bitmap, whose size
			// differs from the preview.
			DisplayTransform Tpc = new DisplayTransform((float)sizeImgPreview.width, (float)sizeImgPreview.height, (float)sizeImgCapture.width, (float)sizeImgCapture.height);
			DisplayTransform Trc = (Tpc.Concat(Tps.Inverse())).Concat(Trs);
			
			PointF p1_aux = new PointF(0.0f, 0.0f);
			PointF p2_aux = new PointF((float)sizeImgRef.width, (float)sizeImgRef.height);
			
			PointF p1 = Trc.Apply(p1_aux);
			PointF p2 = Trc.Apply(p2_aux);
			
			float cut_w = p2.x - p1.x;
			float cut_h = p2.y - p1.y;
			
			float marginCrop = 0.0f;
			
			// Keep the crop rectangle inside the captured bitmap
			float margin = marginCrop * Math.max(cut_w, cut_h);
			
			PointF finalPoint = new PointF();
			// With marginCrop at 0 the margin is 0, so the rectangle is the mapped corners clamped
			// to start at 0 and to end at most one pixel before the bitmap's right and bottom
			// edges.
			finalPoint.x = Math.max(0, p1.x - margin);
			finalPoint.y = Math.max(0, p1.y - margin);
			
	    	Size finalSize = new Size();
	    	finalSize.width = Math.min(p2.x + margin, sizeImgCapture.width - 1) - finalPoint.x;
	    	finalSize.height = Math.min(p2.y + margin, sizeImgCapture.height - 1) - finalPoint.y;
			
			bitmap = Bitmap.createBitmap(bitmap, (int)finalPoint.x, (int)finalPoint.y, (int)finalSize.width, (int)finalSize.height);
			
			
			// Dividing pixels by millimetres and multiplying by 25.4 mm per inch gives dots per
			// inch, averaged over both axes. Example: cut_w 856 over width_mm 85.6 gives 254.
			// width_mm and height_mm must be positive for a finite value, and both default to 0.
			float valueW = (float)(cut_w * 25.4 / config.width_mm);
			float valueH = (float)(cut_h * 25.4 / config.height_mm);
			float finalValue = (valueH + valueW) * 0.5f;
			
			imageResolution = (int)finalValue;
			
		}
		
    	// Rotation comes after the crop, so the crop works in the captured orientation.
    	if (config.rotateImage)
    		bitmap = RotateBitmap(bitmap, 90.0f);
		
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// JPEG at quality 80, then Base64 without line breaks so the file holds one line; the
		// bitmap is recycled once compressed and must not be used afterwards.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		bitmap.recycle();
		byte[] byteArray = stream.toByteArray();
		String finalImage64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
		try {stream.close();} catch (IOException e) {e.printStackTrace();}

		OutputStreamWriter outputStreamWriter = null;
		try {
			// MODE_PRIVATE replaces any file of the same name from an earlier capture. A write
			// failure is only logged, and stopDialog still reports RESULT_OK.
			outputStreamWriter = new OutputStreamWriter(openFileOutput(PATH_SAVE_IMAGE, Context.MODE_PRIVATE));
			outputStreamWriter.write(finalImage64);
			outputStreamWriter.close();
			outputStreamWriter = null;
		}
		catch (IOException e) {Log.e("Exception", "File write failed: " + e.toString());}
		finally {
			if (outputStreamWriter != null) {
				try {outputStreamWriter.close();} catch (IOException e) {e.printStackTrace();}
			}
		}
	}
	
	@Override
	public void setPictureData(byte[] data) {
		// Null data means the capture gave no picture, so the guard is reset and the user can try
		// again.
		if (data != null) {

			if (config.enableSoundBeep)
				mPlayer.start();
			
			mData = data;
			startDialog();
			// startDialog runs first on the UI thread; processData then runs on the background
			// thread and stopDialog after it on the UI thread.
			mProcessingCapture.execute();
		}
		else {
			m_bProcessingImage = false;
		}
	}
	
	/**
	 * Static, so it holds no implicit reference to the activity; icarCapture must be set before
	 * execute, as onCreate does. The background result is always true and is not read.
	 */
	static class ProcessingCapture extends AsyncTask<Void, Void, Boolean> {

		public IcarActivityVideo_Picture icarCapture;
		
		public ProcessingCapture() {}
		
		@Override
		protected void onPreExecute() {}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			icarCapture.processData();
			return true;
		}
		
		@Override
		protected void onCancelled() {}

		@Override
		protected void onPostExecute(final Boolean success) {
			icarCapture.stopDialog();
		}
		
		protected void onDestroy() {}
	}
	
}
