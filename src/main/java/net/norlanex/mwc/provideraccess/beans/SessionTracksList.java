/*
 * Pairs a track name with an int priority as a Serializable value; both are set in the constructor
 * and can be changed through setters.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * A track of the agenda and its priority.
 */
public class SessionTracksList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * No range or ordering is enforced here; any sorting by priority is up to the caller.
     */
    private int priority;

    public SessionTracksList(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
