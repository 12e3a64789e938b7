/*
 * A callback that receives the new TaskState whenever a state change is reported.
 */
package com.quadarix.core;

interface StateListener {

    public void onStateChanged(TaskState state);
}
