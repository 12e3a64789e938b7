/*
 * Sends a meeting request between a visitor and exhibitor pair and, on success, refreshes local
 * messaging state for that conversation. The server returns the updated conversation. It is cached
 * as JSON under a file name built from the four ids, and it is used to advance the stored
 * timestamp for its conversation key. The response is returned as is, so callers still see
 * failures and handle them.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.utils.MessagingCacheManager;
import net.norlanex.mwc.utils.MessagingUtils;
import net.norlanex.mwc.utils.NetworkingUtils;

public class SendMeetingRequestAsyncTask extends
		AsyncTask<Void, Void, BonaResponse<GetConversationResponse>> {
	/**
	 * The meeting's time range, passed unchanged to the server with the subject, body and
	 * location.
	 */
	long runningTimeFrom;
	long runningTimeTo;
	String subject;
	String body;
	String meetingLocation;
	long fromVisitorId;
	long toVisitorId;
	long fromExhibitorId;
	long toExhibitorId;

	public SendMeetingRequestAsyncTask(long runningTimeFrom,
			long runningTimeTo, String subject, String body,
			String meetingLocation, long fromVisitorId, long toVisitorId,
			long fromExhibitorId, long toExhibitorId) {
		this.runningTimeFrom = runningTimeFrom;
		this.runningTimeTo = runningTimeTo;
		this.subject = subject;
		this.body = body;
		this.meetingLocation = meetingLocation;
		this.fromVisitorId = fromVisitorId;
		this.toVisitorId = toVisitorId;
		this.fromExhibitorId = fromExhibitorId;
		this.toExhibitorId = toExhibitorId;
	}

	@Override
	protected BonaResponse<GetConversationResponse> doInBackground(Void... p) {
		BonaResponse<GetConversationResponse> responseConversation = ServerAccess
				.sendMeetingRequest(runningTimeFrom, runningTimeTo, subject, body,
						meetingLocation, fromVisitorId, fromExhibitorId, toVisitorId,
						toExhibitorId);

		// On failure nothing local is touched and getResponseData is never read.
		if (responseConversation.isSuccess()) {
            // Serialized as the BonaResponseConversationWorkaround type, so the cache file holds
            // that type's JSON form.
            MessagingCacheManager.storeFile(NetworkingUtils.getConversationFileName(fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId), new Gson().toJson(responseConversation, NetworkingUtils.BonaResponseConversationWorkaround.class));
            String messageKey = MessagingUtils.getConversationKey(responseConversation.getResponseData(), UserProfile.getInstance().getId());
            // Stores the server timestamp plus one under the key from the conversation and the
            // current user's id; for example, a timestamp of 1700 is stored as 1701.
            MessagingUtils.updateTimestamp(MwcApplication.getInstance(), messageKey, responseConversation.getTimestamp() + 1);
		}
		
		return responseConversation;
	}
}
