package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ConversationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The GSMA inbox kept on the device: a push message becomes one unread inbox entry.
 */
public final class InboxMessages {
    private InboxMessages() {
    }

    /** A successful response with no messages yet, to add the first one to. */
    public static BonaResponse<List<ConversationResponse.ConversationMessage>> emptyResponse() {
        BonaResponse<List<ConversationResponse.ConversationMessage>> response = new BonaResponse<>();
        response.setSuccess(true);
        response.setResponseData(new ArrayList<>());
        return response;
    }

    /** An unread entry with the push's text, dated now. */
    public static ConversationResponse.ConversationMessage fromText(String text) {
        ConversationResponse.ConversationMessage message = new ConversationResponse.ConversationMessage();
        message.setBody(text);
        message.setIsRead(false);
        message.setModifiedDate(System.currentTimeMillis());
        return message;
    }
}
