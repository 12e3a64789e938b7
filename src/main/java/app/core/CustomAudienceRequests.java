/*
 * Creates a builder for a request that fetches a custom audience from the given URI and joins it.
 */
package app.core;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.net.Uri;

public abstract class CustomAudienceRequests {

    public static FetchAndJoinCustomAudienceRequest.Builder newFetchAndJoinBuilder(Uri uri) {
        return new FetchAndJoinCustomAudienceRequest.Builder( uri );
    }
}
