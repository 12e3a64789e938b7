package com.quadarix.core;

import com.quadarix.core.errors.MIError;

/**
 * Interface to implement when you need status and error messages
 */
interface ErrorListener {
    void onError(String message, MIError error);
}
