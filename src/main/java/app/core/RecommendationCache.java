package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.RestRecommendationContainer;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.BonaClient;

/**
 * The attendees the recommendation service suggests to the user. refresh asks the service (off the
 * main thread) for the recommended profile ids and then for those profiles; until a refresh
 * succeeds getProfiles answers null.
 */
public final class RecommendationCache {
    private static final Gson GSON = new Gson();
    private static volatile List<RestProfile> profiles = null;

    private RecommendationCache() {
    }

    public static void refresh() {
        BonaResponse recommendations = BonaClient.fetchRecommendations(true, false, false, false, false);
        if (!recommendations.isSuccess() || recommendations.getResponseData() == null) {
            return;
        }
        RestRecommendationContainer container = GSON.fromJson(GSON.toJsonTree(recommendations.getResponseData()), RestRecommendationContainer.class);
        List<Long> ids = container.getProfileRecommendations();
        if (ids == null || ids.isEmpty()) {
            profiles = new ArrayList<>();
            return;
        }
        BonaResponse found = BonaClient.fetchNetworkingByIds(ids);
        if (found.isSuccess() && found.getResponseData() != null) {
            profiles = GSON.fromJson(GSON.toJsonTree(found.getResponseData()), new TypeToken<List<RestProfile>>() { }.getType());
        }
    }

    public static List<RestProfile> getProfiles() {
        return profiles;
    }

    /** The cached profiles in a new random order, or an empty list before any refresh. */
    public static List<RestProfile> shuffledProfiles() {
        List<RestProfile> cached = profiles;
        List<RestProfile> shuffled = cached == null ? new ArrayList<>() : new ArrayList<>(cached);
        Collections.shuffle(shuffled);
        return shuffled;
    }
}
