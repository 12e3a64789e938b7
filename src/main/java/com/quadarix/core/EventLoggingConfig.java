/*
 * Gson-mapped holder for one flag read from the eventLoggingEnabled key; it stays false when the
 * key is absent.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

class EventLoggingConfig {
    @SerializedName("eventLoggingEnabled")
    private boolean eventLoggingEnabled;

    public boolean getEventLoggingEnabled() {
        return eventLoggingEnabled;
    }

    public void setEventLoggingEnabled(boolean eventLoggingEnabled) {
        this.eventLoggingEnabled = eventLoggingEnabled;
    }
}
