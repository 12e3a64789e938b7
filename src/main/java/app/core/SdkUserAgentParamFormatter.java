package app.core;

public final class SdkUserAgentParamFormatter extends LambdaBase implements UnaryCallback {
    public static final SdkUserAgentParamFormatter INSTANCE = new SdkUserAgentParamFormatter();

    public SdkUserAgentParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&SB-SDK-User-Agent=" + it;
    }
}
