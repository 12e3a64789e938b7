package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen shown becomes a "screen_view" event carrying the screen's name, class and parameters.
 */
public final class ScreenEventMapper {
    private ScreenEventMapper() {
    }

    public static String mapScreenName(String name) {
        return name;
    }

    public static DataPayload toEvent(AnalyticsScreenData screen) {
        Map<String, Object> params = new HashMap<>(screen.getParams());
        params.put("screen_name", screen.getScreenName());
        params.put("screen_class", screen.getClassName());
        return new DataPayload("screen_view", params);
    }
}
