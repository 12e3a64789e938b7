/*
 * Changes the status of an existing meeting on the server and, on success, advances the stored
 * timestamp of the returned conversation. Only meetingId and meetingStatus are set and sent.
 * Unlike the send tasks, it does not rewrite the cached conversation file.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.utils.MessagingUtils;

public class UpdateMeetingStatusAsyncTask extends
		AsyncTask<Void, Void, BonaResponse<GetConversationResponse>> {
	long meetingId;
	int meetingStatus;
	String subject;
	String body;
	String meetingLocation;
	long fromVisitorId;
	long toVisitorId;
	long fromExhibitorId;
	long toExhibitorId;

	public UpdateMeetingStatusAsyncTask(long meetingId, int meetingStatus) {
		this.meetingId = meetingId;
		this.meetingStatus = meetingStatus;
	}

	@Override
	protected BonaResponse<GetConversationResponse> doInBackground(Void... p) {
		BonaResponse<GetConversationResponse> responseConversation = ServerAccess
				.updateMeetingStatus(meetingId, meetingStatus);

		if (responseConversation.isSuccess()) {
			// Update timestamp
            String messageKey = MessagingUtils.getConversationKey(responseConversation.getResponseData(), UserProfile.getInstance().getId());
			// The timestamp is stored as the server value plus one, keyed by the conversation and
			// the current user's id.
			MessagingUtils.updateTimestamp(MwcApplication.getInstance(), messageKey, responseConversation.getTimestamp() + 1);
		}

		return responseConversation;
	}
}
