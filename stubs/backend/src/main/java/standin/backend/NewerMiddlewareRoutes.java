// Stand-in for the event organiser's back end (stubs/backend): newer app, middleware (login, refresh, logout, equivalence, social pairing).
package standin.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end, newer app, MIDDLEWARE_BASE_URL (/middleware/):
 * android/{bonaEventId}/login (user and password, or a linked LinkedIn id), syncLogin (user and
 * password, linking the LinkedIn id it carries), logout, login/refresh, the device id equivalence
 * and socialPair (a logged-in user links a LinkedIn id, answered with the registration). A login
 * also gets the account its chat token (chatToken). Tokens travel in the Jemex-Authorization header; a missing, unknown or expired token
 * is refused with HTTP 401 (the app then refreshes). A wrong password is HTTP 401 too; an account
 * state is a BonaResponse error: 5 payment pending, 12 not registered for this event, 118 LinkedIn
 * id not linked yet.
 */
final class NewerMiddlewareRoutes {
    private static final String BASE = "/middleware/android/{bonaEventId}";

    private final Store store;

    NewerMiddlewareRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.any(BASE + "/login", this::login);
        router.any(BASE + "/syncLogin", this::syncLogin);
        router.any(BASE + "/logout", this::logout);
        router.any(BASE + "/login/refresh", this::refresh);
        router.any(BASE + "/equivalence", this::equivalence);
        router.any(BASE + "/socialPair", this::socialPair);
    }

    private Reply login(Call call) {
        long eventId = requireEvent(call);
        JsonObject body = call.json();
        Account account;
        if ("LI".equals(Json.str(body, "type"))) {
            account = linkedAccount(Json.str(body, "socialId"));
            if (account == null) {
                return Bona.fail(OlderAuthRoutes.LINKEDIN_NOT_LINKED, "LinkedIn id not linked to an account");
            }
        } else {
            account = checkPassword(body);
        }
        return session(account, eventId, body);
    }

    private Reply syncLogin(Call call) {
        long eventId = requireEvent(call);
        JsonObject body = call.json();
        Account account = checkPassword(body);
        String socialId = Json.str(body, "socialId");
        if (socialId != null && !socialId.isEmpty()) {
            Account other = linkedAccount(socialId);
            if (other != null && other != account) {
                return Bona.fail(409, "LinkedIn id linked to another account");
            }
            synchronized (store) {
                account.profile.addProperty("idLinkedIn", socialId);
                account.profile.addProperty("tokenLinkedIn", Json.str(body, "socialToken"));
            }
        }
        return session(account, eventId, body);
    }

    private Account checkPassword(JsonObject body) {
        Account account = store.accountByLogin(Json.str(body, "username"));
        if (account == null || !account.password.equals(Json.str(body, "password"))) {
            throw new Refusal(Reply.json(401, Bona.errorBody(401, "Bad credentials")));
        }
        return account;
    }

    private Reply session(Account account, long eventId, JsonObject body) {
        String status = account.registrations.get(eventId);
        if (status == null) {
            return Bona.fail(Bona.LAST_YEAR_USER, "not registered for this event");
        }
        if ("PEN".equalsIgnoreCase(status)) {
            return Bona.fail(Bona.PENDING_PAYMENT, "registration waiting for payment");
        }
        String deviceId = Json.str(Json.object(body, "deviceMetadata"), "deviceId");
        String chatToken = chatToken(account);
        synchronized (store) {
            account.badgeFor(deviceId);
            account.profile.addProperty("tokenSendbird", chatToken);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tokenAuth", authResponse(store.tokens.issue(account.id, deviceId)));
        return Bona.ok(out);
    }

    /**
     * The chat token of a login: the back end asks the chat platform to issue one for the account
     * (user id, name, photo), and the profile answers carry it (tokenSendbird). The chat service's
     * stand-in (stubs/sendbird's ChatServer.issueAccessToken) runs inside the newer app's process;
     * only where both share one JVM (the app's tests) can it be asked. Elsewhere there is none, and
     * the app leaves chat off.
     */
    static String chatToken(Account account) {
        try {
            Class<?> chat = Class.forName("stubs.sendbird.ChatServer", true, NewerMiddlewareRoutes.class.getClassLoader());
            return (String) chat.getMethod("issueAccessToken", String.class, String.class, String.class)
                    .invoke(chat.getMethod("get").invoke(null), String.valueOf(account.id), account.name(), Json.str(account.profile, "photoUrl"));
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply logout(Call call) {
        requireEvent(call);
        Account account = requireAccount(call);
        store.tokens.retireAll(account.id);
        return Bona.ok(true);
    }

    private Reply refresh(Call call) {
        requireEvent(call);
        Tokens.Grant grant = store.tokens.refresh(Json.str(call.json(), "refresh_token"));
        if (grant == null) {
            return Reply.json(401, Bona.errorBody(401, "Invalid refresh token"));
        }
        return Bona.ok(authResponse(grant));
    }

    /** The device id changed: the account's badge moves to the new id. */
    private Reply equivalence(Call call) {
        requireEvent(call);
        Account account = requireAccount(call);
        JsonObject body = call.json();
        String oldId = Json.str(body, "oldDeviceId");
        String newId = Json.str(body, "newDeviceId");
        if (oldId == null || newId == null || oldId.equals(newId)) {
            return Bona.fail(400, "two different device ids are required");
        }
        synchronized (store) {
            store.deviceEquivalences.put(oldId, newId);
            String badge = account.badges.remove(oldId);
            if (badge != null) {
                account.badges.put(newId, badge);
            }
        }
        return Bona.ok(true);
    }

    /**
     * Pairs the logged-in account with a LinkedIn id (refused when another account holds it) and
     * answers with the account's registration for the event (AttendeeResponse).
     */
    private Reply socialPair(Call call) {
        long eventId = requireEvent(call);
        Account account = requireAccount(call);
        JsonObject body = call.json();
        String socialId = Json.str(body, "socialId");
        if (socialId == null || socialId.isEmpty()) {
            return Bona.fail(400, "socialId is required");
        }
        Account other = linkedAccount(socialId);
        if (other != null && other != account) {
            return Bona.fail(409, "LinkedIn id linked to another account");
        }
        synchronized (store) {
            account.profile.addProperty("idLinkedIn", socialId);
            account.profile.addProperty("tokenLinkedIn", Json.str(body, "socialToken"));
            account.modifiedDate = store.now();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("registration", registration(store, account, eventId));
        return Bona.ok(out);
    }

    /** The account's registration for a newer event as RestRegistration reads it, with one badge per device. */
    static JsonObject registration(Store store, Account a, long eventId) {
        JsonObject r = new JsonObject();
        synchronized (store) {
            com.google.gson.JsonArray badges = new com.google.gson.JsonArray();
            for (Map.Entry<String, String> b : a.badges.entrySet()) {
                JsonObject badge = new JsonObject();
                badge.addProperty("deviceId", b.getKey());
                badge.addProperty("badgeId", b.getValue());
                badge.addProperty("encrypted", OlderProfiles.encrypt(b.getValue(), b.getKey()));
                badges.add(badge);
            }
            r.add("badges", badges);
            r.addProperty("ownerId", String.valueOf(a.id));
            r.addProperty("confirmationCode", Json.str(a.profile, "localizador"));
            r.addProperty("registrationStatus", a.registrations.get(eventId));
            r.addProperty("registrationDate", a.createdDate);
            r.addProperty("passTypeId", Json.num(a.profile, "visitorGroupId", 0));
            r.addProperty("photoValidated", "validated".equals(Json.str(a.profile, "photoValidationStatus")));
            r.addProperty("idValid", Json.flag(a.profile, "visaValid"));
            r.addProperty("digitalBadgeComplete", !a.badges.isEmpty() && "validated".equals(Json.str(a.profile, "photoValidationStatus")));
        }
        return r;
    }

    private Account linkedAccount(String socialId) {
        if (socialId == null || socialId.isEmpty()) {
            return null;
        }
        synchronized (store) {
            for (Account a : store.accounts.values()) {
                if (socialId.equals(Json.str(a.profile, "idLinkedIn"))) {
                    return a;
                }
            }
        }
        return null;
    }

    /** AuthResponse as the newer app reads it: accessToken, refreshToken, expiresIn (seconds). */
    private Map<String, Object> authResponse(Tokens.Grant grant) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("accessToken", grant.access);
        auth.put("refreshToken", grant.refresh);
        auth.put("expiresIn", grant.expiresIn(store.now()));
        return auth;
    }

    /** The event of the path, which must be one of the newer app's events. */
    static long requireEvent(Call call) {
        long eventId = call.longVar("bonaEventId");
        if (!call.store.newerContent.containsKey(eventId)) {
            throw Bona.refuse(404, "unknown event " + eventId);
        }
        return eventId;
    }

    /**
     * The account of the call's token (the Jemex-Authorization header, or an Authorization header as
     * the social pairing sends it); a missing, unknown or expired token ends the call with HTTP 401.
     */
    static Account requireAccount(Call call) {
        String token = call.header("Jemex-Authorization");
        String authorization = call.header("Authorization");
        if (token == null && authorization != null) {
            token = authorization.regionMatches(true, 0, "Bearer ", 0, 7) ? authorization.substring(7).trim() : authorization.trim();
        }
        Tokens.Grant grant = call.store.tokens.grant(token);
        Account account = grant == null ? null : call.store.account(grant.accountId);
        if (account == null) {
            Tokens.Check check = call.store.tokens.check(token);
            throw new Refusal(Reply.json(401, Bona.errorBody(401, check == Tokens.Check.EXPIRED ? "token expired" : "invalid token")));
        }
        return account;
    }
}
