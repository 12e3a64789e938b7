/*
 * Sync modes, each tied to a fixed lowercase string value.
 */
package app.core;

public enum SyncMode {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync");

    private final String value;

    SyncMode(String value) {
        this.value = value;
    }

    /**
     * Returns the lowercase string, for example back_sync for BACK_SYNC.
     */
    public final String getValue$sendbird_auth_release() {
        return this.value;
    }
}
