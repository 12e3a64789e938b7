package app.core;

import java.util.Map;

/**
 * One analytics event as the data sources receive it: its name and parameters.
 */
public final class DataPayload {
    public final String name;
    public final Map<String, ?> params;

    public DataPayload(String name, Map<String, ?> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, ?> getParams() {
        return params;
    }
}
