package app.core;

import android.os.AsyncTask;

/**
 * A background task that takes its params as varargs and hands its result back on the main
 * thread (an AsyncTask without progress).
 */
public abstract class VarargsCommand<P, R> extends AsyncTask<P, Void, R> {
}
