/*
 * Resolves session details for an event id from a map, falling back to the current event's entry
 * and then to a newly built default.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.Map;

public final class EventParamsProvider {
    public final Map paramsByEventId;
    public final BonaEventId currentEventId;

    public EventParamsProvider(Map<BonaEventId, SessionDetailInfo> params, BonaEventId currentEventId) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(currentEventId, "currentEvent");
        this.paramsByEventId = params;
        this.currentEventId = currentEventId;
    }

    public final SessionDetailInfo getParams(BonaEventId bonaEventId) {
        Intrinsics.checkNotNullParameter(bonaEventId, "bonaEventId");
        Object result = paramsByEventId.get(bonaEventId);
        if (result == null) {
            result = (SessionDetailInfo) paramsByEventId.get(currentEventId);
            if (result == null) {
                // Reached only when neither id has an entry; the default is created on each such
                // call and not put into the map, so callers get distinct objects.
                result = new SessionDetailInfo(new AppConfig(currentEventId));
            }
        }
        return (SessionDetailInfo) result;
    }
}
