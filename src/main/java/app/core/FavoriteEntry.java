package app.core;

/**
 * A relation_attributes_session row with the session it is about (null when that row is missing).
 */
public final class FavoriteEntry {
    public final RelationAttributesSessionEntity relation;
    public final SessionEntity session;

    public FavoriteEntry(RelationAttributesSessionEntity relation, SessionEntity session) {
        this.relation = relation;
        this.session = session;
    }
}
