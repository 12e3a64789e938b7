/*
 * Keeps the listeners of a task and sends every state change to each of them, in the order they
 * were added; subclasses call notifyListeners as they run.
 */
package com.quadarix.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for tasks that report their state to listeners.
 */
abstract class BaseTask {

    final List listeners = new ArrayList();
    public interface StartCallback {
        void onStart();
    }

    public interface CompletionCallback {
        void onComplete();
    }

    public void addListener(TaskStateListener listener) {
        // The contains check uses equals, so the same listener is never added twice.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public void notifyListeners(TaskState state) {
        for (Object listener : listeners) {
            ((TaskStateListener) listener).onStateChanged(state);
        }
    }
}
