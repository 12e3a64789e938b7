package app.core;

public abstract class CommandSupport {

    public static final boolean isRequestJson(String json) {
        return containsReqId(json);
    }

    public static final boolean containsReqId(String json) {
        return StringUtils.contains(json, "\"req_id\"", false, 2, null);
    }
}
