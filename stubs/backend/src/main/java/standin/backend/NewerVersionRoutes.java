// Stand-in for the event organiser's back end (stubs/backend): newer app, the app-version check.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the event organiser's back end, newer app, VersionApi under BONA_BASE_URL
 * (version/android/{eventId}/): check/{versionName}/{buildId} compares the app's version name with
 * the maximum and minimum versions held for its platform (buildId, e.g. "android"; the
 * deviceVersions of newer/events.json, the same list the cloud file serves): 0 up to date, 1 a
 * newer version exists (optional update), 2 below the minimum (update required). A platform with
 * no entry is up to date; a version name that is not one is refused (400), as the app then asks
 * the cloud file.
 */
final class NewerVersionRoutes {
    private static final String BASE = "/version/android";

    private final Store store;

    NewerVersionRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/{bonaEventId}/check/{versionName}/{buildId}", this::check);
    }

    private Reply check(Call call) {
        String version = call.var("versionName");
        if (!version.matches("\\d+(\\.\\d+)*(-.*)?")) {
            return Reply.json(400, Bona.errorBody(400, "not a version name: " + version));
        }
        for (JsonElement e : Json.array(store.newerConfig, "deviceVersions")) {
            JsonObject entry = e.getAsJsonObject();
            if (call.var("buildId").equalsIgnoreCase(Json.str(entry, "vendor"))) {
                return Bona.ok(Versions.status(version, Json.str(entry, "maxAppVersion"), Json.str(entry, "minAppVersion")));
            }
        }
        return Bona.ok(Versions.UPDATED);
    }
}
