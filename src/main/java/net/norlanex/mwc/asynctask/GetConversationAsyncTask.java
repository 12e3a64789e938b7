/*
 * Loads one conversation, selected by four sender and receiver ids, using a file cache as
 * fallback. When online, a successful server reply is written to the cache and returned. A failed
 * reply is replaced by the cached copy if one exists. When offline, only the cache is read.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaErrorData;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.MessagingCacheManager;
import net.norlanex.mwc.utils.NetworkingUtils;

public class GetConversationAsyncTask extends AsyncTask<Void, Void, BonaResponse<GetConversationResponse>> {
    /**
     * Together, the four ids form the cache file name, so each combination has its own cached
     * conversation.
     */
    long fromVisitorId;
    long toVisitorId;
    long fromExhibitorId;
    long toExhibitorId;

    public GetConversationAsyncTask(long fromVisitorId, long toVisitorId, long fromExhibitorId, long toExhibitorId) {
        this.fromVisitorId = fromVisitorId;
        this.toVisitorId = toVisitorId;
        this.fromExhibitorId = fromExhibitorId;
        this.toExhibitorId = toExhibitorId;
    }

    @Override
    protected BonaResponse<GetConversationResponse> doInBackground(Void... params) {
        BonaResponse<GetConversationResponse> result;
        // Offline, the server is not contacted at all.
        if (!ConnectionUtils.isOnline()) {
            String strResult = MessagingCacheManager.retrieveFile(NetworkingUtils.getConversationFileName(fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId));
            if(strResult != null && !strResult.equals("")) {
                Gson g = new Gson();
                // Gson is given the concrete NetworkingUtils class because a generic class literal
                // cannot be written. The assignment shows that this class is a subtype of
                // BonaResponse<GetConversationResponse>.
                result = g.fromJson(strResult, NetworkingUtils.BonaResponseConversationWorkaround.class);
            } else {
                BonaResponse<GetConversationResponse> fakeBonaResponse = new BonaResponse<>();
                fakeBonaResponse.setSuccess(false);
                BonaErrorData bonaErrorData = new BonaErrorData();
                // With no cache while offline, the result is a failure with code -999 and no
                // timestamp or elements.
                bonaErrorData.setCode(-999);
                fakeBonaResponse.setErrorData(bonaErrorData);
                result = fakeBonaResponse;
            }
        } else {
            BonaResponse<GetConversationResponse> serverResult = ServerAccess.getConversation(fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId);
            if (serverResult.isSuccess()) {
                // The reply is serialized with the same class used for reading, so later fromJson
                // calls can rebuild it.
                MessagingCacheManager.storeFile(NetworkingUtils.getConversationFileName(fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId),
                        new Gson().toJson(serverResult, NetworkingUtils.BonaResponseConversationWorkaround.class));
                result = serverResult;
            } else {
                // A failed server call falls back to the last cached success, which then reports
                // success to the caller.
                String strResult = MessagingCacheManager.retrieveFile(NetworkingUtils.getConversationFileName(fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId));
                if(strResult != null && !strResult.equals("")) {
                    Gson g = new Gson();
                    result = g.fromJson(strResult, NetworkingUtils.BonaResponseConversationWorkaround.class);
                } else {
                    // With no cache, the server's own failure is returned unchanged, not the -999
                    // response.
                    result = serverResult;
                }
            }
        }

        return result;
    }
}
