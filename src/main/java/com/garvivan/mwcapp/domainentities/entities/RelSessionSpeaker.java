/*
 * Links one session to one speaker by id, with a role string and optional resolved Session and
 * Speaker objects, and turns that link into a PersonItemUi for display. The ids come from the
 * constructor or the setters. The two object fields stay null until a caller sets them, so
 * toPersonItemUi only yields an item once setSpeaker has run.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.core.PersonItemUi;
import app.core.UiHelpers;

public class RelSessionSpeaker implements Serializable {

    private static final long serialVersionUID = 1L;

    private long seqNo;
    private long ownerId;// session Id
    private long relatedId; // speaker Id
    private String role;
    /**
     * These objects and the ids are set independently: setSpeaker never touches relatedId and
     * setRelatedId never touches speaker, so a caller changing one must keep the other in step.
     */
    private Session session;
    private Speaker speaker;

    public RelSessionSpeaker(long seqNo, long ownerId, long relatedId, @NonNull String role) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.role = role;
    }

    public RelSessionSpeaker() {
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public String getRole() {
        return role;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public Session getSession() {
        return session;
    }

    public Speaker getSpeaker() {
        return speaker;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setSpeaker(Speaker speaker) {
        this.speaker = speaker;
    }

    /***
     * Extra methods for entity -> UI mapping
     *
     */

    public PersonItemUi toPersonItemUi() {

        PersonItemUi personItemUi = null;

        Speaker linkSpeaker = this.getSpeaker();

        // With no attached speaker the method returns null rather than an empty item, so callers
        // must null-check the result.
        if (linkSpeaker != null) {

            String mugshotUrl = null;

            if (linkSpeaker.getMugShotUrl() != null) {
                mugshotUrl = linkSpeaker.getMugShotUrl();
            }

            // The display name is the speaker's first and last names combined by
            // UiHelpers.joinTwoParts. The role comes from this link, not from the speaker, so one
            // speaker can show different roles in different sessions.
            personItemUi = new PersonItemUi(
                    UiHelpers.joinTwoParts(linkSpeaker.getFirstNames(),
                            linkSpeaker.getLastNames()),
                    linkSpeaker.getJobTitle(),
                    linkSpeaker,
                    mugshotUrl,
                    linkSpeaker.getCompanyName(),
                    this.getRole()
            );

        }


        return personItemUi;
    }

}
