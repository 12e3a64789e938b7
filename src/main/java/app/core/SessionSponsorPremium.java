package app.core;

import java.io.Serializable;

/**
 * A premium sponsor of a session: the session (owner), the sponsor (related) and its position, a
 * row of session_sponsor_premium.
 */
public class SessionSponsorPremium implements Serializable {
    private long ownerId;
    private long relatedId;
    private long seqNo;
}
