/*
 * Loads the list of conversation messages for the UI on a background thread. When the network is
 * reachable it fetches from BonaClient and saves each successful response as JSON through
 * MessageStorage. When the network is down or the fetch fails, it reads that saved JSON back
 * instead. When there is nothing usable at all, it returns a failed response built by
 * createErrorResponse, so callers always get a response object rather than an exception.
 */
package app.core;

import android.util.Log;

import com.google.gson.Gson;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaErrorData;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ConversationResponse;

import java.util.List;
import android.os.AsyncTask;
import core.BonaClient;

public class ConversationLoadTask extends AsyncTask {
    @Override
    public Object doInBackground(Object[] params) {
        // The task is started without arguments (a raw execute() passes an Object[], never a Void[]).
        return loadConversations();
    }

    /**
     * A successful fetch is written to the cache before it is returned, so a later offline load
     * sees the latest data. A failed fetch falls back to the cache, and a null or empty cache
     * gives the error response instead.
     */
    public static BonaResponse<List<ConversationResponse.ConversationMessage>> loadResponse() {
        String messages;
        BonaResponse<List<ConversationResponse.ConversationMessage>> response = BonaClient.fetchNetworkingStatus(false);
        if (response.isSuccess()) {
            // The same Gson type is used for writing and reading, so the cached string parses back
            // into the same generic response shape.
            MessageStorage.saveMessages(new Gson().toJson(response, BonaTypes.conversationListType()));
            return response;
        }
        return ((messages = MessageStorage.loadMessages()) == null || messages.equals("")) ? createErrorResponse() : (BonaResponse) new Gson().fromJson(messages, BonaTypes.conversationListType());
    }

    /**
     * Offline, it reads only the cache. Online, it goes through loadResponse. Any exception is
     * logged and loadResponse is tried once more, and a second exception ends in
     * createErrorResponse.
     */
    public BonaResponse<List<ConversationResponse.ConversationMessage>> loadConversations(Void... none) {
        BonaResponse<List<ConversationResponse.ConversationMessage>> response;
        String messages;
        try {
            if (!NetworkChecker.isNetworkAvailable()) {
                messages = MessageStorage.loadMessages();
                if (messages != null && !messages.equals("")) {
                    response = (BonaResponse) new Gson().fromJson(messages, BonaTypes.conversationListType());
                } else {
                    response = createErrorResponse();
                }
            } else {
                response = loadResponse();
            }
            // Logging the first message body is diagnostic only; null data or an empty list skips
            // it, and the response is returned unchanged.
            if (!(response == null || response.getResponseData() == null)) {
                if (!((List) response.getResponseData()).isEmpty()) {
                    Log.d("First element", ((ConversationResponse.ConversationMessage) ((List) response.getResponseData()).get(0)).getBody());
                }
            }
            return response;
        } catch (Exception ex) {
            Log.e("TAG_EVENT_UPDATE", ex.getMessage(), ex);
            // The retry goes through the network path even if the first failure happened offline
            // while parsing the cache.
            try {
                return loadResponse();
            } catch (Exception retryEx) {
                Log.e("TAG_EVENT_UPDATE", retryEx.getMessage(), retryEx);
                return createErrorResponse();
            }
        }
    }

    /**
     * Marks the response as unsuccessful with error code -999 and no data. Every path that has
     * nothing to show returns this.
     */
    public static BonaResponse<List<ConversationResponse.ConversationMessage>> createErrorResponse() {
        BonaResponse<List<ConversationResponse.ConversationMessage>> response = new BonaResponse<>();
        response.setSuccess(false);
        BonaErrorData errorData = new BonaErrorData();
        errorData.setCode(-999);
        response.setErrorData(errorData);
        return response;
    }
}
