// Stand-in for the event organiser's back end (stubs/backend): the BonaResponse envelope and error codes.
package standin.backend;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end: the BonaResponse envelope both programs read
 * ({success, timestamp, elements, responseData}, with a BonaErrorData {code, message,
 * exceptionClassName} as responseData when success is false), and the error codes the programs
 * test for.
 */
public final class Bona {
    /** Older edition login: registration waiting for payment. */
    public static final int PENDING_PAYMENT = 5;
    /** Older edition login: the account is registered for an earlier event only. */
    public static final int LAST_YEAR_USER = 12;
    public static final int NO_RECEIVER_EXHIBITOR = 302;
    public static final int SENDER_IS_RECEIVER = 303;
    public static final int MESSAGE_TO_DISABLED = 305;
    public static final int MESSAGE_FROM_DISABLED = 306;
    public static final int RELATION_TO_DISABLED = 705;
    public static final int RELATION_FROM_DISABLED = 706;
    public static final int CONVERSATION_NOT_AVAILABLE = 1001;

    private Bona() {
    }

    public static Map<String, Object> envelope(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", true);
        out.put("timestamp", System.currentTimeMillis());
        out.put("elements", data == null ? 0 : data instanceof Collection ? ((Collection<?>) data).size() : 1);
        out.put("responseData", data);
        return out;
    }

    public static Reply ok(Object data) {
        return Reply.json(envelope(data));
    }

    public static Map<String, Object> errorBody(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("exceptionClassName", "BonaException");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", false);
        out.put("timestamp", System.currentTimeMillis());
        out.put("elements", 0);
        out.put("responseData", error);
        return out;
    }

    /** A refused call answered with HTTP 200 and success false, as the back end does for rule errors. */
    public static Reply fail(int code, String message) {
        return Reply.json(200, errorBody(code, message));
    }

    /** Ends the call with a rule error (HTTP 200, success false). */
    public static Refusal refuse(int code, String message) {
        return new Refusal(fail(code, message));
    }
}
