package app.core;

import android.graphics.Bitmap;

import core.BonaClient;

/**
 * Uploads a profile photo (the first bitmap given to execute) in the background with
 * BonaClient.uploadPhoto; the server's answer (a BonaResponse holding the new photo URL) reaches
 * onResult on the main thread, unless the task was cancelled first.
 */
public abstract class UploadPhotoTask<T> extends AsyncTaskBase<Bitmap, Void, T> {

    @Override
    @SuppressWarnings("unchecked")
    protected T runInBackground(Bitmap... bitmaps) {
        return (T) BonaClient.uploadPhoto(bitmaps[0]);
    }

    @Override
    protected final void onLoaded(T result) {
        onResult(result);
    }

    public void onResult(T result) {
    }
}
