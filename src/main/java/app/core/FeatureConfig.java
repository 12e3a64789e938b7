package app.core;

/**
 * Static section counts read from AppConfig, which is resolved from the dependency container on
 * first access.
 */
public final class FeatureConfig implements InjectionComponent {
    public static final FeatureConfig INSTANCE;
    public static final LazyValue configHolder;
    public static final int columnCount;

    private final AppConfig getConfig() {
        return (AppConfig) configHolder.getValue();
    }

    public static final int getEventStreamCount() {
        // The first call to any of these getters triggers the container lookup.
        int count = INSTANCE.getConfig().getSections().getEventStream();
        return count;
    }

    public static final int getExhibitorCount() {
        int count = INSTANCE.getConfig().getSections().getExhibitors();
        return count;
    }

    public static final int getMapCount() {
        int count = INSTANCE.getConfig().getSections().getMaps();
        return count;
    }

    public static final int getMyEventCount() {
        int count = INSTANCE.getConfig().getSections().getMyEvent();
        return count;
    }

    public static final int getNetworkingCount() {
        int count = INSTANCE.getConfig().getSections().getNetworking();
        return count;
    }

    public static final int getSessionCount() {
        int count = INSTANCE.getConfig().getSections().getSessions();
        return count;
    }

    static {

        FeatureConfig instance = new FeatureConfig();
        INSTANCE = instance;
        // The instance is created first because ConfigLoader needs it as the component. Loading is
        // lazy, so the container only has to be ready by the first getter call.
        configHolder = LazyFactory.createWithMode(ClassNameTable.INSTANCE.defaultLazyMode(), new ConfigLoader(instance, null, null));
        columnCount = 8;
    }
    @Override
    public KoinScope getKoin() {
        return InjectionComponent.super.getKoin();
    }
}
