// Stand-in for the event organiser's back end (stubs/backend): one answer.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end: one answer (status, content type, body) that a
 * route hands back to the router.
 */
public final class Reply {
    final int status;
    final String type;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json;charset=UTF-8", Json.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(int status, String html) {
        return new Reply(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    /** A 302 to another page of this server (the registration pages use it). */
    public static Reply redirect(String location) {
        Reply reply = new Reply(302, "text/plain;charset=UTF-8", new byte[0]);
        reply.headers.put("Location", location);
        return reply;
    }
}
