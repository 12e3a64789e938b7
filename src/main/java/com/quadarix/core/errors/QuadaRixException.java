package com.quadarix.core.errors;

/**
 * Thrown where the SDK is used in a state it cannot work in (not initialized, data missing).
 */
public class QuadaRixException extends RuntimeException {
    public QuadaRixException(String message) {
        super(message);
    }
}
