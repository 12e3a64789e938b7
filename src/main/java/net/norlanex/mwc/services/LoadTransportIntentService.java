package net.norlanex.mwc.services;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;

import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.utils.LocationUtils;
import net.norlanex.mwc.utils.WaitingTimesHelper;

/**
 * Background service to work in background: this class creates its own thread,
 * the work done in onHandleIntent will be done in this new thread and to notify
 * other components that the task is finished we will use LocalBroadcastManager.
 */
public class LoadTransportIntentService extends IntentService {
	/**
	 * Constants to use in the intent
	 */
	public static final String TASK_LOAD_TRANSPORT_FINISHED = "es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.TASK_LOAD_TRANSPORT_FINISHED";
	public static final String PARAM_RESULT = "es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_RESULT";
	public static final String PARAM_TRANSPORT = "es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_TRANSPORT";
	public static final String PARAM_TRANSPORT_ID = "es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_TRANSPORT_ID";
	public static final String PARAM_ONLY_DISTANCES = "es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_ONLY_DISTANCES";
	public static final int RESULT_OK = 0;
	/**
	 * Used only when no TRANSPORT POI matches the requested id.
	 */
	public static final int RESULT_ERROR = 1;

	public LoadTransportIntentService() {
		/*
		 * We have to supply a label name so we can identify this service when
		 * using the debugging tools
		 */
		super("LoadTransportIntentService");
	}

	/**
	 * Works like LoadShopIntentService, but over TRANSPORT POIs and without a menu: either look up
	 * by id, or only refresh the distance of the PARAM_TRANSPORT object.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		PoiWithWaitingTime transport = (PoiWithWaitingTime) intent
				.getSerializableExtra(LoadTransportIntentService.PARAM_TRANSPORT);
		// Defaults to 0 when absent, which then matches only a POI whose id is 0.
		int transportId = intent.getIntExtra(
				LoadTransportIntentService.PARAM_TRANSPORT_ID, 0);
		boolean onlyDistances = intent.getBooleanExtra(
				LoadTransportIntentService.PARAM_ONLY_DISTANCES, false);
		if (!onlyDistances) {
			List<PoiWithWaitingTime> pois = WaitingTimesHelper
					.getPoisWithWaitingTimeByType("TRANSPORT");
			PoiWithWaitingTime foundTransport = null;
			// Linear scan; the first POI with a matching id wins.
			for (int i = 0; i < pois.size(); i++) {
				if (pois.get(i).getPoi().getId() == transportId) {
					foundTransport = pois.get(i);
					break;
				}
			}
			// The error broadcast sends a null transport but echoes transportId, so receivers can
			// match the failure to their request.
			if (foundTransport == null) {
				notifyTaskEnded(TASK_LOAD_TRANSPORT_FINISHED, RESULT_ERROR,
						null, transportId);
				return;
			}
			int distance = LocationUtils.getDistanceInMetersTo(foundTransport
					.getPoi().getLatitude(), foundTransport.getPoi()
					.getLongitude(), foundTransport.getPoi().getAltitude());
			foundTransport.setDistance(distance);
			notifyTaskEnded(TASK_LOAD_TRANSPORT_FINISHED, RESULT_OK,
					foundTransport, transportId);
		} else {
			// In this mode PARAM_TRANSPORT must be present, or this dereference throws.
			int distance = LocationUtils.getDistanceInMetersTo(transport
					.getPoi().getLatitude(), transport.getPoi().getLongitude(),
					transport.getPoi().getAltitude());
			transport.setDistance(distance);
			notifyTaskEnded(TASK_LOAD_TRANSPORT_FINISHED, RESULT_OK, transport,
					transportId);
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
	 *            The result of the load transport task.
	 */
	private void notifyTaskEnded(String taskId, int result,
			PoiWithWaitingTime transport, int transportId) {
		Intent i = new Intent(taskId);
		i.putExtra(PARAM_RESULT, result);
		i.putExtra(PARAM_TRANSPORT, transport);
		i.putExtra(PARAM_TRANSPORT_ID, transportId);
		// Local broadcast, seen only by receivers registered with this process's
		// LocalBroadcastManager; success and error share the same action.
		LocalBroadcastManager.getInstance(this).sendBroadcast(i);
	}
}
