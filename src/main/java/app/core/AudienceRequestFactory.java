package app.core;

import android.adservices.customaudience.JoinCustomAudienceRequest;

/**
 * Builder to generate custom audience request
 */
public abstract class AudienceRequestFactory {

    /**
     * Prepare builder
     *
     * @return empty builder
     */
    public static JoinCustomAudienceRequest.Builder newJoinAudienceBuilder() {
        // Each call returns a new builder that the caller fills in.
        return new JoinCustomAudienceRequest.Builder();
    }
}
