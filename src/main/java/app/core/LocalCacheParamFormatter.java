package app.core;

public final class LocalCacheParamFormatter extends LambdaBase implements UnaryCallback {
    public static final LocalCacheParamFormatter INSTANCE = new LocalCacheParamFormatter();

    public LocalCacheParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&use_local_cache=" + it;
    }
}
