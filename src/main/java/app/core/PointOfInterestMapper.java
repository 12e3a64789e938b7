package app.core;

import com.garvivan.mwcapp.domainentities.entities.RelSessionPointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts session location rows into session–point-of-interest relation entities.
 */
public abstract class PointOfInterestMapper {
    public static final RelSessionPointOfInterest toRelSessionPointOfInterest(SessionLocationData sessionLocationData, Session session) {
        Intrinsics.checkNotNullParameter(sessionLocationData, "<this>");
        Intrinsics.checkNotNullParameter(session, "session");
        RelSessionPointOfInterest relSessionPointOfInterest = new RelSessionPointOfInterest();
        // Owner id, related id and sequence number are copied from the session location record,
        // while the session comes from the caller.
        relSessionPointOfInterest.setOwnerId(sessionLocationData.getSessionLocation().getOwnerId());
        relSessionPointOfInterest.setRelatedId(sessionLocationData.getSessionLocation().getRelatedId());
        relSessionPointOfInterest.setSeqNo(sessionLocationData.getSessionLocation().getSeqNo());
        relSessionPointOfInterest.setSession(session);
        PointOfInterestEntity location = sessionLocationData.getLocation();
        // A missing location gives a null point of interest. Mask 1 makes the boolean take its
        // default, so the false passed is ignored.
        relSessionPointOfInterest.setPointOfInterest(location != null ? PointOfInterestConverter.toPointOfInterest$default(location, false, 1, null) : null);
        return relSessionPointOfInterest;
    }

    /**
     * Produces one entity per input element, in the same order, all sharing the same session. An
     * empty list gives an empty list.
     */
    public static final List<RelSessionPointOfInterest> toRelSessionPointsOfInterest(List<SessionLocationData> list, Session session) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(session, "session");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<SessionLocationData> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toRelSessionPointOfInterest((SessionLocationData) it.next(), session));
        }
        return arrayList;
    }
}
