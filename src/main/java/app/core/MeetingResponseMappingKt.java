/*
 * Builds the accept and decline action items for a meeting from its current response status. Each
 * item has a text key, a flag and an icon. The flag is false only when the status already matches
 * that action, and the text key switches to the past-tense form in that case.
 */
package app.core;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus;

public abstract class MeetingResponseMappingKt {
    public final static MeetingActionItem toAcceptItem(MeetingResponseStatus status) {
        return buildAcceptItem(status);
    }

    public final static MeetingActionItem toDeclineItem(MeetingResponseStatus status) {
        return buildDeclineItem(status);
    }

    /**
     * Accepted gives the "accepted" key with false. Any other status, including null, gives the
     * "accept" key with true. The == comparison on the enum does not throw on null.
     */
    public static final MeetingActionItem buildAcceptItem(MeetingResponseStatus status) {
        String description = status == MeetingResponseStatus.Accepted ? "networking.meeting.detail.accepted" : "network.meeting.detail.accept";
        return new MeetingActionItem.MeetingActionItemData(description, status != MeetingResponseStatus.Accepted, R.drawable.ic_iconnetworkingaccept);
    }

    /**
     * Mirrors buildAcceptItem with Declined: the flag is false and the key is "declined" only when
     * the meeting is already declined.
     */
    public static final MeetingActionItem buildDeclineItem(MeetingResponseStatus status) {
        String description = status == MeetingResponseStatus.Declined ? "networking.meeting.detail.declined" : "network.meeting.detail.decline";
        return new MeetingActionItem.MeetingActionItemData(description, status != MeetingResponseStatus.Declined, R.drawable.ic_iconnetworkingdecline);
    }
}
