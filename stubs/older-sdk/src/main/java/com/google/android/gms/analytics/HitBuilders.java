/*
 * Stand-in for the Google Analytics v4 hit builders (not served): each builds the hit's fields as
 * a map.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<>();

        public EventBuilder() {
            fields.put("t", "event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> fields = new HashMap<>();
            fields.put("t", "screenview");
            return fields;
        }
    }
}
