/*
 * Exposes a string-to-string attribute map: EMPTY always returns an immutable empty map, and
 * DEFAULT comes from an unconfigured LazyHeaders builder.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public interface AttributeSource {
    AttributeSource EMPTY = new AttributeSource() {
        @Override
        public Map<String, String> getAttributes() {
            return Collections.emptyMap();
        }
    };

    AttributeSource DEFAULT = new LazyHeaders.Builder().build();

    Map<String, String> getAttributes();
}
