/*
 * Loads transport points of interest with their waiting times, gives each its distance in meters
 * from LocationUtils, and sends the list back through a LocalBroadcastManager broadcast whose
 * action is TASK_LOAD_TRANSPORTS_FINISHED. A full load fetches the "TRANSPORT" list from
 * WaitingTimesHelper and may sort it. The distances-only mode reads a list passed in
 * PARAM_TRANSPORTS and only refreshes its distances. onStartCommand drops new starts while a load
 * is in flight. onHandleIntent clears that flag on the worker thread once the list is ready.
 */
package net.norlanex.mwc.services;

import android.app.IntentService;
import android.app.Service;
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

public class LoadTransportsIntentService extends IntentService {
    /**
     * The only result code sent; receivers read it from PARAM_RESULT.
     */
    public static final int RESULT_OK = 0;
    public static final String TASK_LOAD_TRANSPORTS_FINISHED = "es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.TASK_LOAD_TRANSPORTS_FINISHED";
    public static final String PARAM_ONLY_DISTANCES = "es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.PARAM_ONLY_DISTANCES";
    public static final String PARAM_SORT_BY_TIME = "es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.PARAM_SORT_BY_TIME";
    public static final String PARAM_RESULT = "es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.PARAM_RESULT";
    public static final String PARAM_TRANSPORTS = "es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.PARAM_TRANSPORTS";

    /**
     * Set on the main thread in onStartCommand and cleared on the worker thread in onHandleIntent.
     */
    private boolean isRunning = false;

    /**
     * IntentService uses this name for its worker thread.
     */
    public LoadTransportsIntentService() {
        super("LoadTransportsIntentService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final int result;

        // While a request is in flight, further starts are dropped rather than queued, so at most
        // one load is pending at a time. isRunning is cleared in onHandleIntent just before the
        // broadcast, after the service is stopped: a dropped start's id is the latest, so the
        // stop with the handled request's id would not stop it.
        if (!isRunning) {
            isRunning = true;
            result = super.onStartCommand(intent, flags, startId);
        } else {
            // Already running, don't start a new task
            Log.d("LoadTransportsIntentSer", "Not starting task, another one is still in progress.");
            // START_NOT_STICKY keeps the system from recreating the service to redeliver the
            // dropped start.
            result = Service.START_NOT_STICKY;
        }

        return result;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final List<PoiWithWaitingTime> poisList;
        // Defaults to a full load when the extra is absent.
        boolean onlyDistances = intent.getBooleanExtra(LoadTransportsIntentService.PARAM_ONLY_DISTANCES, false);
        // Sorting is on unless the caller turns it off; it applies only to full loads.
        boolean sortByTime = intent.getBooleanExtra(LoadTransportsIntentService.PARAM_SORT_BY_TIME, true);

        if(!onlyDistances){
            poisList = WaitingTimesHelper.getPoisWithWaitingTimeByType("TRANSPORT");
            for (int i = 0; i < poisList.size(); i++) {
                int distance = LocationUtils.getDistanceInMetersTo(
                        poisList.get(i).getPoi().getLatitude(),
                        poisList.get(i).getPoi().getLongitude(),
                        poisList.get(i).getPoi().getAltitude());
                poisList.get(i).setDistance(distance);
            }

            if(sortByTime){
                // Sort by order score, then waiting time, then distance
                Collections.sort(poisList, new Comparator<PoiWithWaitingTime>() {
                    @Override
                    public int compare(PoiWithWaitingTime lhs, PoiWithWaitingTime rhs) {
                        int returnValue;
                        if(lhs.getPoi().getOrderScore() != rhs.getPoi().getOrderScore()) {
                            // Negated, so a higher order score sorts first.
                            returnValue = -Long.compare(lhs.getPoi().getOrderScore(), rhs.getPoi().getOrderScore());
                        } else {
                            Integer lht = lhs.getWaitingTime() == null ? null : lhs.getWaitingTime().getTime();
                            Integer rht = rhs.getWaitingTime() == null ? null : rhs.getWaitingTime().getTime();

                            int lhd = lhs.getDistance();
                            int rhd = rhs.getDistance();

                            // Missing waits map to MAX_VALUE and negative waits to MAX_VALUE - 1,
                            // so known waits come first in ascending order, then negative ones,
                            // then missing ones: waits of 5, -1 and none sort as 5, -1, none.
                            lht = lht == null ? Integer.MAX_VALUE : ( lht < 0 ? Integer.MAX_VALUE - 1 : lht);
                            rht = rht == null ? Integer.MAX_VALUE : ( rht < 0 ? Integer.MAX_VALUE - 1: rht);

                            if (!lht.equals(rht)) {
                                returnValue = (lht.compareTo(rht));
                            } else {
                                // Negative distances count as 0 for the tie-break, so they sort
                                // with the nearest.
                                lhd = lhd < 0 ? 0 : lhd;
                                rhd = rhd < 0 ? 0 : rhd;

                                returnValue = Integer.compare(lhd, rhd);
                            }
                        }
                        return returnValue;
                    }
                });
            }
            stopSelf();
            isRunning = false;
            // Notify listeners that task has finished.
            notifyTaskEnded(TASK_LOAD_TRANSPORTS_FINISHED, RESULT_OK, poisList);
        }else{
            // The caller must put a serializable List of PoiWithWaitingTime under
            // PARAM_TRANSPORTS. This is the same key the result broadcast uses, so a received list
            // can be sent back. Its order is kept, because this branch never sorts.
            poisList = (List<PoiWithWaitingTime>) intent.getSerializableExtra(LoadTransportsIntentService.PARAM_TRANSPORTS);
            for (int i = 0; i < poisList.size(); i++) {
                int distance = LocationUtils.getDistanceInMetersTo(
                        poisList.get(i).getPoi().getLatitude(),
                        poisList.get(i).getPoi().getLongitude(),
                        poisList.get(i).getPoi().getAltitude());
                poisList.get(i).setDistance(distance);
            }
            stopSelf();
            isRunning = false;
            // Notify listeners that task has finished.
            notifyTaskEnded(TASK_LOAD_TRANSPORTS_FINISHED, RESULT_OK, poisList);
        }


    }

    private void notifyTaskEnded(String taskId, int result, List<PoiWithWaitingTime> poisList) {
        Intent intent = new Intent(taskId);
        intent.putExtra(PARAM_RESULT, result);
        // The cast needs the runtime list to implement Serializable.
        intent.putExtra(PARAM_TRANSPORTS, (Serializable) poisList);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
