/*
 * Fetches a QR image as a Bitmap from the server in the background, using the context given at
 * construction.
 */
package net.norlanex.mwc.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class GetQrAsyncTask extends AsyncTask<Void, Void, BonaResponse<Bitmap>> {

    /**
     * The context is held until the task runs and is passed to ServerAccess.getQr.
     */
    private Context context;

    public GetQrAsyncTask(Context context) {
        this.context = context;
    }
    @Override
    protected BonaResponse<Bitmap> doInBackground(Void... params) {
        return ServerAccess.getQr(context);
    }
}
