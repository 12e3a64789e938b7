package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the event organiser's back end, newer app, My Journey (attendee service, base
 * attendee/v1/android/{eventId}/): POST myJourney/form takes the form ({day, dietaryRestrictions}: an
 * event day of the event and food availability ids) and keeps it per attendee; GET myJourney/profile
 * answers the journey of the chosen day (MyJourneyResponse {myJourney1, myJourney2, code, eventDay,
 * canRefresh}) and GET myJourney/form the same, worked out again. myJourney1 holds the attendee's
 * favourite sessions of that day (MyJourneySessionModel) by start time, myJourney2 the favourite
 * exhibitors (MyJourneyExhibitorModel). Without a form sent the journey answers HTTP 444 (the app
 * then shows the form); a day that is not one of the event's HTTP 400; both with a BonaErrorData body.
 * Tokens in Jemex-Authorization (HTTP 401 without).
 */
final class NewerJourneyRoutes {
    static final String BASE = "/attendee/v1/android/{eventId}/myJourney";
    static final int NO_JOURNEY = 444;

    private final Store store;

    NewerJourneyRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/profile", this::journey);
        router.get(BASE + "/form", this::journey);
        router.post(BASE + "/form", this::saveForm);
    }

    private Reply saveForm(Call call) {
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        Content content = content(call);
        JsonObject form = call.json();
        if (content.find("eventDay", Json.str(form, "day")) == null) {
            return Reply.json(400, Bona.errorBody(400, "not a day of the event: " + Json.str(form, "day")));
        }
        synchronized (store) {
            store.journeyForms.put(content.eventId + "/" + me.id, form);
        }
        return Bona.ok(true);
    }

    private Reply journey(Call call) {
        Account me = NewerMiddlewareRoutes.requireAccount(call);
        Content content = content(call);
        JsonObject form;
        synchronized (store) {
            form = store.journeyForms.get(content.eventId + "/" + me.id);
        }
        if (form == null) {
            return Reply.json(NO_JOURNEY, Bona.errorBody(NO_JOURNEY, "no journey form sent"));
        }
        JsonObject day = content.find("eventDay", Json.str(form, "day"));
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonObject s : content.all("session")) {
            if (Json.num(s, "eventDayId", 0) == Json.num(day, "id", -1) && favourite(content.eventId, me.id, "session", Json.str(s, "id"))) {
                sessions.add(s);
            }
        }
        sessions.sort(Comparator.comparingLong(s -> Json.num(s, "runningTimeFrom", 0)));
        JsonArray first = new JsonArray();
        for (JsonObject s : sessions) {
            JsonObject item = located(content, s, "MyJourneySessionModel", Json.num(s, "runningTimeFrom", 0), Json.str(s, "nameEN"));
            JsonObject track = content.find("track", Json.str(s, "trackId"));
            item.addProperty("tagColor", track == null || Json.str(track, "colour") == null ? "#1F4E9C" : Json.str(track, "colour"));
            item.addProperty("startTime", Json.num(s, "runningTimeFrom", 0));
            item.addProperty("endTime", Json.num(s, "runningTimeTo", 0));
            item.addProperty("preregisterAvailability", "NONE");
            item.addProperty("preregisterButtonLiteralKey", "");
            item.addProperty("preregisterStatusLiteralKey", "");
            item.addProperty("physicalAvailability", "NONE");
            first.add(item);
        }
        JsonArray second = new JsonArray();
        for (JsonObject e : content.all("exhibitor")) {
            if (favourite(content.eventId, me.id, "exhibitor", Json.str(e, "id"))) {
                JsonObject item = located(content, e, "MyJourneyExhibitorModel", Json.num(day, "runningTime", 0), Json.str(e, "name"));
                item.addProperty("tagColor", "#00A19A");
                item.addProperty("imageUrl", Json.str(e, "logoUrl"));
                JsonObject poi = poi(content, e);
                item.addProperty("standCode", poi == null ? null : Json.str(poi, "code"));
                second.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("myJourney1", first);
        out.add("myJourney2", second);
        out.add("eventDay", day);
        out.addProperty("canRefresh", true);
        return Bona.ok(out);
    }

    /** The fields every located item shares: type, time, title, id, favourite and its first location. */
    private static JsonObject located(Content content, JsonObject source, String type, long time, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("time", time);
        item.addProperty("title", title);
        item.addProperty("id", Json.num(source, "id", 0));
        item.addProperty("favourite", true);
        JsonObject poi = poi(content, source);
        item.addProperty("locationId", poi == null ? 0 : Json.num(poi, "id", 0));
        item.addProperty("location", poi == null ? null : Json.str(poi, "nameEN"));
        item.addProperty("locationUrl", "");
        return item;
    }

    private static JsonObject poi(Content content, JsonObject source) {
        for (JsonElement l : Json.array(source, "locations")) {
            return content.find("poi", Json.str(l.getAsJsonObject(), "relatedId"));
        }
        return null;
    }

    private boolean favourite(long eventId, long ownerId, String type, String id) {
        synchronized (store) {
            for (JsonObject r : store.relations) {
                if (Json.num(r, "ownerId", 0) == ownerId && Json.num(r, "bonaEventId", 0) == eventId
                        && type.equals(Json.str(r, "type")) && id.equals(Json.str(r, "relatedId")) && Json.flag(r, "favorite")) {
                    return true;
                }
            }
        }
        return false;
    }

    private Content content(Call call) {
        Content content = store.newerContent.get(call.longVar("eventId"));
        if (content == null) {
            throw Bona.refuse(404, "unknown event " + call.var("eventId"));
        }
        return content;
    }
}
