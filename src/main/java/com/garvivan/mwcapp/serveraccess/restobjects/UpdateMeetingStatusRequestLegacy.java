/*
 * Request bean that names a meeting by numeric id and carries the sender's profile id and a new
 * status as an int.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

/**
 * Both id and status are primitives, so a request whose setters were skipped carries 0 for each
 * rather than null.
 */
@Deprecated
public class UpdateMeetingStatusRequestLegacy {
    private String fromProfileId;
    private long id;
    private int status;

    public UpdateMeetingStatusRequestLegacy() {
    }

    public String getFromProfileId() {
        return fromProfileId;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setFromProfileId(String fromProfileId) {
        this.fromProfileId = fromProfileId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
