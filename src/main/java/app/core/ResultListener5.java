package app.core;

import com.google.firebase.events.Event;

/**
 * Callback that receives a single Event result.
 */
public interface ResultListener5 {
    void onResult(Event e);
}
