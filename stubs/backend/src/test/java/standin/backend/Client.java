// Test client for the stand-in for the event organiser's back end (stubs/backend).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.LinkedHashMap;
import java.util.Map;

/** Test client for the stand-in: sends JSON or form bodies, keeps the status and the JSON answer. */
final class Client {
    final Backend backend = Backend.start(0);
    private final HttpClient http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();
    final Map<String, String> headers = new LinkedHashMap<>();
    int status;
    String body;
    String location;

    JsonElement get(String path) {
        return send("GET", path, null, "application/json");
    }

    JsonElement post(String path, JsonObject json) {
        return send("POST", path, json.toString(), "application/json");
    }

    JsonElement form(String path, String form) {
        return send("POST", path, form, "application/x-www-form-urlencoded");
    }

    JsonElement send(String method, String path, String content, String type) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                    .method(method, content == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(content))
                    .header("Content-Type", type);
            headers.forEach(request::header);
            HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
            status = response.statusCode();
            body = response.body();
            location = response.headers().firstValue("Location").orElse(null);
            return body.startsWith("{") || body.startsWith("[") || body.startsWith("\"") ? JsonParser.parseString(body) : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The responseData of a successful BonaResponse. */
    JsonElement data(JsonElement bona) {
        JsonObject o = bona.getAsJsonObject();
        if (!o.get("success").getAsBoolean()) {
            throw new AssertionError("refused: " + body);
        }
        return o.get("responseData");
    }

    /** The error code of a refused BonaResponse. */
    static int code(JsonElement bona) {
        JsonObject o = bona.getAsJsonObject();
        if (o.get("success").getAsBoolean()) {
            throw new AssertionError("not refused: " + o);
        }
        return o.getAsJsonObject("responseData").get("code").getAsInt();
    }

    /** Logs in to the older edition's auth server and sends the user's token from now on. */
    JsonObject olderLogin(String login, String password, String deviceId) {
        JsonObject token = form("/authserver/oauth/token", "client_id=mwc-android&client_secret=standin-client-secret"
                + "&grant_type=password&scope=read+write+delete&type=UP&username=" + login + "&password=" + encode(password)
                + "&deviceId=" + deviceId).getAsJsonObject();
        headers.put("Authorization", "Bearer " + token.get("access_token").getAsString());
        return token;
    }

    /** Logs in through the newer app's middleware and sends the user's token from now on. */
    JsonObject newerLogin(String login, String password) {
        JsonObject request = new JsonObject();
        request.addProperty("type", "UP");
        request.addProperty("username", login);
        request.addProperty("password", password);
        JsonObject auth = data(post("/middleware/android/25/login", request)).getAsJsonObject().getAsJsonObject("tokenAuth");
        headers.put("Jemex-Authorization", auth.get("accessToken").getAsString());
        return auth;
    }

    static String encode(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }
}
