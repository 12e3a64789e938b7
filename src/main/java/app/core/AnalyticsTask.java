package app.core;

import android.os.AsyncTask;

public class AnalyticsTask extends AsyncTask {
    /**
     * AppConfig is resolved through the lazy only on its first getValue call, inside
     * sendAnalytics.
     */
    public Lazy eventLazy = ServiceLocator.inject(AppConfig.class);

    public Void sendAnalytics(Void... voids) {
        // One timestamp is taken before the sync and used for the whole run.
        long timestamp = Clock2.now();
        MainDatabaseHolder stagehandEntityHolder = MainDatabaseHolder.INSTANCE;
        UpcomingEventsHelper.syncEventParams(
                timestamp,
                stagehandEntityHolder.getDatabase().eventsDao(),
                stagehandEntityHolder.getDatabase().eventParamsDao(),
                (AppConfig) eventLazy.getValue()
        );
        // Nothing is produced; the work is the sync side effect.
        return null;
    }

    @Override
    public Object doInBackground(Object[] input) {
        return sendAnalytics((Void[]) input);
    }
}
