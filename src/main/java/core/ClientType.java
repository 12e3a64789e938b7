package core;

/**
 * The HTTP clients BonaClient builds: trusted or fast, for the signed-in user or a guest, and the
 * external one without the back end's auth interceptors.
 */
public enum ClientType {
    TRUSTED_USER,
    TRUSTED_GUEST,
    FAST_USER,
    FAST_GUEST,
    EXTERNAL
}
