package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A day the visitor can attend: its name (dd-MM-yyyy) and the event day id.
 */
public class AttendingDay implements Serializable {

    private static final long serialVersionUID = 1L;

    private String numDay;
    private Long id;

    public AttendingDay(String numDay, Long id) {
        this.numDay = numDay;
        this.id = id;
    }

    public String getNumDay() {
        return numDay;
    }

    public void setNumDay(String numDay) {
        this.numDay = numDay;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
