/*
 * Keeps one process-wide LocalStorage for the app key and runs its writes (events, properties,
 * collection objects) on AsyncTask background threads, while reads such as getProperty and
 * loadProperties run on the caller's thread. After start(), a Timer fires 3 s later and then every
 * two minutes; in the Ready state it records device activity and triggers an upload. Uploads from
 * the timer or from uploadAsync both go through processEventsAsync, SubmitEventsAsyncTask and
 * submitEvents. submitEvents takes a size-capped batch of stored events and, depending on the
 * server status, drops the batch or returns it to the queue. shutdown() stops the timer and later
 * closes the storage and clears the singleton.
 */
package com.dortaro.moca.core;

import android.os.AsyncTask;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.cloud.Cloud;
import com.dortaro.moca.cloud.HTTPs;
import com.dortaro.moca.trackers.EventTracker;
import com.dortaro.moca.utils.MLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StorageManager {

    /**
     * Delay before the timer's first run, so the first upload attempt comes 3 s after start().
     */
    private static final long FIRST_SEND_DELAY_MS = 3000;
    private static final long DO_REQUESTS_FREQUENCY_MS = 2 * 60 * 1000; // two minutes
    /**
     * Byte cap passed to selectEvents, so one upload carries at most 256 * 1024 = 262144 bytes of
     * events.
     */
    private static final long MAX_BYTES_EVENTS_REQUEST = 256 * 1024; // 256 Kbytes

    /**
     * Container that getProperty reads global properties from.
     */
    private static final String GLOBAL_CONTAINER = ".sys";


    /**
     * Created under the class lock in getOrCreateInstance and set back to null by ShutdownTask.
     */
    private static StorageManager TheStorage = null;

    /**
     * Only the first call uses the context; later calls return the existing instance and ignore
     * their argument.
     */
    public static StorageManager getOrCreateInstance(MOCA.LibContext context) {
        synchronized (StorageManager.class) {
            if (TheStorage == null) {
                TheStorage = new StorageManager(context);
            }
            return TheStorage;
        }
    }

    /**
     * Read without locking; returns null before the first getOrCreateInstance and after a shutdown
     * has completed.
     */
    public static StorageManager getInstance() {
        return TheStorage;
    }

    private MOCA.LibContext _context;
    private LocalStorage _storage;
    private Timer _timer;


    private StorageManager(MOCA.LibContext context) {
        _context = context;
        _storage = new LocalStorage(context.getApplication(),context.getAppKey());
    }


    // Starts storage operations
    public void start() {
        startTimers();
    }

    // Stops storage operations but preserves storage
    public void stop() {
        stopTimers();
    }


    /**
     * The timer stops at once, but the storage is closed only later, in ShutdownTask.onPostExecute
     * on the main thread. Until then, getInstance still returns this instance.
     */
    public void shutdown() {
        synchronized (getClass()) {
            stopTimers();
            new ShutdownTask().execute();
        }
    }

    // Direct access to storage.
    // Use only from WORKER THREAD
    public LocalStorage edit() {
        return _storage;
    }

    ////////////////////////////
    // EVENTS
    ////////////////////////////

    public boolean addEventAsync(Event e) {
        // Always returns true, before the event is stored; the task's result from addEvents is not
        // passed back.
        new AddEventAsyncTask().execute(e);
        return true;
    }

    public void uploadAsync() {
        processEventsAsync();
    }

    ////////////////////////////
    // PROPERTIES
    ////////////////////////////

    public Object getProperty(Dimension dim) {
        return _storage.getProperty(GLOBAL_CONTAINER, dim.getName());
    }

    public String getStringProperty(Dimension dim) {
        Object value = getProperty(dim);
        // Null when the property is absent; any other value is returned as its toString().
        return (value != null) ?  value.toString() : null;
    }

    // set property asynchronously
    public void setPropertyAsync(String container, Dimension dim, Object value) {
        setPropertyAsync(container, dim.getName(), value);
    }

    public void setPropertyAsync(String container, String propertyName, Object value) {
        // Arguments are positional: SetPropertyAsyncTask reads container, name and value back as
        // args[0..2].
        new SetPropertyAsyncTask().execute(container, propertyName, value);
    }

    public void setPropertiesAsync(String container, PropertyContainer properties) {
        new SetPropertiesAsyncTask().execute(container, properties);
    }


    /**
     * Synchronous: runs on the caller's thread and throws the storage's IOException.
     */
    public PropertyContainer loadProperties(String container) throws IOException {
        return _storage.loadProperties(container);
    }

    public Map<String, PropertyContainer> loadCollection(String collectionId) throws IOException {
        return _storage.loadCollection(collectionId);
    }


    ////////////////////////////
    // COLLECTIONS
    ////////////////////////////

    // upsert collection object
    public boolean upsertCollectionObjectAsync(String collectionId, String objectId, PropertyContainer pc) {
        // Returns true at once; the boolean from upsertCollectionObject in the task is discarded.
        new UpsertCollectionObjectAsyncTask().execute(collectionId, objectId, pc);
        return true; // TODO: change to the ID of upserted object
    }

    ////////////////////////////
    // PRIVATE
    // TIMER LOGIC
    ////////////////////////////

    void startTimers() {
        MLog.d("Start timers");
        // The null check makes repeated start() calls create only one timer. The timer runs first
        // at 3000 ms and then every 120000 ms.
        if (_timer == null) {
            _timer = new Timer();
            _timer.scheduleAtFixedRate(new DoRequestTimerTask(), FIRST_SEND_DELAY_MS, DO_REQUESTS_FREQUENCY_MS);
        }
    }

    void stopTimers() {
        MLog.d("Stop timers");
        if (_timer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and startTimers
            // builds a new one.
            _timer.cancel();
            _timer = null;
        }
    }


    // Flushes locally stored events to server
    void processEventsAsync() {
        // Uploads are skipped entirely until the SDK reports it is initialized.
        if (!MOCA.initialized()) {
            MLog.v("Ignoring submit events because MOCA SDK is not initialized");
        } else {
            MLog.v("processEventsAsync");
            new SubmitEventsAsyncTask().execute();
        }
    }



    /**
     * Returns true only when there was nothing to send or the server returned Success. Failed
     * preconditions, a null selection, either error status and exceptions all give false.
     */
    private boolean submitEvents() {
        boolean submitted = false;
        // Locking on this serializes submissions, so overlapping timer and uploadAsync runs never
        // select or settle batches at the same time.
        synchronized (this) {
            // Copied to locals so the checks and later calls use the same references even if
            // ShutdownTask clears the fields, since it locks _storage, not this.
            final MOCA.LibContext context = _context;
            final LocalStorage storage = _storage;
            // Check precondition: Ready state and Internet connection
            if (context != null && storage != null
                    && context.getState() == MOCA.LibContext.LibState.Ready && context.hasInternetConnection()) {
                // Events beyond the byte cap stay stored for a later tick.
                List<Event> events = storage.selectEvents(MAX_BYTES_EVENTS_REQUEST);
                if (events != null) {
                    if (events.size() == 0) {
                        MLog.d("There are no events to process");
                        // An empty store counts as a successful submission.
                        submitted = true;
                    } else {
                        if (MLog.isVerboseEnabled()) {
                            MLog.v("Submit %d events", events.size());
                        }
                        try {
                            HTTPs.StatusCode stCode = Cloud.get().uploadEvents(events);
                            switch (stCode) {
                                case Success:
                                    // On success the sent batch is removed, so it is never
                                    // uploaded twice.
                                    storage.dropEvents(events);
                                    MLog.d("Uploaded " + events.size() + " event(s)");
                                    submitted = true;
                                    break;
                                case ErrorAndRetry: // server error, will process later
                                    // The events stay stored; clearing the flag lets a later
                                    // selectEvents pick them again.
                                    storage.clearProcessingFlagForEvents(events);
                                    MLog.e("Send events failed due to server error. Will try later.");
                                    break;
                                case ErrorAndNoRetry: // non recoverable error. drop and continue
                                    MLog.e("Send events failed due to client error. Dropping " +events.size()+ " events");
                                    storage.dropEvents(events); //  BAD. Dropping those events makes data to get lost.
                                    break;
                                default:
                                    MLog.wtf("Unsupported MOCA status code " + stCode);
                            }
                        } catch (Exception e) {
                            MLog.e("execSubmitEvents failed. Will try later", e);
                            // Need to clear the processing flag to make the events be collected later
                            storage.clearProcessingFlagForEvents(events);
                        }
                    }
                }
            }
        }
        return submitted;
    }


    // Task for upsert a collection object
    private class UpsertCollectionObjectAsyncTask extends AsyncTask<Object, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Object... args) {

            boolean result = false;
            // Arguments arrive in the order upsertCollectionObjectAsync passes them. Any
            // exception, including one raised after the storage is closed, is caught and logged,
            // and the task returns false.
            String collectionId = (String) args[0];
            String objectId = (String) args[1];
            PropertyContainer pc = (PropertyContainer) args[2];
            try {
                result = _storage.upsertCollectionObject(collectionId, objectId, pc);

            } catch (Exception e) {
                MLog.wtf("upsertCollectionObject ('" + collectionId + "','" + objectId + "',  ?) task failed", e);
            }
            return result;
        }
    }

    // Task for closing the storage and releasing the singleton.
    private class ShutdownTask extends AsyncTask<Object, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Object... args) {
            // No background work; it exists so that the closing step runs in onPostExecute on the
            // main thread.
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(final Boolean isok) {
            if (_storage != null) {
                // Closing the storage, clearing the fields and clearing the singleton happen under
                // one lock on the storage object.
                synchronized (_storage) {
                    _storage.close();
                    _storage = null;
                    _context = null;
                    StorageManager.TheStorage = null;
                }
            }
        }
    }

    // Task for modify a property
    private class SetPropertyAsyncTask extends AsyncTask<Object, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Object... args) {

            boolean result = false;
            String container = (String) args[0];
            String propertyName = (String) args[1];
            Object value = args[2];
            try {
                _storage.setProperty(container, propertyName, value);
                result = true;
            } catch (Exception e) {
                MLog.wtf("setProperty ('" + container + "','" + propertyName + "',  ?) task failed", e);
            }
            return result;
        }
    }


    // Task for bulk properties modification
    private class SetPropertiesAsyncTask extends AsyncTask<Object, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Object... args) {

            boolean result = false;
            String container = (String) args[0];
            PropertyContainer pc = (PropertyContainer) args[1];
            try {
                // Returns null rather than false when the storage is already gone, which tells an
                // absent storage apart from a failed write.
                if (_storage != null) {
                    _storage.setProperties(container, pc);
                } else
                    return null; // No exception thrown
                result = true;
            } catch (Exception e) {
                MLog.wtf("setProperties task failed", e);
            }
            return result;
        }
    }


    // Task for adding an event
    private class AddEventAsyncTask extends AsyncTask<Event, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Event... events) {
            // Reads the field once so the null check and the call use the same storage; the task
            // gives false after shutdown.
            final LocalStorage storage = _storage;
            return storage != null && storage.addEvents(events);
        }
    }

    // Task for flushing events to server
    private class SubmitEventsAsyncTask extends AsyncTask<Object, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Object... args) {
            return submitEvents();
        }
    }


    // Timer task for process events and trigger periodic tasks
    private class DoRequestTimerTask extends TimerTask {

        @Override
        public void run() {
            // The catch keeps an exception from escaping run(), because an uncaught exception in a
            // TimerTask ends the Timer's thread and every later run.
            try {
                safeRun();
            } catch (Exception e) {
                MLog.e("Timer task failed", e);
            }
        }

        private void safeRun() {
            // Outside the Ready state the tick does nothing: no activity is tracked and nothing is
            // uploaded.
            if (_context.getState() == MOCA.LibContext.LibState.Ready) {
                // Track the device as active
                EventTracker tracker = _context.getTracker();
                if (tracker != null) {
                    tracker.trackActive();
                }
                processEventsAsync();
            }
        }
    }


}
