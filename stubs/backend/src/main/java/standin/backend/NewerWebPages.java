// Stand-in for the event organiser's back end (stubs/backend): newer app, the web pages event 25's params link to.
package standin.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the event organiser's back end, newer app: the plain web pages the event's params
 * link to (newer/events.json): privacy.policy.url (/privacy), login.help.url (/help/login), the
 * speaker's and session's pages a shared link names, share.base.url + speaker_share_url or
 * session_share_url + id (/speakers/{id}, /agenda/session/{id}), mwltv.url (/mwlive, the page of
 * the home's Mobile World Live button), and the MWLive hub's pages the newer app's url_show_daily,
 * url_latest_news, url_latest_videos, url_live_feed and url_live_keynote name (/mwlive/...).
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
        router.get("/agenda/session/{id}", this::session);
        router.get("/mwlive", c -> RegistrationPages.page("Mobile World Live", "<p>The show's news, videos and live streams.</p>"));
        router.get("/mwlive/show-daily", c -> RegistrationPages.page("Show Daily", "<p>The show's news of the day.</p>"));
        router.get("/mwlive/latest-news", c -> RegistrationPages.page("Latest news", "<p>News from the show floor.</p>"));
        router.get("/mwlive/latest-videos", c -> RegistrationPages.page("Latest videos", "<p>Interviews and keynotes on demand.</p>"));
        router.get("/mwlive/live-feed", c -> RegistrationPages.page("Live feed", "<p>The show as it happens.</p>"));
        router.get("/mwlive/live-keynote", c -> RegistrationPages.page("Live keynote", "<p>The keynote stage, live.</p>"));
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

    private Reply session(Call call) {
        for (Content content : store.newerContent.values()) {
            JsonObject session = content.find("session", call.var("id"));
            if (session != null) {
                return RegistrationPages.page(OlderRestRoutes.escape(Json.str(session, "nameEN")),
                        "<p>" + OlderRestRoutes.escape(Json.str(session, "fullDescriptionEN")) + "</p>");
            }
        }
        return Reply.text(404, "no such session");
    }
}
