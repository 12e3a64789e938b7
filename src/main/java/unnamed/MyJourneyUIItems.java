/*
 * Immutable holder of two schedule item lists, a refresh flag and an event-day string, compared by
 * value. copy$default fills each argument whose mask bit is set from the receiver, then delegates
 * to copy, which builds a new instance. The lists are shared between instances, not copied.
 */
package unnamed;

import java.util.List;

import app.core.Intrinsics;

public final class MyJourneyUIItems {
    public final boolean canRefresh;
    public final String eventDay;
    public final List<? extends ScheduleItem> primaryItems;
    public final List<? extends ScheduleItem> secondaryItems;

    /**
     * Mask bits: 1 keeps primaryItems, 2 secondaryItems, 4 canRefresh and 8 eventDay. Example:
     * mask 5 reuses the original primary list and refresh flag and takes only the passed secondary
     * list and event day.
     */
    public static MyJourneyUIItems copy$default(MyJourneyUIItems myJourneyUIItems, List list, List list2, boolean z, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            list = myJourneyUIItems.primaryItems;
        }
        if ((i & 2) != 0) {
            list2 = myJourneyUIItems.secondaryItems;
        }
        if ((i & 4) != 0) {
            z = myJourneyUIItems.canRefresh;
        }
        if ((i & 8) != 0) {
            str = myJourneyUIItems.eventDay;
        }
        return myJourneyUIItems.copy(list, list2, z, str);
    }

    public final MyJourneyUIItems copy(List<? extends ScheduleItem> items1, List<? extends ScheduleItem> items2, boolean canRefresh, String eventDay) {
        Intrinsics.checkNotNullParameter(items1, "items1");
        Intrinsics.checkNotNullParameter(items2, "items2");
        Intrinsics.checkNotNullParameter(eventDay, "eventDay");
        return new MyJourneyUIItems(items1, items2, canRefresh, eventDay);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyJourneyUIItems)) {
            return false;
        }
        MyJourneyUIItems myJourneyUIItems = (MyJourneyUIItems) other;
        return Intrinsics.areEqual(this.primaryItems, myJourneyUIItems.primaryItems) && Intrinsics.areEqual(this.secondaryItems, myJourneyUIItems.secondaryItems) && this.canRefresh == myJourneyUIItems.canRefresh && Intrinsics.areEqual(this.eventDay, myJourneyUIItems.eventDay);
    }

    public final boolean getCanRefresh() {
        return this.canRefresh;
    }

    public final String getEventDay() {
        return this.eventDay;
    }

    public final List<? extends ScheduleItem> getPrimaryItems() {
        return this.primaryItems;
    }

    public final List<? extends ScheduleItem> getSecondaryItems() {
        return this.secondaryItems;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with multiplier 31. They are the same fields
        // equals compares, so equal instances hash alike.
        return (((((this.primaryItems.hashCode() * 31) + this.secondaryItems.hashCode()) * 31) + Boolean.hashCode(this.canRefresh)) * 31) + this.eventDay.hashCode();
    }

    @Override
    public String toString() {
        // The lists are labelled items1 and items2, the same names used in the constructor's null
        // checks.
        return "MyJourneyUIItems(items1=" + this.primaryItems + ", items2=" + this.secondaryItems + ", canRefresh=" + this.canRefresh + ", eventDay=" + this.eventDay + ")";
    }

    /**
     * All three references must be non-null. The lists are stored as given, so later changes made
     * to them by whoever owns them show through this object.
     */
    public MyJourneyUIItems(List<? extends ScheduleItem> primaryItems, List<? extends ScheduleItem> secondaryItems, boolean z, String eventDay) {
        Intrinsics.checkNotNullParameter(primaryItems, "items1");
        Intrinsics.checkNotNullParameter(secondaryItems, "items2");
        Intrinsics.checkNotNullParameter(eventDay, "eventDay");
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.canRefresh = z;
        this.eventDay = eventDay;
    }
}
