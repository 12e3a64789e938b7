/*
 * Names a meeting by id, the status to set and the visitor making the change; unlike the other
 * request bodies here, it implements Serializable directly instead of extending BonaRequest.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * Body of /updateMeetingStatus: the meeting, its new status and who changes it.
 */
public class UpdateMeetingStatusRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private int status;
    /**
     * Boxed Long, so it may be left null, while id and status are primitives that read 0 until
     * set.
     */
    private Long fromVisitor;

    public UpdateMeetingStatusRequest() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getFromVisitor() {
        return fromVisitor;
    }

    public void setFromVisitor(Long fromVisitor) {
        this.fromVisitor = fromVisitor;
    }
}
