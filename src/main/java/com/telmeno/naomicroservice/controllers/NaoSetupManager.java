/*
 * Drives the setup flow: logging in to fetch regions, finding the nearest steady beacon, and
 * uploading the edited region list. Login and upload each run as a background Synchronizable whose
 * outcome goes to the single NaoMicroSetupListener. Association registers BeaconWatcher with the
 * BLE sensor and polls BleMeasurement every 500 ms until a steady closest beacon appears.
 * Credentials saved by authenticate are read back from PrefHelper by both jobs, so authenticate
 * must precede synchronize.
 */
package com.telmeno.naomicroservice.controllers;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.naomicroservice.NaoMicroSetupListener;
import com.telmeno.naomicroservice.helpers.CloudUrlHelper;
import com.telmeno.naomicroservice.helpers.HTTPHelper;
import com.telmeno.naomicroservice.helpers.JsonHelper;
import com.telmeno.naomicroservice.helpers.LogHelper;
import com.telmeno.naomicroservice.helpers.PrefHelper;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.BeaconRegion;
import com.telmeno.naomicroservice.models.BleMeasurement;
import com.telmeno.naomicroservice.naosync.ISynchronizableListener;
import com.telmeno.naomicroservice.naosync.Synchronizable;

public class NaoSetupManager {

	private final static NaoSetupManager instance = new NaoSetupManager();
	
	
	public NaoSetupManager() {
		// Touches the BeaconWatcher singleton so it exists before association registers it with
		// the sensor.
		BeaconWatcher.instance();
	}
		
	
	public static final NaoSetupManager instance() {		
		return instance;
	}

	private NaoMicroSetupListener setupListener;
	
	/**
	 * Only the listener is kept; the sync callbacks call setupListener without a null check, so
	 * set it before authenticate or synchronize.
	 */
	public void setListener(NaoMicroSetupListener listener, Activity activity){
		setupListener = listener;
	}
	
	
	public void authenticate(String pEmail, String pPassword){
		
		// Saved before the job starts because sync() reads the credentials back from preferences,
		// not from these parameters.
		PrefHelper.instance().put("[logger]user_login", pEmail);
		PrefHelper.instance().put("[logger]user_password", pPassword);
		
		Synchronizable configSync = new Synchronizable(){

			@Override
			public String sync() {
		
				String user_login = PrefHelper.instance().getString("[logger]user_login");
				String user_pwd = PrefHelper.instance().getString("[logger]user_password");
				
				LogHelper.i(this.getClass().getName(),"NaoMicroService: setup login with user " + user_login);
				
				String regionsString = HTTPHelper.getText(CloudUrlHelper.regionsUrl(user_login, user_pwd));

		    	return regionsString;
		    	
			}

			@Override
			public boolean needToSynchronize() {
				return true;
			}

			@Override
			public boolean didSuccess(String results) {
				// A null body, or one containing "error" or "<html" (such as a server error page),
				// counts as failure; any other body is treated as regions JSON.
				boolean success = (results != null && !results.contains("error") && !results.contains("<html"));
				return success;
			}
			
			
		};
		
		ISynchronizableListener listener = new ISynchronizableListener(){

			@Override
			public void onSynchronizationSuccess(String result) {
				// The region model is built before the listener is told, so the listener already
				// sees the loaded data.
				JsonHelper.buildDataFromRegionsJson(result);
				setupListener.onSetupAuthenticationComplete(result);
			}

			@Override
			public void onSynchronizationStarted() {
				
			}

			@Override
			public void onSynchronizationFailure(String error) {
				setupListener.onSetupAuthenticationError(error);
			}
			
		};
		
		configSync.setListener(listener);
		configSync.synchronizeInBackground();
	}
	
	// ------------------------ BLE Scan -------------------------
	
	private static boolean isSearchingForClosestBeacon = false;
	
	
	/**
	 * The flag is raised and the closest-babid state reset before the sensor is registered, so the
	 * search starts from fresh measurements.
	 */
	public void startAssociating(){
		isSearchingForClosestBeacon = true;
		BleMeasurement.resetClosestBabid();
		BeaconWatcher.instance().registerToBleSensor();
		findClosestBeacon();
	}

	
	/**
	 * Looks for a steady closest beacon in background and retries every 500 ms while searching.
	 * */
	private void findClosestBeacon(){
		
		AsyncTask<String, String, Beacon> async = new AsyncTask<String, String, Beacon>(){
			
			@Override
			protected Beacon doInBackground(String... params) {
				// Runs off the main thread; a null result means no steady closest beacon yet.
				Beacon result = BleMeasurement.getSteadyClosestBeacon();
				return result;
			}

			@Override
			protected void onPostExecute(Beacon beacon) {
				// Both branches require the flag, so once didFindClosestBeacon clears it no
				// further poll is scheduled. A null result re-polls 500 ms later on the main
				// looper, which starts a new AsyncTask.
				if(beacon!=null && isSearchingForClosestBeacon){
					didFindClosestBeacon(beacon);
				}else if (beacon == null && isSearchingForClosestBeacon){
					Runnable runable = new Runnable() {
						@Override
						public void run() {
							findClosestBeacon();
						}
					};
					Handler timerHandler = new Handler(Looper.getMainLooper());
					timerHandler.postDelayed(runable, 500);
				}
			}
		};
		
		async.execute();
	}
	
	/**
	 * Public, so any caller can end the search: the next post-execute sees the flag cleared and
	 * stops polling.
	 */
	public void didFindClosestBeacon(Beacon beacon){
		isSearchingForClosestBeacon = false;
		if(setupListener!=null){
			setupListener.didFindClosestNaoBeacon(beacon);
		}
	}
	
	
	// ------------------------ Sync Regions---------------------------------
	
	public void synchronize(){
		Synchronizable syncrhonizable = new Synchronizable(){
		

			
			@Override
			public String sync() {
				String user_login = PrefHelper.instance().getString("[logger]user_login");
				String user_pwd = PrefHelper.instance().getString("[logger]user_password");

		    	// Serialises the current BeaconRegion.list, so edits made after authentication are
		    	// what gets uploaded.
		    	String regionsInJsonStr = JsonHelper.regionsToJsonString(BeaconRegion.list);
		    
		    	String res = HTTPHelper.postText("https://www.beacon-backend.example/regions/setup", "email", user_login, "password", user_pwd, "regions", regionsInJsonStr);
		    	return res;
			}

			@Override
			public boolean needToSynchronize() {
				return true;
			}

			@Override
			public boolean didSuccess(String results) {
				// Stricter than login: the response must contain "success", and a null response
				// fails.
				boolean success = results != null && results.contains("success");
				return success;
			}
		};
		
		ISynchronizableListener listener = new ISynchronizableListener(){

			@Override
			public void onSynchronizationSuccess(String result) {
				setupListener.onSetupSyncComplete(result);
			}

			@Override
			public void onSynchronizationStarted() {
				
			}

			@Override
			public void onSynchronizationFailure(String error) {
				setupListener.onSetupSyncError(error);
			}
			
		};
		
		syncrhonizable.setListener(listener);
		syncrhonizable.synchronizeInBackground();
	
	}
	
}
