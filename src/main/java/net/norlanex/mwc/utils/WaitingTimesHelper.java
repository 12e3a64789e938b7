/*
 * Pairs points of interest with their current waiting times, either for all POIs or for one type.
 * Waiting times come from a secure-preferences cache when it was saved within the last five
 * minutes, and otherwise from the server. Server results are linked to their trends, then the list
 * and a timestamp are written back to the cache. The two public methods differ only in how the POI
 * list is fetched; both keep the POI order and attach the first waiting time whose POI id matches.
 */
package net.norlanex.mwc.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.entityobjects.Poi;
import net.norlanex.mwc.entityobjects.PoiTrend;
import net.norlanex.mwc.entityobjects.WaitingTime;
import net.norlanex.mwc.provideraccess.GetPoiTrendFactory;
import net.norlanex.mwc.provideraccess.GetPoisFactory;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class WaitingTimesHelper {

    /**
     * Equals 300000 ms; a cached list saved more than this long ago is fetched again from the
     * server.
     */
    private static final long MAX_TIME_FOR_WAITING_TIMES_CACHE_IN_MS = 5 * 60 * 1000; //5min

    public static final String WAITING_TIMES_TYPE_CODE_FOOD = "FOOD";
    public static final String WAITING_TIMES_TYPE_CODE_TRANSPORT = "TRANSPORT";

    /**
     * Equals 10 * 60 * 60 = 36000; no unit is applied to it in this class.
     */
    public static final int NO_WAITING_TIMES_TIME = 10 * 60 * 60;

    public static List<PoiWithWaitingTime> getPoisWithWaitingTimeByType(String typeCollection){
        List<PoiWithWaitingTime> poisWithWaitingTimeList = new ArrayList<>();

        List<Poi> poisList = getPoisByType(typeCollection);
        List<WaitingTime> waitingTimesList = getWaitingTimes();

        for(Poi poi: poisList){
            PoiWithWaitingTime poiWithWaitingTime = new PoiWithWaitingTime();
            poiWithWaitingTime.setPoi(poi);

            // This is a linear scan per POI; a POI with no matching waiting time is still added,
            // with its waiting time left unset.
            for(WaitingTime w: waitingTimesList){
                if(w.getIdPoi()==poi.getId()){
                    poiWithWaitingTime.setWaitingTime(w);
                    break;
                }
            }

            poisWithWaitingTimeList.add(poiWithWaitingTime);
        }

        return poisWithWaitingTimeList;
    }


    public static List<PoiWithWaitingTime> getPoisWithWaitingTime() {
        List<PoiWithWaitingTime> poisWithWaitingTimeList = new ArrayList<>();

        List<Poi> poisList = getAllPois();
        List<WaitingTime> waitingTimesList = getWaitingTimes();

        for (Poi poi : poisList) {
            PoiWithWaitingTime poiWithWaitingTime = new PoiWithWaitingTime();
            poiWithWaitingTime.setPoi(poi);

            for (WaitingTime w : waitingTimesList) {
                if (w.getIdPoi() == poi.getId()) {
                    poiWithWaitingTime.setWaitingTime(w);
                    break;
                }
            }

            poisWithWaitingTimeList.add(poiWithWaitingTime);
        }

        return poisWithWaitingTimeList;
    }

    private static List<Poi> getAllPois(){
        return GetPoisFactory.getInstance().getAllPoisSync();
    }

    private static List<Poi> getPoisByType(String typeCollection){
        return GetPoisFactory.getInstance().getPoisByTypeSync(typeCollection);
    }

    private static List<WaitingTime> getWaitingTimes() {

        List<WaitingTime> waitingTimes;

        long waitingTimesDate = SecurePreferencesUtil.getLong("waiting_times_date", 0L);
        // Fresh means saved within the last 300000 ms. Saved at 1,000,000 with now at 1,200,000
        // gives 1,000,000 >= 900,000, so the cache is used; at 1,400,000 the bound is 1,100,000
        // and the server is asked. The default 0 sends the first call to the server.
        if (waitingTimesDate >= (new Date().getTime() - MAX_TIME_FOR_WAITING_TIMES_CACHE_IN_MS)) {

            // Arrays.asList wraps the stored array in a fixed-size list; an absent entry falls
            // back to the empty array.
            waitingTimes = Arrays.asList(SecurePreferencesUtil.getObject("waiting_times", new WaitingTime[]{}, WaitingTime[].class));

        } else {

            BonaResponse<List<WaitingTime>> waitingTimesResponse = ServerAccess.getWaitingTimes();

            // A failed request returns an empty list and writes nothing, so the timestamp stays
            // old and the next call tries the server again.
            if (!waitingTimesResponse.isSuccess()) {
                waitingTimes = new ArrayList<>();
            } else {

                List<PoiTrend> poiTrendList = GetPoiTrendFactory.getInstance().getPoiTrendsSync();

                waitingTimes = waitingTimesResponse.getResponseData();

                // Associate trend with waitingTimes
                for (WaitingTime w : waitingTimes) {
                    // Each waiting time gets the first trend whose id equals its trend id; without
                    // a match, its trend is left unset.
                    for (PoiTrend poiTrend : poiTrendList) {
                        if (poiTrend.getId() == w.getIdTrend()) {
                            w.setTrend(poiTrend);
                            break;
                        }
                    }
                }

                // The list is stored after trends are attached, and the timestamp is written only
                // once the list is stored.
                SecurePreferencesUtil.setObject("waiting_times", waitingTimes.toArray(new WaitingTime[waitingTimes.size()]));
                SecurePreferencesUtil.setLong("waiting_times_date", new Date().getTime());
            }

        }

        return waitingTimes;
    }
}
