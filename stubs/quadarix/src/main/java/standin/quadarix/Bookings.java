// Stand-in for the indoor-maps SDK's content server (stubs/quadarix): bookings of locations, kept in memory.
package standin.quadarix;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bookings of the venue's stands: which locations can be booked (bookable), which are free in a
 * time span (available), the bookings of a user or a location, making a booking (POST) and
 * cancelling it (DELETE ?bookingId=&locationId=). A location booked over the span is not available.
 */
public final class Bookings {
    private final List<JsonObject> bookings = new ArrayList<>();

    synchronized ContentServer.Response handle(String method, String what, Map<String, String> q, String body, Venue venue) {
        switch (method + " " + what) {
            case "GET bookable":
                return ContentServer.Response.ok(new Gson().toJson(bookable(venue)));
            case "GET available": {
                List<String> free = new ArrayList<>();
                for (String id : bookable(venue)) {
                    if (!booked(id, q.get("fromUtc"), q.get("toUtc"))) {
                        free.add(id);
                    }
                }
                return ContentServer.Response.ok(new Gson().toJson(free));
            }
            case "GET userbookings":
                return ContentServer.Response.ok(list("owner", q.get("userId")).toString());
            case "GET locationbookings":
                return ContentServer.Response.ok(list("locationId", q.get("locationId")).toString());
            case "POST ": {
                JsonObject b = JsonParser.parseString(body).getAsJsonObject();
                String loc = b.has("locationId") ? b.get("locationId").getAsString() : null;
                if (loc == null || !bookable(venue).contains(loc)) {
                    return ContentServer.Response.status(400, "{\"error\":\"location cannot be booked\"}");
                }
                if (booked(loc, str(b, "fromUtc"), str(b, "toUtc"))) {
                    return ContentServer.Response.status(409, "{\"error\":\"location already booked\"}");
                }
                b.addProperty("id", UUID.randomUUID().toString());
                bookings.add(b);
                return ContentServer.Response.ok(b.toString());
            }
            case "DELETE ":
                boolean removed = bookings.removeIf(b -> str(b, "id").equals(q.get("bookingId")));
                return removed ? ContentServer.Response.status(204, "") : ContentServer.Response.status(404, "{\"error\":\"no such booking\"}");
            default:
                return ContentServer.Response.status(404, "{\"error\":\"unknown booking call\"}");
        }
    }

    public synchronized int count() {
        return bookings.size();
    }

    private static List<String> bookable(Venue venue) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(venue.file("locations.json")).getAsJsonArray()) {
            JsonObject loc = e.getAsJsonObject();
            if ("Stand".equals(str(loc.getAsJsonObject("properties"), "type"))) {
                ids.add(loc.get("id").getAsString());
            }
        }
        return ids;
    }

    /** Whether a booking of the location overlaps the span (ISO 8601 times compare as text). */
    private boolean booked(String locationId, String from, String to) {
        for (JsonObject b : bookings) {
            if (locationId.equals(str(b, "locationId"))
                    && (to == null || str(b, "fromUtc").compareTo(to) < 0)
                    && (from == null || str(b, "toUtc").compareTo(from) > 0)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray list(String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject b : bookings) {
            if (value != null && value.equals(str(b, field))) {
                out.add(b);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
