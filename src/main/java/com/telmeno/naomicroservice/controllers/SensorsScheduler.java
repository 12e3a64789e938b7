/*
 * Runs a loop, once a second, that decides whether BLE scanning runs. In foreground it starts
 * scanning whenever it is off. Once the app has been in background or screen-off for over
 * FULL_SCAN_TO_ECO_GUARD seconds, it cycles: it stops a scan older than BG_EMPTY_SCAN_TIME when no
 * beacon was seen for BG_SILENCE_TIME, and restarts after BG_STOP_TIME stopped. setContext must
 * come first; exit stops the loop and sensor and clears the context so setContext works again.
 */
package com.telmeno.naomicroservice.controllers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import com.telmeno.naomicroservice.helpers.LogHelper;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.BleSensor;
import com.telmeno.naomicroservice.models.GlobalAlgoParams;

import java.util.Date;
import java.util.List;

/**
 * Starts and stops BLE scanning depending on foreground/background state,
 * screen state and recent measurements.
 * */
public class SensorsScheduler implements Runnable{
	private static SensorsScheduler instance;
	   private Context context = null;
	   private Date lastStopDate = null;
	   private PowerManager.WakeLock mWakeLock;
	   private Date lastStartDate = null;
	   private Date lastPassInBackgroundDate = null;
	   /**
	    * Static so instance() and setContext share it; the loop compares itself against it on
	    * every pass.
	    */
	   private static Thread mThread = null;
	   private ScreenReceiver mReceiver = new ScreenReceiver();
	   /**
	    * Volatile so a call to exit() from another thread is seen by the loop on its next check.
	    */
	   private volatile boolean isRunning = false;
	   
	   public static SensorsScheduler instance() {
	  		if (instance == null) {
				LogHelper.debug("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
				LogHelper.debug("..................new instance SensorsScheduler .................");
				LogHelper.debug("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
				instance = new SensorsScheduler();
				mThread = new Thread(instance);
				
			}
	    	return instance;
	    }

	
	 public void setContext (Context pContext){
		 // The context is taken only while none is set; exit() clears it, which is the only way to
		 // set a new one.
		 if (context == null){
		      context = pContext;
		      BleSensor.getInstance().setContext(context); 
		      PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		      mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NaoMicroService");
		      // Not reference counted, so one release frees the lock however many times the loop
		      // has acquired it.
		      mWakeLock.setReferenceCounted(false);
		      // If setup happens in background, the background and stop timers start now, so the
		      // guard time is counted from setup.
		      boolean isInBg = isApplicationBroughtToBackground();
		      if (isInBg){
		         lastPassInBackgroundDate = new Date();
		         lastStopDate = new Date();
		      }
		      // One loop per context: a loop still running from before exit() stops once mThread is not its thread.
		      mThread = new Thread (instance);
		      mThread.start();
		   }else{
		      Log.d(this.getClass().getName(),"The context can't be changed you must reset the bleSensor");
		   }
	 }

	 
	  private boolean isApplicationBroughtToBackground() {
		  Context context = this.context;
		  if (context == null) return true; // exit() cleared it: the loop ends on its next check
		  ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);			
		  // Only the top task is checked. The app counts as background when another package owns
		  // the top activity, or when it owns it and the screen is off. An empty task list or an
		  // unknown top activity counts as foreground.
		  List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);			
		  if (!tasks.isEmpty()) {				
			  ComponentName topActivity = tasks.get(0).topActivity;				
			  if (topActivity != null && topActivity.getPackageName() != null) {					
				  if (!topActivity.getPackageName().equals(context.getPackageName())) {						
					  return true;					
					  }else if (mReceiver != null && !mReceiver.screenOn){		
						  return true;				
						  }			 		
				  }			
			  }
		  return false;	
		  }
	  
	  
	   public class ScreenReceiver extends BroadcastReceiver {
		      /**
		       * Starts true, since no broadcast arrives until the screen next changes state.
		       */
		      public boolean screenOn =true;
		      @Override
		      public void onReceive(Context context, Intent intent) {
		  
		         if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
		            // SCREEN OFF logic
		            screenOn =false;
		         } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
		            screenOn = true;
		         }
		      }
		   }
	  
	@Override
	public void run() {
		isRunning = true;
		      // register receiver that handles screen on and screen off logic
		      IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		      filter.addAction(Intent.ACTION_SCREEN_OFF);
		      context.registerReceiver(mReceiver, filter);
		      boolean isInBg = isApplicationBroughtToBackground();
		      boolean isInFg = !isInBg;
		      boolean isModeBgFgChanged = false;
		      boolean isScanning = BleSensor.getInstance().isScanning().booleanValue();
		      
		      while (isRunning && mThread == Thread.currentThread()){
		    	  
		    	  isInBg = this.isApplicationBroughtToBackground();
		    	  
		    	  // isInFg still holds the previous pass's state here, so this is true only on a
		    	  // foreground-to-background transition, which stamps the background time.
		    	  isModeBgFgChanged = isInFg && isInBg;
		    	
		    	  if (isModeBgFgChanged) lastPassInBackgroundDate = new Date();
		    
		    	 	isInFg = !isInBg;
		    		isScanning = BleSensor.getInstance().isScanning();
		    	
		    		// Reset lastPassInBgDate if in Fg
		    		if (isInFg) lastPassInBackgroundDate = null;
		    	
		    		Date lastMeasurementDate;
		    		if (Beacon.list.size() == 0) {
		    			lastMeasurementDate = null;
		    		}else{
		    			// The first entry of Beacon.list is read as the latest measurement, so the
		    			// silence test depends on that list's order. An empty list counts as
		    			// silent.
		    			Beacon mostRecentMeasurementBeacon  = Beacon.list.get(0);
		    			lastMeasurementDate = mostRecentMeasurementBeacon.getLastSeenDate();
		    		}
		    	
		    		boolean noMeasurementForAWhile;
		    		if (lastMeasurementDate == null) {
		    			noMeasurementForAWhile = true;
		    		}else{
		    			// Parameters are in seconds and converted to ms; with BG_SILENCE_TIME 30,
		    			// silence means the last sighting is over 30000 ms old.
		    			noMeasurementForAWhile = (new Date().getTime() - lastMeasurementDate.getTime() > GlobalAlgoParams.instance().getInt("BG_SILENCE_TIME")*1000); // ms
		    		}
		    		
		    		boolean hasStoppedForAWhile;
		    		hasStoppedForAWhile = (lastStopDate == null) ? false : (new Date().getTime() - lastStopDate.getTime() > GlobalAlgoParams.instance().getInt("BG_STOP_TIME")*1000);
		    	
		    		boolean isScanningForAWhile;
		    		isScanningForAWhile = (lastStartDate == null) ? false : (new Date().getTime() - lastStartDate.getTime() > GlobalAlgoParams.instance().getInt("BG_EMPTY_SCAN_TIME")*1000);
		    	
		    		boolean passedInBgAWhileAgo;
		    		// With FULL_SCAN_TO_ECO_GUARD 60, the eco rules below apply only from 60 s
		    		// after going to background; in foreground the date is null, so both stay off.
		    		passedInBgAWhileAgo = (lastPassInBackgroundDate == null) ? false : new Date().getTime() - lastPassInBackgroundDate.getTime() > (GlobalAlgoParams.instance().getInt("FULL_SCAN_TO_ECO_GUARD") * 1000);
		      
		    		
			    	// All three rules use isScanning as sampled at the top of this pass, so the
			    	// stop and restart rules can never both fire in one pass.
			    	if (isInFg && !isScanning){	    		
			    		wakeLockAcquire();
			    		BleSensor.getInstance().startScanning();
			    		// Each start clears the stop date and each stop clears the start date, so
			    		// at most one of the two timers is running.
			    		lastStartDate = new Date();
						lastStopDate = null;
			    	}
			    	
			    	if ( passedInBgAWhileAgo && isScanning && isScanningForAWhile && noMeasurementForAWhile){    		
			    		BleSensor.getInstance().stopScanning();
			    		wakeLockRelease();
			    		mWakeLock.release();
			    		lastStopDate = new Date();
						lastStartDate = null;
			    	}		
			    	
			    	if ( passedInBgAWhileAgo && !isScanning && hasStoppedForAWhile){
			    		wakeLockAcquire();
			    		BleSensor.getInstance().startScanning();
			    		lastStartDate = new Date();
						lastStopDate = null;
			    	}
			    	
			    	try {
						// Sets the one-second period; an interrupt is only printed, and the loop
						// goes on.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
		      }
		      
	}

	
		 private void wakeLockRelease(){
			 if (mWakeLock != null) mWakeLock.release();
		 }
		 
		 private void wakeLockAcquire(){
			 if (mWakeLock != null) mWakeLock.acquire();
		 }
		  
		  /**
		   * The loop ends on its next check once isRunning is false; clearing the context also
		   * lets a later setContext set up again.
		   */
		  public void exit (){
			  isRunning = false;
			  context = null;
			  BleSensor.getInstance().stopSensor();
			  wakeLockRelease();
		  }
	
}
