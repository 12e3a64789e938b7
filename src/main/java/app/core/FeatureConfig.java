package app.core;

import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

/**
 * Static section counts read from AppConfig, which is resolved from the dependency container on
 * first access.
 */
public final class FeatureConfig implements KoinComponent {
    public static final FeatureConfig INSTANCE;
    public static final kotlin.Lazy<AppConfig> configHolder;
    public static final int columnCount;

    private final AppConfig getConfig() {
        return configHolder.getValue();
    }

    public static final int getEventStreamCount() {
        // The first call to any of these getters triggers the container lookup.
        int count = INSTANCE.getConfig().getMainTabsPosition().getEventStream();
        return count;
    }

    public static final int getExhibitorCount() {
        int count = INSTANCE.getConfig().getMainTabsPosition().getExhibitors();
        return count;
    }

    public static final int getMapCount() {
        int count = INSTANCE.getConfig().getMainTabsPosition().getMaps();
        return count;
    }

    public static final int getMyEventCount() {
        int count = INSTANCE.getConfig().getMainTabsPosition().getMyEvent();
        return count;
    }

    public static final int getNetworkingCount() {
        int count = INSTANCE.getConfig().getMainTabsPosition().getNetworking();
        return count;
    }

    public static final int getSessionCount() {
        int count = INSTANCE.getConfig().getMainTabsPosition().getSessions();
        return count;
    }

    static {

        FeatureConfig instance = new FeatureConfig();
        INSTANCE = instance;
        // The instance is created first because ConfigLoader needs it as the component. Loading is
        // lazy, so the container only has to be ready by the first getter call.
        configHolder = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ConfigLoader(instance, null, null));
        columnCount = 8;
    }
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
