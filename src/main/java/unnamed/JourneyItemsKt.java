/*
 * Builds a new list in which an item's time is blanked when it repeats the time of the item just
 * before it, so a run of items sharing a time shows that time once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class JourneyItemsKt {
    public static final List<ScheduleItem> blankRepeatedHeaders(List<? extends ScheduleItem> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(list.size());
        Iterator<? extends ScheduleItem> it = list.iterator();
        String previousTime = null;
        while (it.hasNext()) {
            ScheduleItem scheduleItem = it.next();
            // A time equal to the previous item's is shown blank
            String time = Intrinsics.areEqual(scheduleItem.getTime(), previousTime) ? "" : scheduleItem.getTime();
            previousTime = scheduleItem.getTime();
            // Each known item kind is rebuilt through its copy helper with the computed time; any
            // other kind is added unchanged.
            if (scheduleItem instanceof ScheduleItem.TimedItem.Session) {
                scheduleItem = ScheduleItem.TimedItem.Session.copyWithDefaults((ScheduleItem.TimedItem.Session) scheduleItem, 0L, 0L, time, null, false, null, 0L, 0L, null, null, 0L, null, null, null, null, null, 65531, null);
            } else if (scheduleItem instanceof ScheduleItem.TimedItem.Exhibitor) {
                scheduleItem = ScheduleItem.TimedItem.Exhibitor.copyWithDefaults((ScheduleItem.TimedItem.Exhibitor) scheduleItem, 0L, time, 0L, null, false, null, 0L, null, null, null, 1021, null);
            } else if (scheduleItem instanceof ScheduleItem.TimedItem.Attendee) {
                scheduleItem = ScheduleItem.TimedItem.Attendee.copyWithDefaults((ScheduleItem.TimedItem.Attendee) scheduleItem, 0L, 0L, time, null, false, null, null, null, null, false, false, 2043, null);
            } else if (scheduleItem instanceof ScheduleItem.TimedItem.Food) {
                scheduleItem = ScheduleItem.TimedItem.Food.copyWithDefaults((ScheduleItem.TimedItem.Food) scheduleItem, 0L, 0L, time, null, null, null, null, 0L, null, null, 1019, null);
            } else if (scheduleItem instanceof ScheduleItem.Info) {
                scheduleItem = ScheduleItem.Info.copyWithDefaults((ScheduleItem.Info) scheduleItem, time, null, null, null, null, 30, null);
            }
            arrayList.add(scheduleItem);
        }
        return arrayList;
    }
}
