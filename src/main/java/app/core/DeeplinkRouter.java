/*
 * Turns an in-app deeplink into a navigation result. A URI whose scheme differs from the
 * configured one gives a BackResponse. Otherwise the URI's host picks the result: an Intent for an
 * activity built by NavigationHelper.screen, a page index taken from FeatureConfig, or a screen
 * that opens the forgot-password URL. Some hosts are gated on login state or on AppConfig flags. A
 * host whose gate fails lands in the final fallback, just like an unknown or null host.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeeplinkRouter {

    /**
     * Compared exactly, through equals, with the URI scheme. For example, a configured "app" does
     * not match "APP".
     */
    @NonNull
    public final String deeplinkActionScheme;
    /**
     * Consulted only for the "login" host, to choose between its two responses.
     */
    @NonNull
    public final InterestRepository userProfileRepository;
    /**
     * Supplies the feature flags that gate "mapping", "foods", "transports" and "mwl_tv", and also
     * the forgot-password URL.
     */
    @NonNull
    public final AppConfig connectionParams;

    public DeeplinkRouter(@NonNull String deeplinkActionScheme, @NonNull InterestRepository userProfileRepository, @NonNull AppConfig connectionParams) {
        Intrinsics.checkNotNullParameter(deeplinkActionScheme, "deeplinkActionScheme");
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        Intrinsics.checkNotNullParameter(connectionParams, "connectionParams");
        this.deeplinkActionScheme = deeplinkActionScheme;
        this.userProfileRepository = userProfileRepository;
        this.connectionParams = connectionParams;
    }

    @NonNull
    public final NavResponse resolve(@NonNull Context context, @NonNull Destination.OpenUri screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");

        // A URI with no scheme has a null scheme here, which never equals the field, so it also
        // yields BackResponse.
        if (Intrinsics.areEqual(this.deeplinkActionScheme, screen.getUri().getScheme())) {
            String host = screen.getUri().getHost();
            // "sdg" and "networking" produce the same result: a page response at the networking
            // count.
            if (Intrinsics.areEqual(host, "sdg")) {
                return new NavResponse.PageResponse(FeatureConfig.getNetworkingCount());
            } else if (Intrinsics.areEqual(host, "networking")) {
                return new NavResponse.PageResponse(FeatureConfig.getNetworkingCount());
            } else if (Intrinsics.areEqual(host, "agenda")) {
                Intent intent = NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.SessionsListActivity");
                Object extra = screen.getExtra();
                // The extra is used only when it is a Set; any other value, or null, opens the
                // agenda unfiltered.
                Set theCollection = extra instanceof Set ? (Set)extra : null;

                if (theCollection != null) {
                    Collection filter = (Collection)theCollection;
                    // An empty set adds no extra. For example, an extra of {"7","9"} is copied
                    // into an ArrayList and stored under "topicOriginIds", while an empty set
                    // leaves the intent unchanged.
                    if (!filter.isEmpty()) {
                        ArrayList<String> topicOriginIds = new ArrayList<>(filter);
                        intent.putStringArrayListExtra("topicOriginIds", topicOriginIds);
                    }
                }

                return new NavResponse.IntentResponse(intent);
            } else if (Intrinsics.areEqual(host, "settings")) {
                return new NavResponse.IntentResponse(NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.SettingsActivity"));
            } else if (Intrinsics.areEqual(host, "exhibitor")) {
                String index = screen.getUri().getLastPathSegment();
                if (index != null) {
                    Number exhibitorNumber = StringsKt.toLongOrNull(index);
                    if (exhibitorNumber != null) {
                        long exhibitorId = exhibitorNumber.longValue();
                        Intent exhibitorIntent = NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.ExhibitorDetailActivity");
                        exhibitorIntent.putExtra("exhibitorId", exhibitorId);
                        return new NavResponse.IntentResponse(exhibitorIntent);
                    }
                }

                return new NavResponse.IntentResponse(NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.ExhibitorsListActivity"));
            } else if (Intrinsics.areEqual(host, "promoted_exhibitors")) {
                return new NavResponse.IntentResponse(NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.PromotedExhibitorsActivity"));
            } else if (Intrinsics.areEqual(host, "login") && this.userProfileRepository.isLoggedIn()) {
                return new NavResponse.PageIntentResponse(FeatureConfig.getEventStreamCount(), NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.LoginActivity"));
            } else if (Intrinsics.areEqual(host, "login") && !this.userProfileRepository.isLoggedIn()) {
                return new NavResponse.PageResponse(FeatureConfig.getEventStreamCount());
            } else if (Intrinsics.areEqual(host, "reset_password")) {
                return new NavResponse.ScreenResponse(new Destination.OpenUrl(this.connectionParams.getRegistrationForgotpasswordUrl()));
            } else if (Intrinsics.areEqual(host, "speakers")) {
                return new NavResponse.IntentResponse(NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.SpeakersListActivity"));
            } else if (Intrinsics.areEqual(host, "my_favourites")) {
                return new NavResponse.IntentResponse(NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.MyFavouritesActivity"));
            } else if (Intrinsics.areEqual(host, "mapping") && this.connectionParams.isMappingEnabled() && this.connectionParams.isMapTabbarEnabled()) {
                return new NavResponse.IntentResponse(NavigationHelper.screen(context, "com.garvivan.mwcapp.features.maps.MapsActivity"));
            } else if (Intrinsics.areEqual(host, "foods") && this.connectionParams.isEventActive()) {
                return new NavResponse.IntentResponse(NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.FoodActivity"));
            } else if (Intrinsics.areEqual(host, "transports") && this.connectionParams.isEventActive()) {
                return new NavResponse.IntentResponse(NavigationHelper.screen(context, "com.garvivan.mwcapp.features.transport.TransportActivity"));
            } else if (Intrinsics.areEqual(host, "final_confirmation")) {
                return new NavResponse.PageIntentResponse(FeatureConfig.getEventStreamCount(), NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.MeActivity"));
            } else if (Intrinsics.areEqual(host, "my_badge")) {
                return new NavResponse.PageIntentResponse(FeatureConfig.getEventStreamCount(), NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.MeActivity"));
            } else {
                // Catches "mwl_tv" with an active event. Every other case ends here as a page
                // response at the event stream count, including an unknown host, a null host or a
                // failed gate above.
                return Intrinsics.areEqual(host, "mwl_tv") && this.connectionParams.isEventActive() ?
                        new NavResponse.PageIntentResponse(FeatureConfig.getEventStreamCount(),
                                NavigationHelper.screen(context, "com.garvivan.mwcapp.activities.MwLiveActivity")) :
                        (NavResponse) (new NavResponse.PageResponse(FeatureConfig.getEventStreamCount()));
            }
        } else {
            return new NavResponse.BackResponse();
        }
    }
}
