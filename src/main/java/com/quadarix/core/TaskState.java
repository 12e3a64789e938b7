/*
 * The lifecycle states of a task, each printed as its lowercase label. Only FINISHED counts as
 * finished; CANCELLED and FAILED do not.
 */
package com.quadarix.core;

enum TaskState {
    PENDING("pending"),
    READY("ready"),
    EXECUTING("executing"),
    CANCELLED("cancelled"),
    FINISHED("finished"),
    FAILED("failed");

    private final String label;

    TaskState(String label) {
        this.label = label;
    }

    public boolean isFinished() {
        return this == FINISHED;
    }

    @Override
    public String toString() {
        return label;
    }
}
