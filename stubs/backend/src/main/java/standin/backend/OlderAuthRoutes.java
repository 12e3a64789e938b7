// Stand-in for the event organiser's back end (stubs/backend): older edition, /authserver tokens.
package standin.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the event organiser's back end, older edition, /authserver: the OAuth password
 * grant (users by login and password, LinkedIn-linked users, guests), the refresh grant, and the
 * guest authorisation that hands out the one-time code a guest token is asked for with. Also the
 * token check every other older-edition route runs (require).
 *
 * Answers, as the older edition's ServerAccess and ServerAuthorizationInterceptor read them:
 * a wrong password 400 {"error":"invalid_grant"}; an account state the app must explain
 * 401 {"error":"unauthorized","error_description":"<code>"} (5 payment pending, 12 registered for
 * an earlier event only, 118 LinkedIn id not linked yet); an unknown or expired access token
 * 401 {"error":"invalid_token"} (the app then refreshes); an unknown refresh token 400.
 */
final class OlderAuthRoutes {
    static final long GUEST_CODE_LIFETIME = 5 * 60 * 1000L;
    static final int LINKEDIN_NOT_LINKED = 118;

    private static final class GuestCode {
        final String state;
        final String deviceId;
        final long expires;

        GuestCode(String state, String deviceId, long expires) {
            this.state = state;
            this.deviceId = deviceId;
            this.expires = expires;
        }
    }

    private final Store store;
    private final Map<String, GuestCode> guestCodes = new HashMap<>();

    OlderAuthRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("/authserver/guest/authorize", this::authorize);
        router.post("/authserver/oauth/token", this::token);
    }

    private Reply authorize(Call call) {
        String clientId = call.query("client_id");
        String state = call.query("state");
        if (!"code".equals(call.query("response_type")) || !store.clients.containsKey(clientId) || state == null || state.isEmpty()) {
            return oauthError(400, "invalid_request", "client_id, state and response_type=code are required");
        }
        String code = UUID.randomUUID().toString();
        synchronized (guestCodes) {
            guestCodes.put(code, new GuestCode(state, call.query("deviceId"), store.now() + GUEST_CODE_LIFETIME));
        }
        // The older edition reads this body as a String through Gson: a JSON string.
        return Reply.json(code);
    }

    private Reply token(Call call) {
        Map<String, String> form = call.form();
        String clientId = form.get("client_id");
        String secret = store.clients.get(clientId);
        if (secret == null || !secret.equals(form.get("client_secret"))) {
            return oauthError(401, "invalid_client", "Bad client credentials");
        }
        String grantType = form.get("grant_type");
        if ("refresh_token".equals(grantType)) {
            Tokens.Grant grant = store.tokens.refresh(form.get("refresh_token"));
            return grant == null ? oauthError(400, "invalid_grant", "Invalid refresh token") : tokenReply(grant);
        }
        if (!"password".equals(grantType)) {
            return oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + grantType);
        }
        String username = form.getOrDefault("username", "");
        if (username.startsWith("guest@")) {
            return guestToken(username.substring("guest@".length()), form.get("password"));
        }
        String type = form.getOrDefault("type", "UP");
        Account account;
        if ("LI".equals(type)) {
            account = linkedInAccount(username);
            if (account == null) {
                return unauthorized(LINKEDIN_NOT_LINKED);
            }
        } else {
            account = store.accountByLogin(username);
            String linkedInId = form.get("linkedin_id");
            boolean linked = account != null && linkedInId != null && linkedInId.equals(Json.str(account.profile, "idLinkedIn"));
            if ("UPLI".equals(type) && account != null && form.get("password") == null && !linked) {
                return unauthorized(LINKEDIN_NOT_LINKED);
            }
            if (account == null || (!linked && !account.password.equals(form.get("password")))) {
                return oauthError(400, "invalid_grant", "Bad credentials");
            }
            if ("UPLI".equals(type)) {
                synchronized (store) {
                    account.profile.addProperty("idLinkedIn", linkedInId);
                    account.profile.addProperty("tokenLinkedIn", form.get("linkedin_token"));
                }
            }
        }
        long eventId = Json.num(store.olderEvent, "eventId", 0);
        String status = account.registrations.get(eventId);
        if (status == null) {
            return unauthorized(Bona.LAST_YEAR_USER);
        }
        if ("PEN".equalsIgnoreCase(status)) {
            return unauthorized(Bona.PENDING_PAYMENT);
        }
        String deviceId = form.get("deviceId");
        synchronized (store) {
            account.badgeFor(deviceId);
        }
        return tokenReply(store.tokens.issue(account.id, deviceId));
    }

    private Account linkedInAccount(String linkedInId) {
        synchronized (store) {
            for (Account a : store.accounts.values()) {
                if (linkedInId != null && linkedInId.equals(Json.str(a.profile, "idLinkedIn"))) {
                    return a;
                }
            }
        }
        return null;
    }

    private Reply guestToken(String code, String password) {
        GuestCode guest;
        synchronized (guestCodes) {
            guest = guestCodes.remove(code);
        }
        if (guest == null || store.now() >= guest.expires || !(guest.state + "@" + guest.deviceId).equals(password)) {
            // The interceptor asks for a new code when this is a 401.
            return unauthorized(401);
        }
        return tokenReply(store.tokens.issue(0, guest.deviceId));
    }

    private Reply tokenReply(Tokens.Grant grant) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", grant.access);
        out.put("token_type", "bearer");
        out.put("refresh_token", grant.refresh);
        out.put("expires_in", grant.expiresIn(store.now()));
        out.put("scope", "read write delete");
        return Reply.json(out);
    }

    static Reply oauthError(int status, String error, String description) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", error);
        out.put("error_description", description);
        return Reply.json(status, out);
    }

    static Reply unauthorized(int code) {
        return oauthError(401, "unauthorized", String.valueOf(code));
    }

    /**
     * The grant of the call's "Authorization: Bearer" token. Ends the call with 401 invalid_token
     * when the token is missing, unknown or expired, and with 403 when a guest calls a
     * visitor-only route.
     */
    static Tokens.Grant require(Call call, boolean guestAllowed) {
        String header = call.header("Authorization");
        String token = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : null;
        Tokens.Check check = call.store.tokens.check(token);
        if (check == Tokens.Check.EXPIRED) {
            throw new Refusal(oauthError(401, "invalid_token", "Access token expired: " + token));
        }
        if (check == Tokens.Check.UNKNOWN) {
            throw new Refusal(oauthError(401, "invalid_token", "Invalid access token: " + token));
        }
        Tokens.Grant grant = call.store.tokens.grant(token);
        if (grant == null) {
            throw new Refusal(oauthError(401, "invalid_token", "Invalid access token: " + token));
        }
        if (grant.guest() && !guestAllowed) {
            throw new Refusal(oauthError(403, "access_denied", "Access is denied"));
        }
        return grant;
    }

    /** The account of a visitor-only call. */
    static Account requireAccount(Call call) {
        Tokens.Grant grant = require(call, false);
        Account account = call.store.account(grant.accountId);
        if (account == null) {
            throw new Refusal(oauthError(401, "invalid_token", "Invalid access token"));
        }
        return account;
    }

    /** Ends the call when the path's event is not the older edition's event. */
    static void requireEvent(Call call, String var) {
        long eventId = call.longVar(var);
        if (eventId != Json.num(call.store.olderEvent, "eventId", 0)) {
            throw Bona.refuse(404, "unknown event " + eventId);
        }
    }
}
