package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Class which holds the necessary configuration for authenticating with a booking provider's backend.
 */
public class MPBookingAuthConfig {

    /**
     * Both fields are final, so a config cannot change after construction. To use other
     * credentials, build a new config and pass it to MPBookingService.setAuthConfig.
     */
    private final String accessToken;

    @Nullable
    private final String providerTenantId;

    /**
     * Both values are stored as given. A null providerTenantId means no tenant id is set.
     */
    public MPBookingAuthConfig(String accessToken, @Nullable String providerTenantId) {
        this.accessToken = accessToken;
        this.providerTenantId = providerTenantId;
    }

    /**
     * Gets the access token
     *
     * @return The access token
     */
    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Gets the provider's tenant id
     *
     * @return The provider's tenant id
     */
    @Nullable
    public String getProviderTenantId() {
        return providerTenantId;
    }

    /**
     * Builder class for MPBookingAuthConfig instances.
     * <p>
     * You can instantiate this class with MPBookingAuthConfig.Builder(string),
     * and you will receive a newly created MPBookingAuthConfig object with default values.
     */
    public static class Builder {

        /**
         * Stays null unless setProviderTenantId is called, so a built config carries no tenant id
         * by default.
         */
        private String providerTenantId = null;

        private final String accessToken;

        /**
         * Constructs a new Builder with the default values.
         *
         * @param accessToken The access token to use. Required.
         */
        public Builder(@NonNull String accessToken) {
            this.accessToken = accessToken;
        }

        /**
         * Creates and returns a {@link MPBookingAuthConfig} with the current properties of the Builder.
         *
         * @return MPBookingAuthConfig
         * @see MPBookingAuthConfig
         */
        @NonNull
        public MPBookingAuthConfig build() {
            return new MPBookingAuthConfig(accessToken, providerTenantId);
        }

        /**
         * Sets the booking provider's tenant id
         *
         * @param providerTenantId The tenant id, or null
         *
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        @NonNull
        public MPBookingAuthConfig.Builder setProviderTenantId(@Nullable String providerTenantId) {
            this.providerTenantId = providerTenantId;
            return this;
        }
    }
}
