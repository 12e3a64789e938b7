package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

public class FetchBonaTask extends AsyncTaskBase<Void, BonaResponse> {

    public long requestId;

    /**
     * The id is fixed here. Params passed to fetchResponse are ignored.
     */
    public FetchBonaTask(long requestId){
        this.requestId = requestId;
    }

    @Override
    public BonaResponse fetchResponse(Void... params) {
         return BonaApiClient.fetchNetworkingItem(requestId);
    }

}
