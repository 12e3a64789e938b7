/*
 * Sends a message in a conversation and, when the server accepts it, updates the cached
 * conversation file, its stored timestamp and its status. Each step uses the conversation the
 * server returns, not the message built locally. On failure all local updates are skipped. The
 * response is returned unchanged either way.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse.ConversationMessage;
import net.norlanex.mwc.utils.MessagingCacheManager;
import net.norlanex.mwc.utils.MessagingUtils;
import net.norlanex.mwc.utils.NetworkingUtils;

public class SendMessageAsyncTask extends
		AsyncTask<Void, Void, BonaResponse<GetConversationResponse>> {
	String subject;
	String body;
	long fromVisitorId;
	long toVisitorId;
	long fromExhibitorId;
	long toExhibitorId;

	public SendMessageAsyncTask(String subject, String body, long fromVisitorId, long toVisitorId, long fromExhibitorId, long toExhibitorId) {
		this.subject = subject;
		this.body = body;
		this.fromVisitorId = fromVisitorId;
		this.toVisitorId = toVisitorId;
		this.fromExhibitorId = fromExhibitorId;
		this.toExhibitorId = toExhibitorId;
	}

	@Override
	protected BonaResponse<GetConversationResponse> doInBackground(Void... p) {
		BonaResponse<GetConversationResponse> responseConversation = ServerAccess
				.sendMessage(subject, body, fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId);

		// The cache, timestamp and status updates all depend on success; on failure
		// getResponseData is never read.
		if (responseConversation.isSuccess()) {
            // Store in cache
            MessagingCacheManager.storeFile(NetworkingUtils.getConversationFileName(fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId), new Gson().toJson(responseConversation, NetworkingUtils.BonaResponseConversationWorkaround.class));

			// Update timestamp
			String messageKey = MessagingUtils.getConversationKey(responseConversation.getResponseData(), UserProfile.getInstance().getId());
			// The stored value is the server timestamp plus one, keyed by the conversation and the
			// current user's id.
			MessagingUtils.updateTimestamp(MwcApplication.getInstance(), messageKey, responseConversation.getTimestamp() + 1);
			
			// Update conversation status
			List<ConversationMessage> messagesList = responseConversation.getResponseData().getMessages();
			int numMessages = messagesList.size();
			// The status follows the last message in the returned list; an empty list leaves it
			// untouched and avoids reading index -1.
			if (numMessages > 0){
                NetworkingUtils.updateConversationStatus(messagesList.get(numMessages-1), responseConversation.getResponseData());
			}
		}
		
		return responseConversation;
	}
}
