// Stand-in for the event organiser's back end (stubs/backend): one request as a route sees it.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the event organiser's back end: one incoming request as a route sees it, with the
 * values taken from its path template, its query, headers and body.
 */
public final class Call {
    public final String method;
    public final String path;
    final Map<String, String> vars;
    final Map<String, List<String>> query;
    final Headers headers;
    final byte[] body;
    public final Store store;

    Call(String method, String path, Map<String, String> vars, String rawQuery, Headers headers, byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.vars = vars;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.body = body;
        this.store = store;
    }

    /** A value of the path template, e.g. {bonaEventId}. */
    public String var(String name) {
        return vars.get(name);
    }

    /** A numeric value of the path template; a malformed one ends the call with 400. */
    public long longVar(String name) {
        try {
            return Long.parseLong(vars.get(name));
        } catch (NumberFormatException e) {
            throw new Refusal(Reply.json(400, Bona.errorBody(400, "not a number: " + vars.get(name))));
        }
    }

    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object; an empty body reads as {}. */
    public JsonObject json() {
        String text = text().trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                throw new JsonParseException("expected a JSON object");
            }
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Refusal(Reply.json(400, Bona.errorBody(400, "malformed JSON body")));
        }
    }

    /** The fields of a form-encoded body (the OAuth token calls send these). */
    public Map<String, String> form() {
        Map<String, String> out = new LinkedHashMap<>();
        parseForm(text()).forEach((k, v) -> out.put(k, v.get(0)));
        return out;
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
