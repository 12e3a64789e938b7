/*
 * Pairs a CbaSessionRecord with an optional SessionEntity and gives the pair value equality and
 * hashing over both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorCbaSessionData {
    public final CbaSessionRecord exhibitorSessionEntity;
    public final SessionEntity session;

    /**
     * Throws if exhibitorSessionEntity is null. sessionEntity is stored as given, null included.
     */
    public ExhibitorCbaSessionData(CbaSessionRecord exhibitorSessionEntity, SessionEntity sessionEntity) {
        Intrinsics.checkNotNullParameter(exhibitorSessionEntity, "exhibitorSessionEntity");
        this.exhibitorSessionEntity = exhibitorSessionEntity;
        this.session = sessionEntity;
    }

    public final CbaSessionRecord getExhibitorSessionEntity() {
        return this.exhibitorSessionEntity;
    }

    public final SessionEntity getSession() {
        return this.session;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExhibitorCbaSessionData)) {
            return false;
        }
        ExhibitorCbaSessionData exhibitorCbaSessionData = (ExhibitorCbaSessionData) obj;
        // Intrinsics.areEqual is a null-safe equals, so two instances whose sessions are both null
        // can still be equal.
        return Intrinsics.areEqual(this.exhibitorSessionEntity, exhibitorCbaSessionData.exhibitorSessionEntity) && Intrinsics.areEqual(this.session, exhibitorCbaSessionData.session);
    }

    public int hashCode() {
        // The record's hash is multiplied by 31 and the session's hash is added, with a null
        // session adding 0. For example, record hash 2 and session hash 5 give 67.
        int hashCode = this.exhibitorSessionEntity.hashCode() * 31;
        SessionEntity sessionEntity = this.session;
        return hashCode + (sessionEntity == null ? 0 : sessionEntity.hashCode());
    }

    public String toString() {
        CbaSessionRecord cbaSessionRecord = this.exhibitorSessionEntity;
        SessionEntity sessionEntity = this.session;
        return "ExhibitorCbaSessionData(exhibitorSessionEntity=" + cbaSessionRecord + ", session=" + sessionEntity + ")";
    }
}
