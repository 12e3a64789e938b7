package com.quadarix.core.errors;

import androidx.annotation.Nullable;

/**
 * The named error codes of the SDK, each with its default message.
 */
public enum MIErrorEnum {
    UNKNOWN_ERROR(0, "Unknown error"),
    NETWORK_ERROR(10, "Network error"),
    SDK_NOT_INITIALIZED(21, "The SDK has not been initialized"),
    INVALID_API_KEY(100, "Invalid API key"),
    DATALOADER_LOCATIONS_NETWORK_ERROR(1013, "Locations could not be fetched"),
    DATALOADER_LOCATION_DATA_SOURCES_ERROR(1050, "Location data sources could not be loaded"),
    ROUTING_ROUTE_RESULT_PARSE_ERROR(3003, "The route result could not be parsed"),
    ROUTING_DISTANCE_MATRIX_RESPONSE_ERROR(3012, "The distance matrix response could not be read");

    private final int code;
    private final String message;

    MIErrorEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The message of the named code, or null for a code that has no name here. */
    @Nullable
    static String messageFor(int code) {
        for (MIErrorEnum e : values()) {
            if (e.code == code) {
                return e.message;
            }
        }
        return null;
    }
}
