/*
 * Sends an old and a new device id to the server through BonaClient on an AsyncTask worker thread,
 * then passes the BonaResponse to the listener. doInBackground and onPostExecute are the untyped
 * AsyncTask hooks; they only cast and delegate to requestEquivalence and deliverResult.
 */
package app.core;

import android.os.AsyncTask;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import core.BonaClient;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class DeviceIdEquivalenceTask extends AsyncTask {
    public final Function1 listener;
    public final String newDeviceId;
    public final String oldDeviceId;

    public DeviceIdEquivalenceTask(String oldDeviceId, String newDeviceId, Function1 listener) {
        Intrinsics.checkNotNullParameter(oldDeviceId, "oldDeviceId");
        Intrinsics.checkNotNullParameter(newDeviceId, "newDeviceId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.oldDeviceId = oldDeviceId;
        this.newDeviceId = newDeviceId;
        this.listener = listener;
    }

    public BonaResponse requestEquivalence(Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        BonaResponse response = BonaClient.sendDeviceIdEquivalence(this.oldDeviceId, this.newDeviceId);
        // A null response from the client throws here instead of reaching the listener.
        Intrinsics.checkNotNullExpressionValue(response, "postDeviceIdEquivalence(...)");
        return response;
    }

    public void deliverResult(BonaResponse bonaResponse) {
        super.onPostExecute(bonaResponse);
        // Runs from onPostExecute, so the listener is invoked on the thread AsyncTask uses for
        // results, the main thread.
        this.listener.invoke(bonaResponse);
    }

    @Override
    public Object doInBackground(Object[] params) {
        return requestEquivalence((Void[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        deliverResult((BonaResponse) result);
    }
}
