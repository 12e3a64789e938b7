// Stand-in for the event organiser's back end (stubs/backend): newer app, an exhibitor's team.
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event organiser's back end, newer app, exhibitor service (BONA_BASE_URL +
 * "exhibitor/v1/sampleorg/{eventId}/", BonaClient.getExhibitorApi): exhibitor/{exhibitorId} answers the team of an
 * exhibitor the event holds, the accounts that answer for it (Store.teamOf), as RestProfiles in a BonaResponse
 * envelope; an exhibitor the event does not hold is refused (404).
 */
final class NewerExhibitorRoutes {
    private final Store store;

    NewerExhibitorRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("/exhibitor/v1/sampleorg/{eventId}/exhibitor/{exhibitorId}", this::team);
    }

    private Reply team(Call call) {
        Content content = store.newerContent.get(call.longVar("eventId"));
        String exhibitorId = call.var("exhibitorId");
        if (content == null || content.find("exhibitor", exhibitorId) == null) {
            return Bona.fail(404, "unknown exhibitor " + exhibitorId);
        }
        List<JsonObject> team = new ArrayList<>();
        for (Account member : store.teamOf(Long.parseLong(exhibitorId))) {
            team.add(NewerProfileRelationRoutes.restProfile(member));
        }
        return Bona.ok(team);
    }
}
