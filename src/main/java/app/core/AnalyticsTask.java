/*
 * Runs an event-parameter sync on an AsyncTask worker thread: doInBackground calls sendAnalytics,
 * which takes the current event id and the main database's event and sync DAOs and passes them,
 * with the injected AppConfig, to syncEventParams.
 */
package app.core;

import android.os.AsyncTask;

import kotlin.Lazy;

public class AnalyticsTask extends AsyncTask {
    public Lazy eventLazy = ServiceLocator.inject(AppConfig.class);

    public Void sendAnalytics(Void... voids) {
        long eventId = CurrentEvent.getEventId();
        MainDatabaseHolder stagehandEntityHolder = MainDatabaseHolder.instance;
        UpcomingEventsHelper.INSTANCE.syncEventParams(
                eventId,
                stagehandEntityHolder.getDatabase().eventDao(),
                stagehandEntityHolder.getDatabase().syncEventDao(),
                (AppConfig) eventLazy.getValue()
        );
        return null;
    }

    @Override
    public Object doInBackground(Object[] input) {
        return sendAnalytics();
    }
}
