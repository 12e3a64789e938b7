package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ConversationResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson types of the responses the app keeps as JSON: the GSMA inbox (its messages, stored by the
 * inbox screen and by the push service under one key) is a BonaResponse holding the list of
 * conversation messages.
 */
public final class BonaTypes {
    private BonaTypes() {
    }

    public static Type conversationListType() {
        return new TypeToken<BonaResponse<List<ConversationResponse.ConversationMessage>>>() {
        }.getType();
    }

    public static Type inboxResponseType() {
        return conversationListType();
    }
}
