/*
 * Scans a machine-readable zone from the camera preview and, once one is decoded, stores its parts
 * and leaves through SaveLocalImageAndExit. On create it may play a fading help image, whose
 * showing is limited by config.mrzNumHelpView and a count kept in shared preferences. It also
 * starts a one-second main-thread loop that animates dots after the searching label.
 * handleDecodeMRZ copies the decoded fields into localImages.parsedMRZ, counts the process, stops
 * the loop and schedules the exit two seconds later on a shared background thread. Lifecycle
 * callbacks attach and remove the MRZ overlay and restart or stop the loop.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.icarsdk_idcloud.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IcarActivityVideo_MRZ extends IcarActivityVideo_Base {

	MediaPlayer mPlayer;
	
    ImageView 		mImageOverlay	= null;
    int 			m_ConvertingCounter = 0;
    TextView m_Searching=null;
    private Handler mHandler;
    /**
     * Static single-thread scheduler shared by every instance of this screen; the tasks it runs
     * execute off the main thread.
     */
    private final static ScheduledExecutorService worker =
  		  Executors.newSingleThreadScheduledExecutor();
    //-------------------------------------------------------------------------------------------------
    private int mInterval = 1000;
    /**
     * Set once a zone is decoded, so onResume does not restart the searching loop.
     */
    private boolean mMrzDetected = false;

	/**
	 * Preferences file that holds how many more times the help image may be shown.
	 */
	public static final String PREFS_NAME = "Icar_SDK_MyPrefsFile_MRZ";
    //-------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);
		mHandler = new Handler();
        mPlayer = MediaPlayer.create(this, R.raw.beep);
		overlay_layout.setVisibility(View.VISIBLE);

		ImageView mImageOverlayAux = findViewById(R.id.overlay_aux);
		mImageOverlayAux.setVisibility(View.INVISIBLE);
		// Escondemos el texto y el overlay
		TextView mText_DocInside = findViewById(R.id.doc_inside);
		mText_DocInside.setVisibility(View.INVISIBLE);	
		
		ImageView pLogoCalleNex = findViewById(R.id.logoCalleNex);
		pLogoCalleNex.setVisibility(View.INVISIBLE);
		
		Button btnCapture = findViewById(R.id.capture_capture_basic);              
		btnCapture.setVisibility(View.INVISIBLE);
		
		m_Searching = findViewById(R.id.icar_sdk_searching);
		m_Searching.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		m_Searching.setTextColor(Color.WHITE);

        
		mImageOverlay = findViewById(R.id.overlay_external);

        String image64 = IcarSDK_Manager.getInstance().getImageBackgroundMRZ_base4();
		{			
			byte[] data;
			try {
				data = Base64.decode(image64, Base64.DEFAULT);
				
				Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);		
				mImageOverlay.setImageBitmap(bmp);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		boolean bDrawMRZ_help=false;
		// A value of -1 shows the help every time; a positive value caps how many times it is
		// shown across launches; any other value never shows it.
		if (config.mrzNumHelpView == -1)
		{
			bDrawMRZ_help = true;
		}
		else if (config.mrzNumHelpView > 0)
		{		
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String mrzNumHelpView = settings.getString("mrzNumHelpView", "");
			
			// Nothing is stored yet, so the help is shown now and the remaining count is saved.
			// With a config of 3, the stored value goes 2, 1, 0 over three launches, and after
			// that the help is not shown.
			if (mrzNumHelpView.equals(""))
			{
				bDrawMRZ_help = true;
				SharedPreferences.Editor editor = settings.edit();
				int iNum = config.mrzNumHelpView-1;
				editor.putString("mrzNumHelpView",""+ iNum);
				editor.commit();
			}
			else
			{
				int iNum = 0;			
				try{
					// An unparsable stored value leaves iNum at 0, which hides the help from then
					// on because nothing new is stored.
					iNum = Integer.parseInt(mrzNumHelpView.toString());
			       }catch(NumberFormatException nfe) {
			           System.out.println("Could not parse " + nfe);
			      }
				if (iNum>0)
				{
					bDrawMRZ_help=true;
					iNum--;
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("mrzNumHelpView",""+ iNum);
					editor.commit();
				}
				else
				{
					bDrawMRZ_help=false;
				}
			}			
		}
		
		if (bDrawMRZ_help == true)
		{			
			mImageOverlay.setVisibility(View.VISIBLE);
			Animation var_fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
			Animation var_fade_out = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);			
			// Help timing in milliseconds, split 30/40/30. With mrzTimerHelpView 5, the fade-in
			// runs from 0 to 1500 ms, the image holds until 3500 ms and the fade-out ends at 5000
			// ms. setFillAfter keeps the set's end state after it finishes.
			float totalTime = 1000.0f*config.mrzTimerHelpView;
		
			var_fade_in.setDuration((long)(0.3f*totalTime));
			var_fade_out.setDuration((long)(0.3f*totalTime));
			AnimationSet s = new AnimationSet(false);
			s.addAnimation(var_fade_in);
			var_fade_out.setStartOffset(var_fade_in.getDuration()+(long)(0.4f*totalTime));
			s.addAnimation(var_fade_out);
			s.setFillAfter(true);
			
			mImageOverlay.startAnimation(s);
		}
		else
		{
			mImageOverlay.setVisibility(View.INVISIBLE);
		}
		m_Searching.setText(R.string.icar_sdk_searching_mrz);
		// Starts the label loop right away; onResume then stops and restarts it, which removes the
		// already posted callback so only one chain runs.
		startRepeatingTask();
		
		
		// Shared camera selector; the face screen sets it to 1 instead.
		IcarCameraManager.TYPE_CAMERA = 0;
		
    }
    //-------------------------------------------------------------------------------------------------
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
    	// A touch hides the help image at once, clearing its animation first, and restarts
    	// focusing by stopping and then starting it.
    	if (event.getAction() == MotionEvent.ACTION_DOWN) 
    	{

    		mImageOverlay.clearAnimation();
    		mImageOverlay.setVisibility(View.INVISIBLE);
			// FORZAR CAPTURA!!!

			IcarCameraManager.get().stopFocusing();
			IcarCameraManager.get().startFocusing();
    	}
    	return true;
    }
    //-------------------------------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = findViewById(R.id.preview_view);
        Drawable logo_transparent_png = getResources().getDrawable(R.drawable.web);
        Drawable yellow_icar = getResources().getDrawable(R.drawable.powered);
       	Overlay_MRZ.addOverlay(this, surfaceView, logo_transparent_png,yellow_icar);
       	Overlay_MRZ.setPosLine(-1, -1, -1, 0);
        // Restarts the loop only while still searching; stopping first keeps a single posted
        // callback.
        if (!mMrzDetected)
        {
        	stopRepeatingTask();
        	startRepeatingTask();
        }
    }
    //-------------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        if (mPlayer != null)
        {
        	mPlayer.release();
        	mPlayer = null;
        }
        super.onDestroy();
    }
    //-------------------------------------------------------------------------------------------------
	@Override
    protected void onPause() {
        super.onPause();
        Overlay_MRZ.removeOverlay();
        // Stopped while paused so the label loop does not keep posting in the background.
        stopRepeatingTask();
    }
    //-------------------------------------------------------------------------------------------------
    Runnable mStatusChecker = new Runnable() 
    {
        @Override 
        public void run() {
        	
        	String sSearchingStr = getResources().getString(R.string.icar_sdk_searching_mrz);
             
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
 	         


 			
            // Reposts itself, so the loop runs until stopRepeatingTask removes the pending
            // callback.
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
  	@Override
  	public void handleDecodeMRZ (String [] rawResult)
  	{
  		// Indexes 4 to 8 are logged and 4 to 7 are copied, so rawResult must hold at least nine
  		// entries.
  		for (int i=4; i<9;i++)
  		{
  			Log.v("_data[]",rawResult[i]);
  			
  		}

  		// Clears any earlier parse before the new lines, integrity values and fields are set.
  		localImages.parsedMRZ.ResetInfo();
  		localImages.parsedMRZ.mrzLines = rawResult[4];
  		localImages.parsedMRZ.globalIntegrity = rawResult[5];
  		localImages.parsedMRZ.fieldsIntegrity = rawResult[6];
  		localImages.parsedMRZ.fields = rawResult[7];

  		if (config.enableSoundBeep)
  			mPlayer.start();

  		
  		IcarPayment_Manager.ICAR_CaptureProcess process = IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_MRZ;
		// Counts one MRZ capture with the SDK manager.
		IcarSDK_Manager.getInstance().executeProcessCounter(process, getBaseContext());
		m_Searching.setTextColor(Color.GREEN);
		m_Searching.setText(R.string.icar_sdk_detected_mrz);
		// Marks the zone as found before stopping the loop, so a later onResume leaves the loop
		// stopped.
		mMrzDetected = true;
		stopRepeatingTask();
		
		Runnable task = new Runnable() {
			  public void run() {
				
				  SaveLocalImageAndExit();				  
			  }
		};
		
		// The exit happens two seconds later on the shared worker thread, leaving the green
		// detected message visible meanwhile; SaveLocalImageAndExit therefore runs off the main
		// thread.
		worker.schedule(task, 2, TimeUnit.SECONDS);
  		
    }
}
