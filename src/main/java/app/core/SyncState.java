package app.core;

/**
 * Sync state of a stored favourite or note (the relation tables' updated column): SYNCED as the
 * server has it, UPDATED changed here and waiting to be pushed, SENT pushed once without the server
 * confirming it, ERROR not confirmed on the second push either.
 */
public enum SyncState {
    SYNCED(0),
    UPDATED(1),
    SENT(2),
    ERROR(3);

    private final int value;

    SyncState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getCode() {
        return value;
    }
}
