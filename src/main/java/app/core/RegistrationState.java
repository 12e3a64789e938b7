/*
 * Describes an installation registration by id, tokens, expiry, token creation time, error and
 * status. Each with... method copies the current state through toBuilder and changes only the
 * fields it names. defaultState comes from builder(), and the boolean helpers each test getStatus
 * against one or two statuses.
 */
package app.core;

public abstract class RegistrationState {
    /**
     * Built when the class loads, with token, id, error and refresh token never set.
     */
    public static RegistrationState defaultState = builder().build();

    public abstract String getToken();

    public abstract long getExpiresIn();

    public abstract String getId();

    public abstract String getError();

    public abstract String getRefreshToken();

    public abstract RegistrationStore.RegistrationStatus getStatus();

    public abstract long getTokenCreationTime();

    public abstract Builder toBuilder();

    public static abstract class Builder {
        public abstract RegistrationState build();

        public abstract Builder setToken(String token);

        public abstract Builder setExpiresIn(long expiresIn);

        public abstract Builder setId(String id);

        public abstract Builder setError(String error);

        public abstract Builder setRefreshToken(String refreshToken);

        public abstract Builder setStatus(RegistrationStore.RegistrationStatus status);

        public abstract Builder setTokenCreationTime(long tokenCreationTime);
    }

    public static Builder builder() {
        // Presets token creation time 0, expiry 0 and status ATTEMPT_MIGRATION on a
        // RegistrationStateImpl builder and leaves the string fields to the caller.
        return new RegistrationStateImpl.Builder().setTokenCreationTime(0L).setStatus(RegistrationStore.RegistrationStatus.ATTEMPT_MIGRATION).setExpiresIn(0L);
    }

    /**
     * True for both NOT_GENERATED and ATTEMPT_MIGRATION, so the default state counts as not
     * generated while shouldAttemptMigration is also true.
     */
    public boolean isNotGenerated() {
        return getStatus() == RegistrationStore.RegistrationStatus.NOT_GENERATED || getStatus() == RegistrationStore.RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public boolean isRegistered() {
        return getStatus() == RegistrationStore.RegistrationStatus.REGISTERED;
    }

    public boolean isUnregistered() {
        return getStatus() == RegistrationStore.RegistrationStatus.UNREGISTERED;
    }

    public boolean shouldAttemptMigration() {
        return getStatus() == RegistrationStore.RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public boolean isErrored() {
        return getStatus() == RegistrationStore.RegistrationStatus.REGISTER_ERROR;
    }

    public RegistrationState withNoGeneratedId() {
        return toBuilder().setStatus(RegistrationStore.RegistrationStatus.NOT_GENERATED).build();
    }

    public RegistrationState withUnregistered(String id) {
        return toBuilder().setId(id).setStatus(RegistrationStore.RegistrationStatus.UNREGISTERED).build();
    }

    public RegistrationState withError(String error) {
        return toBuilder().setError(error).setStatus(RegistrationStore.RegistrationStatus.REGISTER_ERROR).build();
    }

    /**
     * Only the token is cleared. Expiry and creation time keep their old values.
     */
    public RegistrationState withClearedToken() {
        return toBuilder().setToken(null).build();
    }

    /**
     * Keeps id, status and refresh token, unlike withRegistration, which also sets REGISTERED.
     */
    public RegistrationState withToken(String token, long expiresIn, long tokenCreationTime) {
        return toBuilder().setToken(token).setExpiresIn(expiresIn).setTokenCreationTime(tokenCreationTime).build();
    }

    /**
     * Sets REGISTERED together with every token field, but any earlier error value is carried over
     * by toBuilder.
     */
    public RegistrationState withRegistration(String id, String refreshToken, long tokenCreationTime, String token, long expiresIn) {
        return toBuilder().setId(id).setStatus(RegistrationStore.RegistrationStatus.REGISTERED).setToken(token).setRefreshToken(refreshToken).setExpiresIn(expiresIn).setTokenCreationTime(tokenCreationTime).build();
    }
}
