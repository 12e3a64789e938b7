/*
 * Fetches the status list of all conversations, backed by a single cache file with a fixed name.
 * Online, a successful reply is cached and returned. A failed reply falls back to the cache.
 * Offline, only the cache is used. When no cached copy exists, either case gives a made-up
 * failure.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.List;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaErrorData;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.MessagingCacheManager;
import net.norlanex.mwc.utils.NetworkingUtils;

public class GetConversationsStatusAsyncTask extends AsyncTask<Void, Void, BonaResponse<List<ConversationStatus>>> {
    @Override
    protected BonaResponse<List<ConversationStatus>> doInBackground(Void... params) {
        BonaResponse<List<ConversationStatus>> result;
        if (!ConnectionUtils.isOnline()) {
            // The cache name is fixed, so each successful fetch overwrites the previous status
            // list.
            String strResult = MessagingCacheManager.retrieveFile("conversation_status_cache");
            if(strResult != null && !strResult.equals("")) {
                Gson g = new Gson();
                // A concrete subtype class is passed because Gson cannot be given
                // BonaResponse<List<ConversationStatus>>.class.
                result = g.fromJson(strResult, NetworkingUtils.BonaResponseConversationStatusWorkaround.class);
            } else {
                BonaResponse<List<ConversationStatus>> fakeBonaResponse = new BonaResponse<>();
                fakeBonaResponse.setSuccess(false);
                BonaErrorData bonaErrorData = new BonaErrorData();
                // This failure has only success false and code -999; the timestamp and elements
                // are left unset.
                bonaErrorData.setCode(-999);
                fakeBonaResponse.setErrorData(bonaErrorData);
                result = fakeBonaResponse;
            }
        } else {
            // Reached only when ConnectionUtils reports the device online.
            BonaResponse<List<ConversationStatus>> serverResult = ServerAccess.getConversationsStatus();
            if (serverResult.isSuccess()) {
                // Only successful replies are cached, so the fallback below never replays an
                // earlier failure.
                MessagingCacheManager.storeFile("conversation_status_cache",
                        new Gson().toJson(serverResult, NetworkingUtils.BonaResponseConversationStatusWorkaround.class));
                result = serverResult;
            } else {
                String strResult = MessagingCacheManager.retrieveFile("conversation_status_cache");
                if(strResult != null && !strResult.equals("")) {
                    Gson g = new Gson();
                    result = g.fromJson(strResult, NetworkingUtils.BonaResponseConversationStatusWorkaround.class);
                } else {
                    // When the server fails and no cache exists, this path also returns the -999
                    // failure, not the server's own error.
                    BonaResponse<List<ConversationStatus>> fakeBonaResponse = new BonaResponse<>();
                    fakeBonaResponse.setSuccess(false);
                    BonaErrorData bonaErrorData = new BonaErrorData();
                    bonaErrorData.setCode(-999);
                    fakeBonaResponse.setErrorData(bonaErrorData);
                    result = fakeBonaResponse;
                }
            }
        }

        return result;
    }
}
