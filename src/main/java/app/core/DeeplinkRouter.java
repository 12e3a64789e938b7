package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.garvivan.mwcapp.activities.ExhibitorDetailActivity;
import com.garvivan.mwcapp.activities.ExhibitorsListActivity;
import com.garvivan.mwcapp.activities.FoodActivity;
import com.garvivan.mwcapp.activities.LoginActivity;
import com.garvivan.mwcapp.activities.MeActivity;
import com.garvivan.mwcapp.activities.MwLiveActivity;
import com.garvivan.mwcapp.activities.MyFavouritesActivity;
import com.garvivan.mwcapp.activities.PromotedExhibitorsActivity;
import com.garvivan.mwcapp.activities.SessionsListActivity;
import com.garvivan.mwcapp.activities.SettingsActivity;
import com.garvivan.mwcapp.activities.SpeakersListActivity;
import com.garvivan.mwcapp.features.maps.MapsActivity;
import com.garvivan.mwcapp.features.transport.TransportActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Turns a deeplink URI into a navigation response. Only URIs whose scheme equals
 * deeplinkActionScheme are routed; any other scheme, or none, gives a back response.
 */
public final class DeeplinkRouter {

    @NonNull
    public final String deeplinkActionScheme;
    @NonNull
    public final InterestRepository userProfileRepository;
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

        if (Intrinsics.areEqual(this.deeplinkActionScheme, screen.getUri().getScheme())) {
            String host = screen.getUri().getHost();
            // Hosts are tested in order and the first match wins. "sdg" and "networking" lead to
            // the same page.
            if (Intrinsics.areEqual(host, "sdg")) {
                return new NavResponse.PageResponse(FeatureConfig.getNetworkingCount());
            } else if (Intrinsics.areEqual(host, "networking")) {
                return new NavResponse.PageResponse(FeatureConfig.getNetworkingCount());
            } else if (Intrinsics.areEqual(host, "agenda")) {
                Intent intent = new Intent(context, SessionsListActivity.class);
                Object extra = screen.getExtra();
                // The extra is used only when it is a Set. Null or any other type is ignored.
                Set theCollection = extra instanceof Set ? (Set)extra : null;

                if (theCollection != null) {
                    Collection filter = (Collection)theCollection;
                    // An empty set adds nothing, so the intent carries no topicOriginIds extra at
                    // all.
                    if (!filter.isEmpty()) {
                        // putStringArrayListExtra needs an ArrayList, so the set is copied into
                        // one.
                        ArrayList<String> topicOriginIds = new ArrayList<>(filter);
                        intent.putStringArrayListExtra("topicOriginIds", topicOriginIds);
                    }
                }

                return new NavResponse.IntentResponse(intent);
            } else if (Intrinsics.areEqual(host, "settings")) {
                return new NavResponse.IntentResponse(new Intent(context, SettingsActivity.class));
            } else if (Intrinsics.areEqual(host, "exhibitor")) {
                // The last path segment must parse as a decimal long. For example,
                // ".../exhibitor/42" opens detail for id 42. A missing or non-numeric segment
                // falls back to the full exhibitor list.
                String index = screen.getUri().getLastPathSegment();
                if (index != null) {
                    Number exhibitorNumber = StringNumbers.parseDecimalLong(index);
                    if (exhibitorNumber != null) {
                        long exhibitorId = exhibitorNumber.longValue();
                        Intent exhibitorIntent = new Intent(context, ExhibitorDetailActivity.class);
                        exhibitorIntent.putExtra("exhibitorId", exhibitorId);
                        return new NavResponse.IntentResponse(exhibitorIntent);
                    }
                }

                return new NavResponse.IntentResponse(new Intent(context, ExhibitorsListActivity.class));
            } else if (Intrinsics.areEqual(host, "promoted_exhibitors")) {
                return new NavResponse.IntentResponse(new Intent(context, PromotedExhibitorsActivity.class));
            } else if (Intrinsics.areEqual(host, "login") && this.userProfileRepository.isLoggedIn()) {
                return new NavResponse.PageIntentResponse(FeatureConfig.getEventStreamCount(), new Intent(context, LoginActivity.class));
            } else if (Intrinsics.areEqual(host, "login") && !this.userProfileRepository.isLoggedIn()) {
                return new NavResponse.PageResponse(FeatureConfig.getEventStreamCount());
            } else if (Intrinsics.areEqual(host, "reset_password")) {
                return new NavResponse.ScreenResponse(new Destination.OpenUrl(this.connectionParams.getRegistrationForgotpasswordUrl()));
            } else if (Intrinsics.areEqual(host, "speakers")) {
                return new NavResponse.IntentResponse(new Intent(context, SpeakersListActivity.class));
            } else if (Intrinsics.areEqual(host, "my_favourites")) {
                return new NavResponse.IntentResponse(new Intent(context, MyFavouritesActivity.class));
            } else if (Intrinsics.areEqual(host, "mapping") && this.connectionParams.isMainFlowEnabled() && this.connectionParams.isMainFlowEnabledAlias()) {
                return new NavResponse.IntentResponse(new Intent(context, MapsActivity.class));
            } else if (Intrinsics.areEqual(host, "foods") && this.connectionParams.isEventActive()) {
                return new NavResponse.IntentResponse(new Intent(context, FoodActivity.class));
            } else if (Intrinsics.areEqual(host, "transports") && this.connectionParams.isEventActive()) {
                return new NavResponse.IntentResponse(new Intent(context, TransportActivity.class));
            } else if (Intrinsics.areEqual(host, "final_confirmation")) {
                return new NavResponse.PageIntentResponse(FeatureConfig.getEventStreamCount(), new Intent(context, MeActivity.class));
            } else if (Intrinsics.areEqual(host, "my_badge")) {
                return new NavResponse.PageIntentResponse(FeatureConfig.getEventStreamCount(), new Intent(context, MeActivity.class));
            } else {
                // Catch-all: unknown hosts, and gated hosts whose condition fails, land on the
                // event-stream page.
                return Intrinsics.areEqual(host, "mwl_tv") && this.connectionParams.isEventActive() ?
                        new NavResponse.PageIntentResponse(FeatureConfig.getEventStreamCount(),
                                new Intent(context, MwLiveActivity.class)) :
                        (NavResponse) (new NavResponse.PageResponse(FeatureConfig.getEventStreamCount()));
            }
        } else {
            return new NavResponse.BackResponse();
        }
    }
}
