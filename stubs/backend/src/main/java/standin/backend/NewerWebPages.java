// Stand-in for the event organiser's back end (stubs/backend): newer app, the web pages event 25's params link to.
package standin.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the event organiser's back end, newer app: the plain web pages the event's params
 * link to (newer/events.json): privacy.policy.url (/privacy), login.help.url (/help/login) and the
 * speaker's page a shared link names, share.base.url + speaker_share_url + id (/speakers/{id}).
 */
final class NewerWebPages {
    private final Store store;

    NewerWebPages(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("/privacy", c -> RegistrationPages.page("Privacy policy",
                "<p>The event keeps your registration and profile to run the event and its app.</p>"));
        router.get("/help/login", c -> RegistrationPages.page("Help with signing in",
                "<p>Sign in with the e-mail and password of your event registration.</p>"));
        router.get("/speakers/{id}", this::speaker);
    }

    private Reply speaker(Call call) {
        for (Content content : store.newerContent.values()) {
            JsonObject speaker = content.find("speaker", call.var("id"));
            if (speaker != null) {
                return RegistrationPages.page(OlderRestRoutes.escape(Json.str(speaker, "firstNames") + " "
                        + Json.str(speaker, "lastNames")), "<p>" + OlderRestRoutes.escape(Json.str(speaker, "jobTitleEN")) + "</p>");
            }
        }
        return Reply.text(404, "no such speaker");
    }
}
