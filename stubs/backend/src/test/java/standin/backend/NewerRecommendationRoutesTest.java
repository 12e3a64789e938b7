// Test of the stand-in for the event organiser's back end: newer app, the recommendation service's recommendations.
package standin.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class NewerRecommendationRoutesTest {
    private static final String ALL = "/recommendation/v1/android/25/recommendations?profiles=true&exhibitors=true&sessions=true&products=true&speakers=true";
    private final Client client = new Client();

    @Test
    public void recommendationsFollowTheFavouritesAndAGuestGetsNone() {
        assertEquals("[]", client.data(client.get(ALL)).getAsJsonObject().get("sessionRecommendations").toString());

        client.newerLogin("ben.networker@example.com", "Network#2");
        client.data(client.post("/profile/v1/android/25/relationAttributes/save", favourite("session", "2401")));
        client.newerLogin("ana.visitor@example.com", "Visitor#1");
        client.data(client.post("/profile/v1/android/25/relationAttributes/save", favourite("session", "2401")));
        client.data(client.post("/profile/v1/android/25/relationAttributes/save", favourite("exhibitor", "2101")));

        JsonObject found = client.data(client.get(ALL)).getAsJsonObject();
        assertEquals("[2405]", found.get("sessionRecommendations").toString());
        assertEquals("[2104]", found.get("exhibitorRecommendations").toString());
        assertEquals("[2201,2202,2204]", found.get("productRecommendations").toString());
        assertEquals("[2601]", found.get("speakerRecommendations").toString());
        assertEquals("[2932]", found.get("tagsRecommendations").toString());
        assertEquals("[1005,1002]", found.get("profileRecommendations").toString());
        assertEquals("[]", client.data(client.get("/recommendation/v1/android/25/recommendations?sessions=true"))
                .getAsJsonObject().get("profileRecommendations").toString());
    }

    private static JsonObject favourite(String type, String id) {
        JsonObject a = new JsonObject();
        a.addProperty("relatedId", id);
        a.addProperty("favorite", true);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("attributes", new com.google.gson.JsonArray());
        o.getAsJsonArray("attributes").add(a);
        return o;
    }
}
