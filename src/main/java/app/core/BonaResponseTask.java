package app.core;

import android.os.AsyncTask;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

public class BonaResponseTask extends AsyncTask {
    public BonaResponse fetchResponse(Void... params) {
        return ServerAccess.getBonaResponse();
    }

    @Override
    public Object doInBackground(Object[] params) {
        // params must really be a Void[] array, or this cast throws.
        return fetchResponse((Void[]) params);
    }
}
