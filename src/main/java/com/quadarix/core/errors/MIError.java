/*
 * Immutable error value handed to the SDK's listeners. Every constructor funnels into the
 * three-argument one. Those without a message look it up in MIErrorEnum by code, which gives null
 * for a code with no name there. Those without an HTTP status store -1.
 */
package com.quadarix.core.errors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An error of the SDK: a numeric code, a message (the code's own message when none is given) and,
 * for errors from a server, the HTTP status.
 */
public class MIError {
    public final int code;
    @Nullable public final String message;
    public final int httpResponseCode;

    public MIError(int code) {
        this(code, MIErrorEnum.messageFor(code), -1);
    }

    public MIError(int code, @Nullable String message) {
        this(code, message, -1);
    }

    public MIError(int code, int httpResponseCode) {
        this(code, MIErrorEnum.messageFor(code), httpResponseCode);
    }

    public MIError(int code, @Nullable String message, int httpResponseCode) {
        this.code = code;
        this.message = message;
        this.httpResponseCode = httpResponseCode;
    }

    public MIError(@NonNull MIErrorEnum error) {
        this(error.getCode(), error.getMessage(), -1);
    }

    /**
     * Keeps the enum's code but replaces its default message, even with null.
     */
    public MIError(@NonNull MIErrorEnum error, @Nullable String message) {
        this(error.getCode(), message, -1);
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    @NonNull
    @Override
    public String toString() {
        // The http part appears only for a status of 0 or more, so the -1 default omits it;
        // MIError(10, 503) prints MIError{code=10, message=Network error, http=503}.
        return "MIError{code=" + code + ", message=" + message + (httpResponseCode >= 0 ? ", http=" + httpResponseCode : "") + "}";
    }
}
