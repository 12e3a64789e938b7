package com.quadarix.core;

/** Told of each state a background task goes through. */
public interface TaskStateListener {
    void onStateChanged(TaskState state);
}
