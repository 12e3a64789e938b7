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
    public static final EventDay toEventDay(EventDayEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        Integer order;
        Long date;
        Long timestamp;
        // Missing order and date fall back to 0, a missing timestamp to the current time.
        return new EventDay(entity.getId(), entity.getName(),
                Integer.valueOf((order = entity.getOrder()) != null ? order.intValue() : 0),
                (date = entity.getDate()) != null ? date.longValue() : 0L, entity.getLabel(),
                (timestamp = entity.getTimestamp()) != null ? timestamp.longValue() : ClockProvider.now());
    }

    public static final List toEventDays(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Presized to the list size. Order is kept. Every element must be an EventDayEntity, or
        // the cast throws ClassCastException.
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            result.add(toEventDay((EventDayEntity) iterator.next()));
        }

        return result;
    }
}
