// Stand-in for the event organiser's back end (stubs/backend): older edition, /bona/rest/v1 sync and account calls.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end, older edition, /bona/rest/v1 (guests allowed): the
 * content sync (which entities changed since the app's timestamps, the entity list, the server
 * time, paged changed and deleted items), the header banner, the last tweet, and the account calls
 * made before a login (forgot and change password, the registration pages' token and credentials).
 */
final class OlderRestRoutes {
    private static final String BASE = "/bona/rest/v1";

    private final Store store;

    OlderRestRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/delay/{timestamp}", this::delay);
        router.get(BASE + "/syncEntities", this::syncEntities);
        router.post(BASE + "/android/{bonaEventId}/sync", this::sync);
        router.get(BASE + "/android/{entity}/{bonaEventId}/page/{timestamp}/{pageNumber}/{pageSize}", this::updates);
        router.get(BASE + "/android/{entity}/{bonaEventId}/deleted/page/{timestamp}/{pageNumber}/{pageSize}", this::deletes);
        router.get(BASE + "/android/{bonaEventId}/banner", this::banner);
        router.get(BASE + "/android/{bonaEventId}/tweet", this::tweet);
        router.post(BASE + "/android/{bonaEventId}/profile/auth/token", this::myRegToken);
        router.post(BASE + "/android/{bonaEventId}/profile/password/forgot", this::forgotPassword);
        router.post(BASE + "/android/{bonaEventId}/profile/password/change", this::changePassword);
        router.post(BASE + "/android/{bonaEventId}/profile/credentials", this::credentials);
    }

    /** The server time minus the device's time (the app sends 0 to learn the server time). */
    private Reply delay(Call call) {
        OlderAuthRoutes.require(call, true);
        return Bona.ok(store.now() - call.longVar("timestamp"));
    }

    private Reply syncEntities(Call call) {
        OlderAuthRoutes.require(call, true);
        return Bona.ok(store.olderContent.entities());
    }

    /** For each entity, how many items changed and how many were deleted since the app's timestamp for it. */
    private Reply sync(Call call) {
        OlderAuthRoutes.require(call, true);
        OlderAuthRoutes.requireEvent(call, "bonaEventId");
        JsonObject params = Json.object(call.json(), "params");
        Map<String, Long> updates = new LinkedHashMap<>();
        Map<String, Long> deletes = new LinkedHashMap<>();
        for (String entity : store.olderContent.entities()) {
            long since = Json.num(params, entity, 0);
            updates.put(entity, (long) store.olderContent.updatedSince(entity, since).size());
            deletes.put(entity, (long) store.olderContent.deletedSince(entity, since).size());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("updates", updates);
        out.put("deletes", deletes);
        return Bona.ok(out);
    }

    private Reply updates(Call call) {
        return paged(call, false);
    }

    private Reply deletes(Call call) {
        return paged(call, true);
    }

    private Reply paged(Call call, boolean deleted) {
        OlderAuthRoutes.require(call, true);
        OlderAuthRoutes.requireEvent(call, "bonaEventId");
        String entity = call.var("entity");
        if (!store.olderContent.knows(entity)) {
            return Bona.fail(404, "unknown entity " + entity);
        }
        long since = call.longVar("timestamp");
        List<JsonObject> all = deleted ? store.olderContent.deletedSince(entity, since) : store.olderContent.updatedSince(entity, since);
        return Bona.ok(Content.page(all, (int) call.longVar("pageNumber"), (int) call.longVar("pageSize")));
    }

    private Reply banner(Call call) {
        OlderAuthRoutes.require(call, true);
        OlderAuthRoutes.requireEvent(call, "bonaEventId");
        return Bona.ok(Json.object(store.olderEvent, "banner"));
    }

    /**
     * The newest tweet published by now, as the XML the app parses (root with createdAt, text and
     * user/name), sent as a JSON string because the app reads the body through Gson as a String.
     */
    private Reply tweet(Call call) {
        OlderAuthRoutes.require(call, true);
        OlderAuthRoutes.requireEvent(call, "bonaEventId");
        JsonObject latest = null;
        for (JsonElement e : Json.array(store.olderEvent, "tweets")) {
            JsonObject t = e.getAsJsonObject();
            long at = Json.num(t, "createdAt", 0);
            if (at <= store.now() && (latest == null || at > Json.num(latest, "createdAt", 0))) {
                latest = t;
            }
        }
        if (latest == null) {
            return Reply.json(404, Bona.errorBody(404, "no tweet yet"));
        }
        String xml = "<tweet><createdAt>" + Json.num(latest, "createdAt", 0) + "</createdAt>"
                + "<text>" + escape(Json.str(latest, "text")) + "</text>"
                + "<user><name>" + escape(Json.str(Json.object(latest, "user"), "name")) + "</name></user></tweet>";
        return Reply.json(xml);
    }

    /** A token that opens the registration pages for the account whose credentials the app sends. */
    private Reply myRegToken(Call call) {
        OlderAuthRoutes.require(call, true);
        JsonObject body = call.json();
        Account account = store.accountByLogin(Json.str(body, "login"));
        boolean linkedIn = account != null && Json.str(body, "idLinkedIn") != null
                && Json.str(body, "idLinkedIn").equals(Json.str(account.profile, "idLinkedIn"));
        if (account == null || (!linkedIn && !account.password.equals(Json.str(body, "password")))) {
            return Bona.fail(400, "Bad credentials");
        }
        return Bona.ok(RegistrationPages.issueMyRegToken(store, account));
    }

    /** Mails a password-reset link when the login is known. */
    private Reply forgotPassword(Call call) {
        OlderAuthRoutes.require(call, true);
        Account account = store.accountByLogin(Json.str(call.json(), "login"));
        if (account == null) {
            return Bona.fail(404, "unknown login");
        }
        RegistrationPages.sendReset(store, account);
        return Bona.ok(true);
    }

    private Reply changePassword(Call call) {
        OlderAuthRoutes.require(call, true);
        JsonObject body = call.json();
        Account account = store.accountByLogin(Json.str(body, "login"));
        String newPassword = Json.str(body, "newPassword");
        if (account == null || !account.password.equals(Json.str(body, "password"))) {
            return Bona.fail(400, "Bad credentials");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return Bona.fail(400, "empty password");
        }
        synchronized (store) {
            account.password = newPassword;
        }
        return Bona.ok(true);
    }

    /** The login and password of the account a registration just finished for (one-time token). */
    private Reply credentials(Call call) {
        OlderAuthRoutes.require(call, true);
        Long accountId;
        synchronized (store) {
            accountId = store.credentialTokens.remove(Json.str(call.json(), "token"));
        }
        Account account = accountId == null ? null : store.account(accountId);
        if (account == null) {
            return Bona.fail(404, "unknown or used token");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("login", account.login);
        out.put("password", account.password);
        return Bona.ok(out);
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
