/*
 * Uploads the first bitmap passed to execute off the main thread and returns the server's string
 * response; any further bitmaps are ignored.
 */
package net.norlanex.mwc.asynctask;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class UploadPhotoAsyncTask extends AsyncTask<Bitmap, Void, BonaResponse<String>> {
    @Override
    protected BonaResponse<String> doInBackground(Bitmap... params) {
        return ServerAccess.uploadPhoto(params[0]);
    }
}
