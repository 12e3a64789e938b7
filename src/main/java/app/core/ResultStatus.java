/*
 * Enumerates four result outcomes, each carrying a fixed integer code from 0 for UNKNOWN to 3 for
 * BACKOFF.
 */
package app.core;

public enum ResultStatus {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;

    ResultStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
