/*
 * Holds two request timeouts in milliseconds, fixed once built; the constructor is private, so
 * instances come only from Builder, which starts both at 10000 and lets either be changed before
 * build.
 */
package com.quadarix.core;

/** Timeouts of the SDK's server requests, in milliseconds. */
public class MPNetworkOptions {
    private final long connectionTimeout;
    private final long readTimeout;

    private MPNetworkOptions(long connectionTimeout, long readTimeout) {
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public static class Builder {
        private long connectionTimeout = 10000;
        private long readTimeout = 10000;

        public Builder setConnectionTimeout(long millis) {
            this.connectionTimeout = millis;
            return this;
        }

        public Builder setReadTimeout(long millis) {
            this.readTimeout = millis;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several option sets.
         */
        public MPNetworkOptions build() {
            return new MPNetworkOptions(connectionTimeout, readTimeout);
        }
    }
}
