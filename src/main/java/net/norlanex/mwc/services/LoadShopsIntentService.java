package net.norlanex.mwc.services;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.utils.LocationUtils;
import net.norlanex.mwc.utils.WaitingTimesHelper;

/**
 * Background service to work in background: this class creates its own thread,
 * the work done in onHandleIntent will be done in this new thread and to notify
 * other components that the task is finished we will use LocalBroadcastManager.
 */
public class LoadShopsIntentService extends IntentService {

	/**
	 * Constants to use in the intent
	 */
	public static final String TASK_LOAD_SHOPS_FINISHED = "es.firabcn.mwc.smartfood."
			+ "service.LoadShopsIntentService.TASK_LOAD_SHOPS_FINISHED";
	public static final String PARAM_RESULT = "es.firabcn.mwc.smartfood.service."
			+ "LoadShopsIntentService.PARAM_RESULT";
	public static final String PARAM_SHOPS = "es.firabcn.mwc.smartfood.service."
			+ "LoadShopsIntentService.PARAM_SHOPS";
	public static final String PARAM_ONLY_DISTANCES = "es.firabcn.mwc.smartfood.service."
			+ "LoadShopsIntentService.PARAM_ONLY_DISTANCES";
	public static final String PARAM_SORT_BY_TIME = "es.firabcn.mwc.smartfood.service."
			+ "LoadShopsIntentService.PARAM_SORT_BY_TIME";
	public static final int RESULT_OK = 0;
	/**
	 * Lets only one request into the queue at a time; cleared on both normal paths of
	 * onHandleIntent.
	 */
	private boolean isRunning = false;

	public LoadShopsIntentService() {
		/*
		 * We have to supply a label name so we can identify this service when
		 * using the debugging tools
		 */
		super("LoadShopsIntentService");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int result;
		if (!isRunning) {
			isRunning = true;
			result = super.onStartCommand(intent, flags, startId);
		} else {
			Log.d("LoadShopsIntentService",
					"Not starting task, another one is still in progress.");
			// 2 is Service.START_NOT_STICKY. super.onStartCommand is not called, so this intent is
			// dropped, not queued, and no broadcast is sent for it.
			result = 2;
		}
		return result;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		boolean onlyDistances = intent.getBooleanExtra(
				LoadShopsIntentService.PARAM_ONLY_DISTANCES, false);
		boolean sortByTime = intent.getBooleanExtra(
				LoadShopsIntentService.PARAM_SORT_BY_TIME, true);
		if (!onlyDistances) {
			List<PoiWithWaitingTime> poisList = WaitingTimesHelper
					.getPoisWithWaitingTimeByType("FOOD");
			for (int i = 0; i < poisList.size(); i++) {
				int distance = LocationUtils.getDistanceInMetersTo(poisList
						.get(i).getPoi().getLatitude(), poisList.get(i)
						.getPoi().getLongitude(), poisList.get(i).getPoi()
						.getAltitude());
				poisList.get(i).setDistance(distance);
			}
			// Java's Collections.sort is stable, so shops whose keys compare equal, such as two
			// with no waiting time, keep their list order.
			if (sortByTime) {
				/*
				 * Sort the shops by waiting time plus a distance penalty,
				 * based on a user walking about 4km/h => ~1.11 m/s
				 */
				Collections.sort(poisList,
						new Comparator<PoiWithWaitingTime>() {

							@Override
							public int compare(PoiWithWaitingTime lhs,
									PoiWithWaitingTime rhs) {
								Integer leftWaitingTime = lhs
										.getWaitingTime() == null ? null : lhs
										.getWaitingTime().getTime();
								Integer rightWaitingTime = rhs
										.getWaitingTime() == null ? null : rhs
										.getWaitingTime().getTime();
								int leftDistance = lhs.getDistance();
								int rightDistance = rhs.getDistance();

								// A missing waiting time becomes Integer.MAX_VALUE, which sorts
								// last and skips the scaling below, so that value cannot overflow.
								if (leftWaitingTime == null) {
									leftWaitingTime = Integer.MAX_VALUE;
								} else if (leftWaitingTime < 0) {
									// A negative wait then scales to 36000 * 60 = 2,160,000 plus
									// the distance term, placing it after normal waits but before
									// missing ones.
									leftWaitingTime = 600 * 60; // Instead of
																// -1
																// manage as 600
																// minutes waits
								}
								if (rightWaitingTime == null) {
									rightWaitingTime = Integer.MAX_VALUE;
								} else if (rightWaitingTime < 0) {
									rightWaitingTime = 600 * 60; // Instead of
																	// -1
																	// manage as
																	// 600
																	// minutes
																	// waits
								}
								// Negative distances count as 0, so they add no penalty.
								if (leftDistance < 0) {
									leftDistance = 0;
								}
								if (rightDistance < 0) {
									rightDistance = 0;
								}

								/*
								 * Get a difference between distance and waits.
								 * The 4*1000 comes from a user walking more
								 * less 4km/h => ~1,11 m/s
								 */
								if (leftWaitingTime < Integer.MAX_VALUE) {
									// Worked example: wait 5 and distance 900 give 5 * 60 + 900 *
									// 4000 / 3600 = 300 + 1000 = 1300, using integer division.
									leftWaitingTime = (leftWaitingTime * 60)
											+ (leftDistance * 4 * 1000 / 3600);
								}
								if (rightWaitingTime < Integer.MAX_VALUE) {
									rightWaitingTime = (rightWaitingTime * 60)
											+ (rightDistance * 4 * 1000 / 3600);
								}

								return leftWaitingTime
										.compareTo(rightWaitingTime);
							}
						});
			}
			// The service is stopped here, as a dropped start's id is the latest and the stop with
			// the handled request's id would not stop it. Cleared before broadcasting, so a new
			// request started in response to the result is not dropped.
			stopSelf();
			isRunning = false;
			notifyTaskEnded(TASK_LOAD_SHOPS_FINISHED, RESULT_OK, poisList);
		} else {
			// In this mode PARAM_SHOPS must hold the list; its elements get their distances
			// updated in place and are sent back unsorted.
			List<PoiWithWaitingTime> poisList = (List<PoiWithWaitingTime>) intent
					.getSerializableExtra(LoadShopsIntentService.PARAM_SHOPS);
			for (int i = 0; i < poisList.size(); i++) {
				int distance = LocationUtils.getDistanceInMetersTo(poisList
						.get(i).getPoi().getLatitude(), poisList.get(i)
						.getPoi().getLongitude(), poisList.get(i).getPoi()
						.getAltitude());
				poisList.get(i).setDistance(distance);
			}
			stopSelf();
			isRunning = false;
			notifyTaskEnded(TASK_LOAD_SHOPS_FINISHED, RESULT_OK, poisList);
		}
	}

	/**
	 * This method will add the flag parameter to the intent and notify the
	 * LocalBroadcastManager that this task is done, so other components can
	 * handle the result.
	 * 
	 * @param taskId
	 *            The task identifier.
	 * @param result
	 *            The result of the load food list task.
	 * @param pois
	 *            The List of POIWithWaitingTime object to propagate.
	 */
	private void notifyTaskEnded(String taskId, int result,
			List<PoiWithWaitingTime> pois) {
		Intent i = new Intent(taskId);
		i.putExtra(PARAM_RESULT, result);
		// This cast throws ClassCastException if the list implementation is not Serializable.
		i.putExtra(PARAM_SHOPS, (Serializable) pois);
		LocalBroadcastManager.getInstance(this).sendBroadcast(i);
	}
}
