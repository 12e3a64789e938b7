/*
 * Background task that sends a meeting status update for the stored id and type through BonaClient
 * and returns the BonaResponse; the Void parameters are ignored.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import core.BonaClient;

public class ResponseFetchTask extends AsyncTaskBase<Void, Void, BonaResponse> {

    public int type;
    public long id;


    public ResponseFetchTask (long id, int type) {
        this.id         = id;
        this.type = type;
    }

    public BonaResponse fetchResponse(Void... writeData) {
        return BonaClient.updateMeetingStatus(id, type);
    }


    @Override public BonaResponse runInBackground(Void... params) {
        return fetchResponse(params);
    }

}
