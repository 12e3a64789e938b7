// Stand-in for the event organiser's back end (stubs/backend): newer app, the virtual content service (a session's access and video).
package standin.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end, newer app, virtual content service (base
 * "virtualcontent/v1/android/{eventId}/", app/core UrlBuilder; paths written from the app's callers,
 * VirtualContentApi). sessions/{sessionId}/access answers an AccessDetailResponse worked out from the
 * session and the caller: a guest (no token) is asked to log in and, for a streamed session (one with a
 * "stream" in newer/eventN/session.json), sees the virtual session closed; a logged-in caller's physical
 * access is whether they hold a registration for the event, and a streamed session is open.
 * sessions/{sessionId}/video?shareData= answers the session's stream as a LiveVideoResponse (the chat
 * link only when the caller shares their data; a recorded stream's "videos", its files by quality);
 * a guest or a session without a stream is refused.
 * BonaResponse envelope.
 */
final class NewerVirtualContentRoutes {
    static final String BASE = "/virtualcontent/v1/android/{eventId}/sessions/{sessionId}";

    private final Store store;

    NewerVirtualContentRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/access", this::access);
        router.get(BASE + "/video", this::video);
    }

    private Reply access(Call call) {
        JsonObject session = session(call);
        if (session == null) {
            return Bona.fail(404, "unknown session " + call.var("sessionId"));
        }
        Account me = caller(call);
        boolean streamed = session.has("stream");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("canAccessPhysically", me == null ? null : me.registrations.containsKey(call.longVar("eventId")));
        out.put("sessionLevelText", Json.str(session, "sessionType"));
        if (me == null) {
            out.put("buttonAction", "LOGIN");
            out.put("buttonText", "Log in");
        }
        out.put("virtualAvailability", streamed ? (me == null ? "closed" : "open") : null);
        out.put("virtualClosedReasonText", streamed && me == null ? "Log in to watch this session" : null);
        out.put("hasTranscription", false);
        return Bona.ok(out);
    }

    private Reply video(Call call) {
        JsonObject session = session(call);
        if (session == null || !session.has("stream")) {
            return Bona.fail(404, "no video for session " + call.var("sessionId"));
        }
        if (caller(call) == null) {
            return Bona.fail(403, "log in to watch this session");
        }
        JsonObject stream = session.getAsJsonObject("stream");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", Json.str(stream, "state"));
        out.put("videoUrl", Json.str(stream, "videoUrl"));
        out.put("chatUrl", "true".equals(call.query("shareData")) ? Json.str(stream, "chatUrl") : "");
        out.put("videos", stream.has("videos") ? stream.get("videos") : new Object[0]);
        return Bona.ok(out);
    }

    private JsonObject session(Call call) {
        Content content = store.newerContent.get(call.longVar("eventId"));
        return content == null ? null : content.find("session", call.var("sessionId"));
    }

    private static Account caller(Call call) {
        return call.header("Jemex-Authorization") == null ? null : NewerMiddlewareRoutes.requireAccount(call);
    }
}
