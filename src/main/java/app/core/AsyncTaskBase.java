package app.core;

import android.os.AsyncTask;

/**
 * The app's background task: runInBackground runs off the main thread, onLoaded gets its result
 * on the main thread unless the task was cancelled first.
 */
public abstract class AsyncTaskBase<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected abstract Result runInBackground(Params... params);

    protected void onLoaded(Result result) {
    }

    @Override
    protected Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Result result) {
        onLoaded(result);
    }

    public final boolean isFinished() {
        return getStatus() == Status.FINISHED;
    }
}
