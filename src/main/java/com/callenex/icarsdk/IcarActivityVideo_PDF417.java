/*
 * Reads a PDF417 barcode from the camera preview and returns its text to the caller.
 * handleDecodePDF turns the raw bytes into a UTF-8 string in m_sMessage and raises
 * m_bBardcodeDetected. The one-second main-thread loop that animates the searching label then
 * shows the detected message in green. On its third tick after detection it plays a beep and
 * finishes with RESULT_OK and the text as PDF417_Captured. The capture process is counted with the
 * SDK manager on create and again on each decode, and lifecycle callbacks attach and remove the
 * PDF417 overlay and start and stop the loop.
 */
package com.callenex.icarsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.icarsdk_idcloud.R;

import java.io.UnsupportedEncodingException;

public class IcarActivityVideo_PDF417 extends IcarActivityVideo_Base {
	public static final Rect RECT_LANDSCAPE_1D = new Rect(3, 20, 94, 60);

	/**
	 * Last raw barcode bytes; once set, the back and home keys restart the preview instead of
	 * taking the default action.
	 */
	private byte[] lastResult;
	MediaPlayer mPlayer;
	int 			m_ConvertingCounter = 0;
	TextView m_Searching=null;
    private Handler mHandler;
    //-------------------------------------------------------------------------------------------------
    private int mInterval = 1000;

    /**
     * Ticks counted since detection. The result is returned when this reaches 3, which with a 1000
     * ms interval falls 2 to 3 seconds after decoding.
     */
    int m_uCounterDetected=0;
    boolean m_bBardcodeDetected = false;
    public static String lastStringResult=null;
    //-------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);

		overlay_layout.setVisibility(View.VISIBLE);
		
		ImageView mImageOverlayAux = findViewById(R.id.overlay_aux);
		mImageOverlayAux.setVisibility(View.INVISIBLE);
		// Escondemos el texto y el overlay
		TextView mText_DocInside = findViewById(R.id.doc_inside);
		mText_DocInside.setVisibility(View.INVISIBLE);
		
		Button btnCapture = findViewById(R.id.capture_capture_basic);              
		btnCapture.setVisibility(View.INVISIBLE);
		
		mHandler = new Handler();
		
        mPlayer = MediaPlayer.create(this, R.raw.beep);
        m_Searching = findViewById(R.id.icar_sdk_searching);
        m_Searching.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        m_Searching.setTextColor(Color.WHITE);
        
		mImageOverlay = findViewById(R.id.overlay);
		mImageOverlay.setVisibility(View.INVISIBLE);
		
		// Counted once on create; handleDecodePDF counts again on each decode.
		IcarPayment_Manager.ICAR_CaptureProcess process = IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_PDF417;
		IcarSDK_Manager.getInstance().executeProcessCounter(process, getBaseContext());
		
  		m_Searching.setText(R.string.icar_sdk_searching_pdf417);
		startRepeatingTask();
		
		// Starts with no result, so key handling begins in the searching state.
		lastResult = null;
    }
    //-------------------------------------------------------------------------------------------------
    @Override
    protected void onPause() {
        super.onPause();
        Overlay_PDF417.removeOverlay();
        stopRepeatingTask();
    }
    //-------------------------------------------------------------------------------------------------
	@Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = findViewById(R.id.preview_view);
       	Overlay_PDF417.addOverlay(this, surfaceView);
        // Stop before start, so the chain begun in onCreate and this one do not both keep posting.
        stopRepeatingTask();
        startRepeatingTask();
    }
    //-------------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
	//-------------------------------------------------------------------------------------------------
    ImageView 		mImageOverlay	= null;
    //-------------------------------------------------------------------------------------------------
    Runnable mStatusChecker = new Runnable() 
    {
        @Override 
        public void run() {
        	
        	String sSearchingStr = getResources().getString(R.string.icar_sdk_searching_pdf417);
        	
             m_ConvertingCounter++;
 			 m_ConvertingCounter = m_ConvertingCounter %4;
 			 if (m_ConvertingCounter == 0)
 				 sSearchingStr+= "   ";
 			 else if (m_ConvertingCounter == 1)
 				 sSearchingStr+= ".  ";	
 			 else if (m_ConvertingCounter == 2)	 
 				 sSearchingStr+= ".. ";		
 			 else if (m_ConvertingCounter == 3) 
 				 sSearchingStr+= "...";				
 			 
 	         m_Searching.setText(sSearchingStr);
 	         
 	         
 	         
 	        if (m_bBardcodeDetected)
 	        {
 	        	m_Searching.setText(R.string.icar_sdk_detected_pdf417);
 	        	m_Searching.setTextColor(Color.GREEN);
 	        	
 		         m_uCounterDetected++;

 		         // Only the third tick finishes; any later ticks before the pause find a larger
 		         // count and do nothing more.
 		         if (m_uCounterDetected==3)
 		         {

 		      		if (config.enableSoundBeep)
 		      			mPlayer.start();    
 		      		
 		      		// Tenemos todo calamine y salimos
 			        Intent intent = getIntent();
 			        // Returns the decoded text in the launching intent.
 			        intent.putExtra("PDF417_Captured", m_sMessage);
 			        setResult(Activity.RESULT_OK, intent);
 			        finish();
 			        
 		         }
 	        }
 			

 			
            // Keeps ticking until onPause removes the pending callback.
            mHandler.postDelayed(mStatusChecker, mInterval);
        }
    };
    //-------------------------------------------------------------------------------------------------
    void startRepeatingTask() 
    {
    	// Runs the first tick synchronously on the caller's thread; later ticks come from the
    	// handler.
    	mStatusChecker.run();
    }
    //-------------------------------------------------------------------------------------------------
    void stopRepeatingTask() 
    {
    	mHandler.removeCallbacks(mStatusChecker);
    }
    //-------------------------------------------------------------------------------------------------
    String m_sMessage="";
    //-------------------------------------------------------------------------------------------------
    @Override
    public void handleDecodePDF(byte[] rawResult) 
    { 
    	lastResult = rawResult;
    
    	String utf8StringContent = "";
    	
    	try {
    	    // Decodes the bytes as UTF-8; the fallback maps each byte to one char in order.
    	    utf8StringContent = new String(rawResult, "UTF-8");
    	} catch (UnsupportedEncodingException e) {
    	    for (int i=0;i<rawResult.length;i++)
    	    	utf8StringContent+= ((char)rawResult[i]);
    	    e.printStackTrace();
    	}    
    	m_sMessage = utf8StringContent;
    	// The status loop picks this up on its next tick; nothing is returned to the caller from
    	// here.
    	m_bBardcodeDetected = true;
    	
		IcarPayment_Manager.ICAR_CaptureProcess process = IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_PDF417;
		IcarSDK_Manager.getInstance().executeProcessCounter(process, getBaseContext());
    }
    //-------------------------------------------------------------------------------------------------
    /**
	 * Enable a key event to restart the live scanning.
	 * 
	 * @param keyCode
	 *            The hardware key component that was pressed.
	 * @param event
	 *            The KeyEvent object that defines the press.
	 * @return Whether the event was handled here, or should continue to be
	 *         handled elsewhere.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
       switch (keyCode) {
        case KeyEvent.KEYCODE_FOCUS:
        case KeyEvent.KEYCODE_CAMERA:
            // Handle these events so they don't launch the Camera app
            return true;
        case KeyEvent.KEYCODE_BACK: 
        case KeyEvent.KEYCODE_HOME: 
        	// With a barcode already read, back and home ask captureHandler to restart the preview
        	// and consume the key; with none, the default handling applies.
        	if (lastResult != null)
        	{
                if (captureHandler != null) 
                {
                  captureHandler.sendEmptyMessage(R.id.restart_preview);
                }
                return true;
        	}
        	else
        		return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
	//-------------------------------------------------------------------------------------------------
}
