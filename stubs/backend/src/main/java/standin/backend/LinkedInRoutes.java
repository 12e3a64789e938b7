// Stand-in for LinkedIn sign-in (stubs/backend): the OAuth 2 authorization page, token and member details.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for LinkedIn sign-in, under /linkedin (the older edition's LINKEDIN_OAUTH_URL and
 * LINKEDIN_API_URL point here): the authorization page (uas/oauth2/authorization) lists the members
 * of linkedin.json; allowing one sends the browser to the app's redirect URI with a one-time code and
 * the app's state, cancelling sends it there with an error. The app trades the code for an access
 * token (uas/oauth2/accessToken: client id, secret and the same redirect URI) and reads the member's
 * id and email with it (v1/people/~:(id,email-address)?format=json). The newer app sends the same
 * trade as a form POST (uas/oauth2/accessToken?grant_type=authorization_code, its LINKEDIN_BASE_OAUTH_URL)
 * and reads the member with the OpenID userinfo call (v2/userinfo, "Authorization: Bearer" token; its
 * LINKEDIN_BASE_API_URL is /linkedin/v2/).
 */
final class LinkedInRoutes {
    static final String OAUTH = "/linkedin/uas/oauth2";
    static final String API = "/linkedin/v1";
    static final String API2 = "/linkedin/v2";
    static final long CODE_LIFETIME = 5 * 60 * 1000L;
    static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;

    private static final class Grant {
        final JsonObject member;
        final String clientId;
        final String redirectUri;
        final long expires;

        Grant(JsonObject member, String clientId, String redirectUri, long expires) {
            this.member = member;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.expires = expires;
        }
    }

    private final Store store;
    private final JsonObject data = Json.resource("linkedin.json").getAsJsonObject();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> tokens = new HashMap<>();

    LinkedInRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(OAUTH + "/authorization", this::authorization);
        router.get(OAUTH + "/authorization/allow", this::allow);
        router.get(OAUTH + "/accessToken", call -> accessToken(call, call::query));
        router.post(OAUTH + "/accessToken", call -> {
            Map<String, String> form = call.form();
            return accessToken(call, name -> form.containsKey(name) ? form.get(name) : call.query(name));
        });
        router.get(API + "/people/{fields}", this::people);
        router.get(API2 + "/userinfo", this::userinfo);
    }

    private JsonObject app(String clientId) {
        for (JsonElement e : Json.array(data, "apps")) {
            if (e.getAsJsonObject().get("clientId").getAsString().equals(clientId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject member(String id) {
        for (JsonElement e : Json.array(data, "members")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app must be known and the redirect URI one it registered; the page then lets a member allow it. */
    private Reply authorization(Call call) {
        JsonObject app = app(call.query("client_id"));
        String redirectUri = call.query("redirect_uri");
        // Any member listed in the data file can be picked here without signing in, unlike
        // LinkedIn, which asks the member to sign in before the app is allowed. The scope
        // parameter is never read, whereas LinkedIn grants only the scopes the app asks for.
        if (!"code".equals(call.query("response_type")) || app == null || !registered(app, redirectUri)) {
            return Reply.html(400, "<html><body><h1>Invalid request</h1><p>Unknown app or redirect URI.</p></body></html>");
        }
        String state = call.query("state") == null ? "" : call.query("state");
        StringBuilder body = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Sign in with LinkedIn</title></head><body>"
                + "<h1>Allow access to your LinkedIn id and email?</h1><ul>");
        for (JsonElement e : Json.array(data, "members")) {
            JsonObject m = e.getAsJsonObject();
            body.append("<li><a href=\"").append(OAUTH).append("/authorization/allow?member=").append(enc(Json.str(m, "id")))
                    .append("&amp;client_id=").append(enc(call.query("client_id"))).append("&amp;redirect_uri=").append(enc(redirectUri))
                    .append("&amp;state=").append(enc(state)).append("\">Allow as ")
                    .append(OlderRestRoutes.escape(Json.str(m, "firstName") + " " + Json.str(m, "lastName"))).append("</a></li>");
        }
        body.append("</ul><p><a href=\"").append(OlderRestRoutes.escape(redirectUri + "?error=user_cancelled_authorize&state=" + enc(state)))
                .append("\">Cancel</a></p></body></html>");
        return Reply.html(200, body.toString());
    }

    private Reply allow(Call call) {
        JsonObject app = app(call.query("client_id"));
        String redirectUri = call.query("redirect_uri");
        JsonObject member = member(call.query("member"));
        if (app == null || !registered(app, redirectUri) || member == null) {
            return Reply.html(400, "<html><body><h1>Invalid request</h1></body></html>");
        }
        String code = UUID.randomUUID().toString();
        synchronized (codes) {
            codes.put(code, new Grant(member, call.query("client_id"), redirectUri, store.now() + CODE_LIFETIME));
        }
        return Reply.redirect(redirectUri + "?code=" + enc(code) + "&state=" + enc(call.query("state") == null ? "" : call.query("state")));
    }

    /** A code is good once, for the app it was given to and with the same redirect URI. */
    private Reply accessToken(Call call, java.util.function.Function<String, String> param) {
        JsonObject app = app(param.apply("client_id"));
        if (!"authorization_code".equals(param.apply("grant_type")) || app == null
                || !Json.str(app, "secret").equals(param.apply("client_secret"))) {
            return error(401, "invalid_client", "Unknown app or wrong secret");
        }
        Grant grant;
        synchronized (codes) {
            grant = codes.remove(param.apply("code") == null ? "" : param.apply("code"));
        }
        if (grant == null || store.now() >= grant.expires || !grant.clientId.equals(param.apply("client_id"))
                || !grant.redirectUri.equals(param.apply("redirect_uri"))) {
            return error(400, "invalid_request", "Authorization code not valid");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (tokens) {
            tokens.put(token, new Grant(grant.member, grant.clientId, grant.redirectUri, store.now() + TOKEN_LIFETIME));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", token);
        out.put("expires_in", TOKEN_LIFETIME / 1000);
        return Reply.json(out);
    }

    private Reply people(Call call) {
        // Only this one field selector is accepted, while LinkedIn's v1 people call also accepted
        // other selectors.
        if (!"~:(id,email-address)".equals(call.var("fields"))) {
            return error(400, "invalid_request", "Unsupported field selector " + call.var("fields"));
        }
        Grant grant;
        synchronized (tokens) {
            grant = tokens.get(call.query("oauth2_access_token") == null ? "" : call.query("oauth2_access_token"));
        }
        if (grant == null || store.now() >= grant.expires) {
            return error(401, "invalid_token", "Invalid access token");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", Json.str(grant.member, "id"));
        out.put("emailAddress", Json.str(grant.member, "email"));
        return Reply.json(out);
    }

    /** The member behind a Bearer token, as OpenID userinfo gives it. */
    private Reply userinfo(Call call) {
        String auth = call.header("Authorization");
        Grant grant = null;
        if (auth != null && auth.startsWith("Bearer ")) {
            synchronized (tokens) {
                grant = tokens.get(auth.substring("Bearer ".length()));
            }
        }
        if (grant == null || store.now() >= grant.expires) {
            return error(401, "invalid_token", "Invalid access token");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sub", Json.str(grant.member, "id"));
        out.put("name", Json.str(grant.member, "firstName") + " " + Json.str(grant.member, "lastName"));
        out.put("given_name", Json.str(grant.member, "firstName"));
        out.put("family_name", Json.str(grant.member, "lastName"));
        out.put("email", Json.str(grant.member, "email"));
        // email_verified is always true in this stub, while LinkedIn's userinfo reports the
        // member's real state. The reply also carries no picture or locale, which LinkedIn's
        // userinfo can include.
        out.put("email_verified", true);
        return Reply.json(out);
    }

    private static boolean registered(JsonObject app, String redirectUri) {
        for (JsonElement e : Json.array(app, "redirectUris")) {
            if (e.getAsString().equals(redirectUri)) {
                return true;
            }
        }
        return false;
    }

    private static Reply error(int status, String error, String description) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", error);
        out.put("error_description", description);
        return Reply.json(status, out);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
