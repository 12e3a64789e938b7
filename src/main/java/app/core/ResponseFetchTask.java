package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

public class ResponseFetchTask extends AsyncTaskBase   {

    public int type;
    public long id;


    public ResponseFetchTask (long id, int type) {
        this.id         = id;
        this.type = type;
    }

    public BonaResponse fetchResponse(Void... writeData) {
        return BonaClient.updateMeetingStatus(id, type);
    }


    /**
     * The cast params are not used; the call depends only on id and type.
     */
    @Override public Object doInBackground(Object[] params) {
        return fetchResponse((Void[]) params);
    }

}
