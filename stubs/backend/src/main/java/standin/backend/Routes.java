// Stand-in for the event organiser's back end (stubs/backend): the list of endpoint groups.
package standin.backend;

/**
 * Stand-in for the event organiser's back end: the one place that lists its endpoint groups. A new
 * group is a class with a register(Router) method and one line here. Bases (see README):
 * older edition BONA_BASE_URL = http://127.0.0.1:8480; newer app BONA_BASE_URL =
 * http://127.0.0.1:8480/, MIDDLEWARE_BASE_URL = …/middleware/, BONA_CLOUD_URL = …/cloud/,
 * BONA_PUSH_SERVICE_URL = …/push/.
 */
final class Routes {
    private Routes() {
    }

    static void registerAll(Router router, Store store) {
        new OlderAuthRoutes(store).register(router);
        new OlderRestRoutes(store).register(router);
        new OlderVisitorRoutes(store).register(router);
        new OlderMessagingRoutes(store).register(router);
        new OlderVersionRoutes(store).register(router);
        new OlderWaitingTimesRoutes(store).register(router);
        new OlderBleConfigRoutes().register(router);
        new OlderMapManagerRoutes().register(router);
        new OlderShuttleRoutes().register(router);
        new OlderIcarPaymentRoutes().register(router);
        new RegistrationPages(store).register(router);
        new NewerMiddlewareRoutes(store).register(router);
        new NewerEventRoutes(store).register(router);
        new NewerCloudRoutes(store).register(router);
        new NewerPushRoutes(store).register(router);
        new NewerDataRoutes(store).register(router);
        new NewerVersionRoutes(store).register(router);
        new NewerMeetingRoutes(store).register(router);
        new NewerProfileRelationRoutes(store).register(router);
        new NewerRecommendationRoutes(store).register(router);
        new NewerDigitalPassRoutes(store).register(router);
        new NewerJourneyRoutes(store).register(router);
        new NewerHotelRoutes(store).register(router);
        new NewerInboxRoutes(store).register(router);
        new NewerVirtualContentRoutes(store).register(router);
        new NewerExhibitorRoutes(store).register(router);
        new PhotoRoutes(store).register(router);
        new NewerWebPages(store).register(router);
        new LinkedInRoutes(store).register(router);
    }
}
