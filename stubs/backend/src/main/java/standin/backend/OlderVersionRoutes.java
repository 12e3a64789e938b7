// Stand-in for the event organiser's back end (stubs/backend): older edition, /bona/version.
package standin.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the event organiser's back end, older edition, /bona/version (guests allowed): the
 * event's parameters (sync.page.size, sync.enabled, event.active, GSMA.exhibitorId, …, from
 * older/event.json) and the version check, which compares the app's version name with the latest
 * and minimum versions held there: 0 up to date, 1 optional update, 2 update required.
 */
final class OlderVersionRoutes {
    private static final String BASE = "/bona/version";

    private final Store store;

    OlderVersionRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/getParams", this::params);
        router.get(BASE + "/manageVersion/android/{version}", this::manageVersion);
    }

    private Reply params(Call call) {
        OlderAuthRoutes.require(call, true);
        return Bona.ok(Json.array(store.olderEvent, "params"));
    }

    private Reply manageVersion(Call call) {
        OlderAuthRoutes.require(call, true);
        JsonObject versions = Json.object(store.olderEvent, "versions");
        String version = call.var("version");
        if (!version.matches("\\d+(\\.\\d+)*(-.*)?")) {
            return Bona.fail(400, "not a version name: " + version);
        }
        return Bona.ok(Versions.status(version, Json.str(versions, "latest"), Json.str(versions, "minimum")));
    }
}
