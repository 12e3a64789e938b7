/*
 * Narrows a list of upcoming items to those whose event, looked up by id in a second list, is
 * flagged both downloadable and upcoming.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ItemFilter {
    public static final List selectEnabled(List list, List list2) {
        return selectEnabledItems(list, list2);
    }

    // Keeps the items whose matching event is both downloadable and upcoming
    public static final List selectEnabledItems(List items, List list2) {
        ArrayList arrayList = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            final UpcomingEvent upcomingEvent = (UpcomingEvent) it.next();
            BonaEvent event = null;
            // A null event list matches nothing and so gives an empty result; otherwise a linear
            // scan takes the first event with the same id, and kept items stay in their input
            // order.
            if (list2 != null) {
                Iterator eventIterator = list2.iterator();
                while (eventIterator.hasNext()) {
                    BonaEvent candidate = (BonaEvent) eventIterator.next();
                    if (candidate.getEventIdValue() == upcomingEvent.getEventId()) {
                        event = candidate;
                        break;
                    }
                }
            }
            if (event != null && Checks.areEqual(event.getDownloadable(), Boolean.TRUE) && Checks.areEqual(event.getUpcoming(), Boolean.TRUE)) {
                arrayList.add(upcomingEvent);
            }
        }
        return arrayList;
    }
}
