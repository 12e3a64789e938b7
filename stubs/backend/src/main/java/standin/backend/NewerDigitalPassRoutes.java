// Stand-in for the event organiser's back end (stubs/backend): newer app, the digital pass (middleware user calls) and the facial-recognition consent.
package standin.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the event organiser's back end, newer app, the digital pass: the middleware's user
 * calls (MIDDLEWARE_BASE_URL + "android/{bonaEventId}/") and the attendee service's facial-recognition
 * consent ("attendee/v1/android/{eventId}/"). data (?forceRefresh) and info answer the caller's pass
 * as DigitalAccessRestModel: the badge of the Device-Id header's device (else the first) as a QR
 * (base64 PNG of the badge digest and the QR's time), renewed every RECOMMENDED_REFRESH ms or on
 * forceRefresh=true (info never renews), name, registration number, pass type, photo; its
 * digitalBadgeStatus is DENIED without a paid or granted registration, else EXPIRED (the pass waits
 * for a face check), faceRecognitionStatus MATCH once a check matched. request takes a face check
 * (FaceRecognitionPhotoCompareRestModel: photoUrl, photoBase64, latitude, longitude) and answers
 * FrPhotoCompareResponseRestModel {result, error}: a match needs facial recognition accepted, a
 * validated profile photo, the frPhotoURL the pass gave and a picture that decodes as an image.
 * status gives the two statuses, counters the checks sent and matched. fr answers {isFrRejected},
 * fr/accept turns facial recognition back on. Tokens in Jemex-Authorization (HTTP 401 without);
 * BonaResponse envelopes.
 */
final class NewerDigitalPassRoutes {
    static final String PASS = "/middleware/android/{bonaEventId}";
    static final String ATTENDEE = "/attendee/v1/android/{eventId}";
    static final long RECOMMENDED_REFRESH = 60_000;
    private static final int QR_SIZE = 300;

    private final Store store;

    NewerDigitalPassRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(PASS + "/data", call -> Bona.ok(pass(call, Boolean.parseBoolean(call.query("forceRefresh")))));
        router.get(PASS + "/info", call -> Bona.ok(pass(call, false)));
        router.get(PASS + "/status", this::status);
        router.get(PASS + "/counters", this::counters);
        router.post(PASS + "/request", this::faceCheck);
        router.get(ATTENDEE + "/fr", this::frRejected);
        router.post(ATTENDEE + "/fr/accept", this::acceptFr);
    }

    private JsonObject pass(Call call, boolean renew) {
        long eventId = NewerMiddlewareRoutes.requireEvent(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        String device = call.header("Device-Id");
        JsonObject p = new JsonObject();
        synchronized (store) {
            JsonObject state = state(eventId, me);
            long now = store.now();
            if (renew || !state.has("issuedAt") || now - Json.num(state, "issuedAt", 0) >= RECOMMENDED_REFRESH) {
                state.addProperty("issuedAt", now);
            }
            if (device == null || !me.badges.containsKey(device)) {
                device = me.badges.isEmpty() ? "" : me.badges.keySet().iterator().next();
            }
            String badge = me.badgeFor(device);
            long issuedAt = Json.num(state, "issuedAt", now);
            String qr = OlderProfiles.encrypt(badge, device) + ":" + issuedAt;
            p.addProperty("currentTime", issuedAt);
            p.addProperty("recommendedRefresh", RECOMMENDED_REFRESH);
            p.addProperty("qrCodeBase64", Base64.getEncoder().encodeToString(Qr.png(qr, QR_SIZE, QR_SIZE)));
            p.addProperty("digitalBadgeStatus", badgeStatus(me, eventId));
            p.addProperty("faceRecognitionStatus", Json.str(state, "faceStatus"));
            p.addProperty("name", me.name());
            p.addProperty("regNo", Json.str(me.profile, "localizador"));
            long passType = Json.num(me.profile, "visitorGroupId", 0);
            p.addProperty("passTypeId", passType);
            JsonObject group = store.olderContent.find("visitorGroup", String.valueOf(passType));
            p.addProperty("passTypeRaw", group == null ? null : Json.str(group, "name"));
            p.addProperty("photoUrl", Json.str(me.profile, "photoUrl"));
            p.addProperty("frPhotoURL", Json.str(me.profile, "photoUrl"));
            p.addProperty("photoValidated", "validated".equals(Json.str(me.profile, "photoValidationStatus")));
        }
        return p;
    }

    private Reply status(Call call) {
        long eventId = NewerMiddlewareRoutes.requireEvent(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (store) {
            out.put("digitalBadgeStatus", badgeStatus(me, eventId));
            out.put("faceRecognitionStatus", Json.str(state(eventId, me), "faceStatus"));
        }
        return Bona.ok(out);
    }

    private Reply counters(Call call) {
        long eventId = NewerMiddlewareRoutes.requireEvent(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (store) {
            JsonObject state = state(eventId, me);
            out.put("requests", Json.num(state, "requests", 0));
            out.put("matches", Json.num(state, "matches", 0));
        }
        return Bona.ok(out);
    }

    /** A face check of the pass holder against the registration photo. */
    private Reply faceCheck(Call call) {
        long eventId = NewerMiddlewareRoutes.requireEvent(call);
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        JsonObject body = call.json();
        String error = null;
        String photoUrl = Json.str(me.profile, "photoUrl");
        boolean rejected;
        synchronized (store) {
            rejected = me.frRejected.contains(eventId);
        }
        if (rejected) {
            error = "facial recognition turned down";
        } else if (!"validated".equals(Json.str(me.profile, "photoValidationStatus"))) {
            error = "no validated registration photo";
        } else if (!String.valueOf(photoUrl == null ? "" : photoUrl).equals(String.valueOf(Json.str(body, "photoUrl")))) {
            error = "not the pass's photo";
        } else if (!isImage(Json.str(body, "photoBase64"))) {
            error = "no picture";
        }
        synchronized (store) {
            JsonObject state = state(eventId, me);
            state.addProperty("requests", Json.num(state, "requests", 0) + 1);
            if (error == null) {
                state.addProperty("matches", Json.num(state, "matches", 0) + 1);
                state.addProperty("faceStatus", "MATCH");
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", error == null);
        out.put("error", error == null ? "" : error);
        return Bona.ok(out);
    }

    private Reply frRejected(Call call) {
        Account me = attendee(call);
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (store) {
            out.put("isFrRejected", me.frRejected.contains(call.longVar("eventId")));
        }
        return Bona.ok(out);
    }

    private Reply acceptFr(Call call) {
        Account me = attendee(call);
        synchronized (store) {
            me.frRejected.remove(call.longVar("eventId"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isFrRejected", false);
        return Bona.ok(out);
    }

    private Account attendee(Call call) {
        if (!store.newerContent.containsKey(call.longVar("eventId"))) {
            throw Bona.refuse(404, "unknown event " + call.var("eventId"));
        }
        return NewerMiddlewareRoutes.requireAccount(call);
    }

    private static String badgeStatus(Account me, long eventId) {
        String registration = me.registrations.get(eventId);
        return "PAG".equalsIgnoreCase(registration) || "GRT".equalsIgnoreCase(registration) ? "EXPIRED" : "DENIED";
    }

    private JsonObject state(long eventId, Account me) {
        return store.digitalPasses.computeIfAbsent(eventId + "/" + me.id, k -> new JsonObject());
    }

    private static boolean isImage(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return false;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64))) != null;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }
}
