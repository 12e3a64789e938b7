package app.core;

/**
 * The answer of the app-version check, as the back end sends it: 0 up to date, 1 an update is
 * suggested, 2 an update is required.
 */
public enum VersionStatus {
    UPDATED(0),
    SHOULD_UPDATE(1),
    MUST_UPDATE(2);

    private final int value;

    VersionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
