package app.core;

/**
 * A session_exhibitor row with its session and exhibitor (each null when that row is missing).
 */
public final class SessionExhibitorData {
    public final SessionExhibitor relation;
    public final SessionEntity session;
    public final ExhibitorRow exhibitor;

    public SessionExhibitorData(SessionExhibitor relation, SessionEntity session, ExhibitorRow exhibitor) {
        this.relation = relation;
        this.session = session;
        this.exhibitor = exhibitor;
    }
}
