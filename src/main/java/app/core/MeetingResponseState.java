package app.core;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus;
import com.garvivan.mwcapp.features.meetings.data.MeetingUserStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingResponseState {
	public final  MeetingActionItem acceptState;
	public final MeetingActionItem declineState;
	public final  String stateMessage;

	public MeetingResponseState( MeetingActionItem acceptState,  MeetingActionItem declineState, String stateMessage) {
		super();
		Intrinsics.checkNotNullParameter(acceptState, "acceptState");
		Intrinsics.checkNotNullParameter(declineState, "declineState");
		// The null-check label and the toString label read stateMessageResId, but the stored value
		// is the string key itself.
		Intrinsics.checkNotNullParameter(stateMessage, "stateMessageResId");
		this.acceptState = acceptState;
		this.declineState = declineState;
		this.stateMessage = stateMessage;
	}

	/**
	 * Each supported status maps to a fixed pair of actions. Any status other than Attendee,
	 * Organizer or Cancelled throws NoWhenBranchMatchedException.
	 */
	public MeetingResponseState(MeetingUserStatus meetingStatus) {
		MeetingActionItem acceptState;
		MeetingActionItem declineState;
		Intrinsics.checkNotNullParameter(meetingStatus, "status");
		// An attendee's buttons follow their own recorded response.
		if (meetingStatus instanceof MeetingUserStatus.Attendee) {
			acceptState = MeetingResponseMappingKt.toAcceptItem(
					((MeetingUserStatus.Attendee) meetingStatus).getUserResponse()
			);
		}
		else {
			// An organizer always sees the accept side as already accepted.
			if (Intrinsics.areEqual(meetingStatus, MeetingUserStatus.Organizer.INSTANCE)) {
				acceptState = MeetingResponseMappingKt.toAcceptItem(MeetingResponseStatus.Accepted);
			}
			else {
				if (!Intrinsics.areEqual(meetingStatus, MeetingUserStatus.Cancelled.INSTANCE)) {
					throw new NoWhenBranchMatchedException();
				}
				// A cancelled meeting offers no actions on either side.
				acceptState = MeetingActionItem.None.INSTANCE;
			}
		}
		if (meetingStatus instanceof MeetingUserStatus.Attendee) {
			declineState = MeetingResponseMappingKt.toDeclineItem(
					((MeetingUserStatus.Attendee) meetingStatus).getUserResponse()
			);
		}
		else {
			if (Intrinsics.areEqual(meetingStatus, MeetingUserStatus.Organizer.INSTANCE)) {
				// The organizer's decline slot becomes a cancel-meeting action keyed
				// "networking.meeting.detail.cancel".
				declineState = new MeetingActionItem.MeetingActionItemData(
						"networking.meeting.detail.cancel",
						true,
						R.drawable.ic_iconnetworkingcancel
				);
			}
			else {
				if (!Intrinsics.areEqual(meetingStatus, MeetingUserStatus.Cancelled.INSTANCE)) {
					throw new NoWhenBranchMatchedException();
				}
				declineState = MeetingActionItem.None.INSTANCE;
			}
		}

		// Only Cancelled gets the "networking.meeting.detail.cancelled" key. Every other status
		// gets an empty message, never null.
		this(acceptState, declineState, Intrinsics.areEqual(meetingStatus, MeetingUserStatus.Cancelled.INSTANCE)
				? "networking.meeting.detail.cancelled"
				: "");
	}

	public final  MeetingActionItem getAcceptState() {
		return this.acceptState;
	}

	public final  MeetingActionItem getDeclineState() {
		return this.declineState;
	}

	public final  String getStateMessage() {
		return this.stateMessage;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof MeetingResponseState)) {
			return false;
		}
		MeetingResponseState state = (MeetingResponseState) other;
		if (!Intrinsics.areEqual(acceptState, state.acceptState)) {
			return false;
		}
		if (!Intrinsics.areEqual(declineState, state.declineState)) {
			return false;
		}
		if (!Intrinsics.areEqual(stateMessage, state.stateMessage)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// No null handling is needed because the constructor rejects null for all three fields.
		return (this.acceptState.hashCode() * 31 + declineState.hashCode()) * 31 + stateMessage.hashCode();
	}

	@Override
	public String toString() {
		final MeetingActionItem acceptState = this.acceptState;
		final MeetingActionItem declineState = this.declineState;
		final String stateMessage = this.stateMessage;
		return "MeetingResponseState(acceptState=" + acceptState + ", declineState=" + declineState
				+ ", stateMessageResId=" + stateMessage + ")";
	}
}
