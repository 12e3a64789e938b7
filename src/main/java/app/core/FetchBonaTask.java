/*
 * Background task that fetches one networking item for the request id given at construction.
 * runInBackground delegates to fetchResponse, which calls BonaClient.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import core.BonaClient;

public class FetchBonaTask extends AsyncTaskBase<Void, Void, BonaResponse> {

    public long requestId;

    public FetchBonaTask(long requestId){
        this.requestId = requestId;
    }

    public BonaResponse fetchResponse(Void... params) {
         return BonaClient.fetchNetworkingItem(requestId);
    }

    @Override public BonaResponse runInBackground(Void... params) {
        return fetchResponse(params);
    }

}
