/*
 * Builds an EngineKey from the model, key, size, options and resource classes, passing every
 * argument through unchanged.
 */
package app.core;

import java.util.Map;

public class ResponseFactory {
    public EngineKey create(Object model, Key2 key, int width, int height, Map appliedOptions, Class firstResourceClass, Class lastResourceClass, Options options) {
        return new EngineKey(model, key, width, height, appliedOptions, firstResourceClass, lastResourceClass, options);
    }
}
