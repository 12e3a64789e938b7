/*
 * Holds one event day in final fields: its id, its display text and the list of reservation slots
 * for that day. equals, hashCode and toString all use the same three fields, so two days are equal
 * only when the id, the text and the slot list all match.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingReservationDay {
    public final long eventDayId;
    public final String eventDayText;
    public final List<MeetingReservationSlot> slots;

    /**
     * Only the text and the list are null-checked. The list reference is stored as passed, so
     * later changes to that list show through getSlots, equals and hashCode.
     */
    public MeetingReservationDay(long eventDayId, String str, List<MeetingReservationSlot> list) {
        Intrinsics.checkNotNullParameter(str, "eventDayText");
        Intrinsics.checkNotNullParameter(list, "slots");
        this.eventDayId = eventDayId;
        this.eventDayText = str;
        this.slots = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MeetingReservationDay) {
                MeetingReservationDay meetingReservationDay = (MeetingReservationDay) obj;
                // Slots are compared with List.equals, so the element order and MeetingReservationSlot's own
                // equals decide the result.
                if (!(this.eventDayId == meetingReservationDay.eventDayId) || !Intrinsics.areEqual(this.eventDayText, meetingReservationDay.eventDayText) || !Intrinsics.areEqual(this.slots, meetingReservationDay.slots)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final long getEventDayId() {
        return this.eventDayId;
    }

    public final String getEventDayText() {
        return this.eventDayText;
    }

    public final List<MeetingReservationSlot> getSlots() {
        return this.slots;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. For id 5, Long.hashCode gives 5, and the
        // result is (5*31 + textHash)*31 + slotsHash. This matches the fields that equals
        // compares.
        int hashCode = Long.hashCode(this.eventDayId);
        int i = hashCode * 31;
        int hashCode2 = (i + this.eventDayText.hashCode()) * 31;
        return hashCode2 + this.slots.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MeetingReservationDay(eventDayId=");
        sb.append(this.eventDayId);
        sb.append(", eventDayText=");
        sb.append(this.eventDayText);
        sb.append(", slots=");
        sb.append(this.slots);
        sb.append(")");
        return sb.toString();
    }
}
