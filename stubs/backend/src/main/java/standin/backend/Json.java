// Stand-in for the event organiser's back end (stubs/backend): Gson and the data-file readers.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the event organiser's back end: the one Gson it writes with, and small readers for
 * the data files it ships under /standin/backend in its resources.
 */
public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** Reads a shipped data file, such as "older/params.json". */
    public static JsonElement resource(String name) {
        try (InputStream in = Json.class.getResourceAsStream("/standin/backend/" + name)) {
            if (in == null) {
                throw new IllegalStateException("stand-in data file missing: " + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A copy of a data-file value with "${base}" in its strings replaced by this server's address
     * as the call reached it (data files name the stand-in's own pages that way).
     */
    public static JsonElement hosted(Call call, JsonElement value) {
        String host = call.header("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + Backend.DEFAULT_PORT : host);
        return JsonParser.parseString(GSON.toJson(value).replace("${base}", base));
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static long num(JsonObject o, String key, long orElse) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? orElse : e.getAsLong();
    }

    public static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    public static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
    }
}
