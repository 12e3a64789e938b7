/*
 * Fetches the waiting times for one event from its /customer/times path, as a list of WaitingTime
 * entities wrapped in a BonaResponse.
 */
package net.norlanex.mwc.serveraccess;

import java.util.List;

import net.norlanex.mwc.entityobjects.WaitingTime;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

import retrofit.http.GET;
import retrofit.http.Path;

public interface BonaWaitingTimesService {

    @GET("/android/{bonaEventId}/customer/times")
    public BonaResponse<List<WaitingTime>> getWaitingTimes(@Path("bonaEventId") long bonaEventId);
}
