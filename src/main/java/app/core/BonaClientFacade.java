/*
 * Wraps static BonaClient lookups in instance methods, so callers get the meetings response, the
 * networking and profile APIs, and the unread-message response through an object. Each method
 * passes the result through Kotlin's not-null check, which throws if BonaClient returns null. The
 * methods that take a version or user id also reject a null argument before calling through.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import kotlin.jvm.internal.Intrinsics;

public final class BonaClientFacade {
    public final BonaResponse getMeetings() {
        BonaResponse meetings = BonaClient.getMeetings();
        Intrinsics.checkNotNullExpressionValue(meetings, "getMeetings(...)");
        return meetings;
    }

    /**
     * The version argument is passed unchanged to BonaClient, which picks the networking service
     * for it.
     */
    public final NetworkingApi getNetworkingApi(NetworkingVersion version) {
        Intrinsics.checkNotNullParameter(version, "version");
        NetworkingApi bonaNetworkingService = BonaClient.getBonaNetworkingService(version);
        Intrinsics.checkNotNullExpressionValue(bonaNetworkingService, "getBonaNetworkingService(...)");
        return bonaNetworkingService;
    }

    public final ProfileApi getProfileApi() {
        ProfileApi bonaProfileService = BonaClient.getBonaProfileService();
        Intrinsics.checkNotNullExpressionValue(bonaProfileService, "getBonaProfileService(...)");
        return bonaProfileService;
    }

    public final BonaResponse getUnreadMessage(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        BonaResponse unreadMessage = BonaClient.getUnreadMessage(userId);
        Intrinsics.checkNotNullExpressionValue(unreadMessage, "getUnreadMessage(...)");
        return unreadMessage;
    }
}
