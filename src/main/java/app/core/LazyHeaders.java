/*
 * LazyHeaders holds request headers as lists of factories per header name and only builds the
 * final name-to-value map the first time getHeaders is called. It keeps that map for later calls.
 * Each name's factory outputs are joined with commas, and names whose joined value is empty are
 * left out. The Builder supplies a default User-Agent taken from the system "http.agent" property
 * after replacing unsafe characters.
 */
package app.core;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaderFactory;

public final class LazyHeaders implements Headers {
    public final Map<String, List<LazyHeaderFactory>> headers;
    /**
     * Volatile so the double-checked locking in getHeaders publishes a fully built map to other
     * threads.
     */
    public volatile Map<String, String> lazyHeaders;

    public LazyHeaders(Map<String, List<LazyHeaderFactory>> headers) {
        // The caller's map is wrapped read-only, so the headers cannot be changed through this
        // object.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override public Map<String, String> getHeaders() {
        // The first check skips locking once the map exists; the second, inside the lock, stops
        // two threads that both saw null from each building the map.
        if (lazyHeaders == null) {
            synchronized (this) {
                if (lazyHeaders == null) {
                    lazyHeaders = Collections.unmodifiableMap(generateHeaders());
                }
            }
        }
        return lazyHeaders;
    }

    /**
     * Factories returning null or empty are skipped. For factories giving "gzip" and "br" the
     * result is "gzip,br".
     */
    public final String joinHeaderValues(List<LazyHeaderFactory> factories) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = factories.size(); i < size; i++) {
            LazyHeaderFactory factory = factories.get(i);
            String result = factory.buildHeader();
            if (!TextUtils.isEmpty(result)) {
                sb.append(result);
                if (i != factories.size() - 1) sb.append(',');
            }
        }
        return sb.toString();
    }

    public final Map<String, String> generateHeaders() {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<LazyHeaderFactory>> entry : headers.entrySet()) {
            String values = joinHeaderValues(entry.getValue());
            // A header whose factories all gave empty values is dropped instead of being sent with
            // an empty value.
            if (!TextUtils.isEmpty(values)) {
                result.put(entry.getKey(), values);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing use only the factory map, not the cached strings, so two instances
        // compare equal whether or not either has built its headers yet.
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{" +
                "headers=" + headers +
                '}';
    }

    public static final class Builder {
        /**
         * Computed during class initialization, before the static block below reads it to build
         * the default header map.
         */
        public static final String DEFAULT_USER_AGENT = getSanitizedUserAgent();
        public static final Map<String, List<LazyHeaderFactory>> DEFAULT_HEADERS;

        static {
            Map<String, List<LazyHeaderFactory>> result = new HashMap<>(2);
            // When the system property is null or empty, no User-Agent entry is added and the
            // defaults are an empty map.
            if (!TextUtils.isEmpty(DEFAULT_USER_AGENT)) {
                result.put(
                        "User-Agent",
                        Collections.<LazyHeaderFactory>singletonList(
                                new StringHeaderFactory(
                                        DEFAULT_USER_AGENT
                                )
                        )
                );
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(result);
        }

        public boolean copyOnModify = true;
        /**
         * Starts out pointing at the shared read-only default map.
         */
        public Map<String, List<LazyHeaderFactory>> headers = DEFAULT_HEADERS;
        public boolean isEncodingDefault = true;

        // Replaces control and non-ASCII characters of the system user agent with '?'.
        public static String getSanitizedUserAgent() {
            String defaultUserAgent = System.getProperty("http.agent");
            // A null or empty property is returned unchanged, which the static block treats as no
            // user agent.
            if (TextUtils.isEmpty(defaultUserAgent)) return defaultUserAgent;

            int length = defaultUserAgent.length();
            StringBuilder sb = new StringBuilder(defaultUserAgent.length());
            for (int i = 0; i < length; i++) {
                char c = defaultUserAgent.charAt(i);
                if ((c > '\u001f' || c == '\t') && c < '\u007f') {
                    sb.append(c);
                } else {
                    sb.append('?');
                }
            }

            return sb.toString();
        }

        public LazyHeaders build() {
            // copyOnModify is set to true before the current map is handed to a new LazyHeaders.
            copyOnModify = true;
            return new LazyHeaders(headers);
        }
    }

    public static final class StringHeaderFactory implements LazyHeaderFactory {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public String buildHeader() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof StringHeaderFactory) {
                StringHeaderFactory other = (StringHeaderFactory) o;

                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{" +
                    "value='" + value + '\'' +
                    '}';
        }
    }

}
