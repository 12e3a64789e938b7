package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

/**
 * Each method forwards to the same-named static BonaClient call. Arguments and results pass
 * through Intrinsics checks labelled with their names.
 */
public final class BonaClientFacade {
    public final BonaResponse getMeetings() {
        BonaResponse meetings = BonaClient.getMeetings();
        Intrinsics.k(meetings, "getMeetings(...)");
        return meetings;
    }

    public final NetworkingApi getNetworkingApi(NetworkingVersion version) {
        Intrinsics.l(version, "version");
        NetworkingApi bonaNetworkingService = BonaClient.getBonaNetworkingService(version);
        Intrinsics.k(bonaNetworkingService, "getBonaNetworkingService(...)");
        return bonaNetworkingService;
    }

    public final ProfileApi getProfileApi() {
        ProfileApi bonaProfileService = BonaClient.getBonaProfileService();
        Intrinsics.k(bonaProfileService, "getBonaProfileService(...)");
        return bonaProfileService;
    }

    public final BonaResponse getUnreadMessage(String userId) {
        Intrinsics.l(userId, "userId");
        BonaResponse unreadMessage = BonaClient.getUnreadMessage(userId);
        Intrinsics.k(unreadMessage, "getUnreadMessage(...)");
        return unreadMessage;
    }
}
