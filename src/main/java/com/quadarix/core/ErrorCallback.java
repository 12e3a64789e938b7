/*
 * Receives an error together with the object that reported it.
 */
package com.quadarix.core;

import com.quadarix.core.errors.MIError;

interface ErrorCallback {
    void onError(Object sender, MIError error);
}
