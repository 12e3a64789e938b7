package app.core;

import com.garvivan.mwcapp.domainentities.entities.EventDay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public abstract class EventDayMappers {
    /**
     * Maps a stored day to the domain EventDay. Id, name and label pass through unchanged. Because
     * of the timestamp fallback, mapping the same entity twice can give different results.
     */
    public static final EventDay toEventDay(EventDayRow entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        Integer offset;
        Long runningTime;
        Long bonaEventId;
        // A missing offset and running time fall back to 0, a missing event id to the current time.
        return new EventDay(entity.getId(), entity.getName(),
                Integer.valueOf((offset = entity.getTimezoneOffset()) != null ? offset.intValue() : 0),
                (runningTime = entity.getRunningTime()) != null ? runningTime.longValue() : 0L, entity.getType(),
                (bonaEventId = entity.getBonaEventId()) != null ? bonaEventId.longValue() : CurrentEvent.now());
    }

    public static final List toEventDays(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Presized to the list size. Order is kept. Every element must be an EventDayRow, or
        // the cast throws ClassCastException.
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            result.add(toEventDay((EventDayRow) iterator.next()));
        }

        return result;
    }
}
