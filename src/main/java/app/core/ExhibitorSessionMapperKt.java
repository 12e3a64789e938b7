/*
 * Builds a RelExhibitorCbaSession from stored exhibitor session data plus the exhibitor it belongs
 * to. seqNo, ownerId and relatedId are copied from the exhibitor session entity, and the session
 * entity, when present, is converted with SpeakerMapper.toSession.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorCbaSession;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExhibitorSessionMapperKt {
    public static final RelExhibitorCbaSession toCbaSession(ExhibitorCbaSessionData exhibitorCbaSessionData, Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter(exhibitorCbaSessionData, "<this>");
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        RelExhibitorCbaSession relExhibitorCbaSession = new RelExhibitorCbaSession();
        relExhibitorCbaSession.setSeqNo(exhibitorCbaSessionData.getExhibitorSessionEntity().getSeqNo());
        relExhibitorCbaSession.setOwnerId(exhibitorCbaSessionData.getExhibitorSessionEntity().getOwnerId());
        relExhibitorCbaSession.setRelatedId(exhibitorCbaSessionData.getExhibitorSessionEntity().getRelatedId());
        relExhibitorCbaSession.setExhibitor(exhibitor);
        SessionEntity session = exhibitorCbaSessionData.getSession();
        // A missing session yields a relation with a null session instead of failing, so readers
        // of the result must allow for it.
        relExhibitorCbaSession.setSession(session != null ? core.SpeakerMapper.toSession(session) : null);
        return relExhibitorCbaSession;
    }
}
