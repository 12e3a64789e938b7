/*
 * Runs a subclass's sync() off the main thread with AsyncTask, then reports the result to the
 * listener on the main thread. didSuccess decides whether that report is a success or a failure.
 * When auto sync is enabled, each finished run schedules the next one after the period through a
 * main-looper Handler, so the runs in a chain follow one another.
 */
package com.telmeno.naomicroservice.analyticsuploader.models;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.naomicroservice.analyticsuploader.interfaces.ISynchronizableListener;

public abstract class Synchronizable {
	protected ISynchronizableListener listener;
	protected boolean isAutoSyncEnabled = false;
	protected int autoSyncPeriodInSeconds = 0;
	
	public abstract boolean needToSynchronize();
	public abstract String sync();
	public abstract boolean didSuccess(String results);
	
	public void setListener(ISynchronizableListener listener) {
		this.listener = listener;
	}
	
	public boolean isAutoSyncEnabled() {
		return isAutoSyncEnabled;
	}
	
	public void enableAutoSync(int autoSyncPeriodInSeconds) {
		this.isAutoSyncEnabled = true;
		this.autoSyncPeriodInSeconds = autoSyncPeriodInSeconds;
	}
	
	/**
	 * Stops rescheduling only after the current run finishes; a run the handler has already queued
	 * still executes once.
	 */
	public void disableAutoSync() {
		this.isAutoSyncEnabled = false;
		this.autoSyncPeriodInSeconds = 0;
	}
	
	private void onSyncStarted() {
		if (listener != null) {
		}
	}
	
	private void onSyncFinished(String results) {
		if (listener != null) {
			if (didSuccess(results)) {
				listener.onSynchronizationSuccess(results);
			}
			else {
				listener.onSynchronizationFailure(results);
			}
		}
		
		// Rescheduling happens even when no listener is set.
		if (isAutoSyncEnabled) {
			synchronizeInBackgroundWithDelay(autoSyncPeriodInSeconds);
		}
	}
	
	public void synchronizeInBackground() {
		new AsyncTask<String, String, String>() {
			
			@Override
			protected void onPreExecute() {
				onSyncStarted();
			};
			
			@Override
			protected String doInBackground(String... params) {
				return sync();
			}
			
			@Override
			protected void onPostExecute(String results) {
				onSyncFinished(results);
			}
		}.execute();
	}
	
	private void synchronizeInBackgroundWithDelay(int timeInSeconds) {
		Runnable runable = new Runnable() {
	        @Override
	        public void run() {
	        	synchronizeInBackground();
	        }
	    };

	    Handler timerHandler = new Handler(Looper.getMainLooper());
	    // Converts seconds to milliseconds, e.g. 300 s becomes 300000 ms.
	    timerHandler.postDelayed(runable, timeInSeconds * 1000);
	}
}
