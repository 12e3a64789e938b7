/*
 * Logs a test user in and loads their application list from the cloud. authenticate saves the
 * credentials in PrefHelper, then a background Synchronizable fetches applications with them. On
 * success the application data is built through JsonHelper and the NaoMicroTestListener is
 * notified; on failure the error is passed on. Both listener calls are skipped while no listener
 * is set.
 */
package com.telmeno.naomicroservice.controllers;

import android.app.Activity;

import com.telmeno.naomicroservice.NaoMicroTestListener;
import com.telmeno.naomicroservice.helpers.CloudUrlHelper;
import com.telmeno.naomicroservice.helpers.HTTPHelper;
import com.telmeno.naomicroservice.helpers.JsonHelper;
import com.telmeno.naomicroservice.helpers.LogHelper;
import com.telmeno.naomicroservice.helpers.PrefHelper;
import com.telmeno.naomicroservice.naosync.ISynchronizableListener;
import com.telmeno.naomicroservice.naosync.Synchronizable;

public class NaoTestManager {

	private final static NaoTestManager instance = new NaoTestManager();
	

	public NaoTestManager() {

	}
		
	
	public static final NaoTestManager instance() {		
		return instance;
	}

	
	private NaoMicroTestListener testListener;
	
	/**
	 * Only the listener is kept; the activity argument is not stored.
	 */
	public void setListener(NaoMicroTestListener listener, Activity activity){
		testListener = listener;
	}
	
	
	public void authenticate(String pEmail, String pPassword){
		
		// Same preference keys as the setup flow, so a login here replaces the credentials that
		// flow uses too.
		PrefHelper.instance().put("[logger]user_login", pEmail);
		PrefHelper.instance().put("[logger]user_password", pPassword);
		
		Synchronizable testSync = new Synchronizable(){

			@Override
			public String sync() {
		
				String user_login = PrefHelper.instance().getString("[logger]user_login");
				String user_pwd = PrefHelper.instance().getString("[logger]user_password");
				
				LogHelper.i(this.getClass().getName(),"NaoMicroService: test login with user " + user_login);
				
				String applicationsString = HTTPHelper.getText(CloudUrlHelper.applicationsUrl(user_login, user_pwd));

		    	return applicationsString;
		    	
			}

			@Override
			public boolean needToSynchronize() {
				return true;
			}

			@Override
			public boolean didSuccess(String results) {
				// A null body, or one containing "error" or "<html", counts as failure.
				boolean success = (results != null && !results.contains("error") && !results.contains("<html"));
				return success;
			}
			
			
		};
		
		ISynchronizableListener listener = new ISynchronizableListener(){

			@Override
			public void onSynchronizationSuccess(String result) {
				// Application data is built before the listener hears of success.
				JsonHelper.buildDataFromApplicationsJson(result);
				if(testListener!=null){
					testListener.onTestAuthenticationComplete(result);
				}
			}

			@Override
			public void onSynchronizationStarted() {
				
			}

			@Override
			public void onSynchronizationFailure(String error) {
				if(testListener!=null){
					testListener.onTestAuthenticationError(error);
				}
			}
			
		};
		
		testSync.setListener(listener);
		testSync.synchronizeInBackground();
	}
		
	
}
