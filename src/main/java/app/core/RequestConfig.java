/*
 * Wraps an optional ConfigValues, built through RequestConfigBuilder; EMPTY is a shared instance
 * whose config is null.
 */
package app.core;

public final class RequestConfig {
    public static final RequestConfig EMPTY = new RequestConfigBuilder().build();
    public final ConfigValues config;

    public RequestConfig(ConfigValues config) {
        this.config = config;
    }

    public static RequestConfigBuilder builder() {
        return new RequestConfigBuilder();
    }

    public ConfigValues getConfig() {
        return this.config;
    }

    public static final class RequestConfigBuilder {
        /**
         * Stays null unless setConfig is called, so build() on a fresh builder gives a config-less
         * request like EMPTY.
         */
        public ConfigValues config = null;

        public RequestConfigBuilder setConfig(ConfigValues config) {
            this.config = config;
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this.config);
        }
    }
}
