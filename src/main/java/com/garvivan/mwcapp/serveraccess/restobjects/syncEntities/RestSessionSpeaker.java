package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

/**
 * A speaker of a session as the session's sync entry lists it: the session (owner), the speaker
 * (related), its position and the speaker's role (a row of session_speaker).
 */
public class RestSessionSpeaker implements Serializable {
    private long ownerId;
    private long relatedId;
    private long seqNo;
    private String role;
}
