/*
 * Exposes tab positions from the injected AppConfig through static getters. The static initializer
 * creates the singleton and then a Kotlin lazy backed by ConfigLoader, so AppConfig is fetched
 * from Koin on the first getter call, not when the class loads. Koin must therefore be started
 * before any getter runs, and every later getter reads the same cached config.
 */
package app.core;

import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class FeatureConfig implements KoinComponent {
    public static final FeatureConfig INSTANCE;
    public static final kotlin.Lazy<AppConfig> configHolder;
    public static final int columnCount;

    private final AppConfig getConfig() {
        return configHolder.getValue();
    }

    public static final int getEventStreamCount() {
        return INSTANCE.getConfig().getMainTabsPosition().getEventStream();
    }

    public static final int getExhibitorCount() {
        return INSTANCE.getConfig().getMainTabsPosition().getExhibitors();
    }

    public static final int getMapCount() {
        return INSTANCE.getConfig().getMainTabsPosition().getMaps();
    }

    public static final int getMyEventCount() {
        return INSTANCE.getConfig().getMainTabsPosition().getMyEvent();
    }

    public static final int getNetworkingCount() {
        return INSTANCE.getConfig().getMainTabsPosition().getNetworking();
    }

    public static final int getSessionCount() {
        return INSTANCE.getConfig().getMainTabsPosition().getSessions();
    }

    static {

        FeatureConfig instance = new FeatureConfig();
        INSTANCE = instance;
        // defaultLazyMode picks the lazy's thread-safety mode from Koin's platform default.
        configHolder = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ConfigLoader(instance, null, null));
        columnCount = 8;
    }
    @Override
    public Koin getKoin() {
        // Resolves through Koin's default global context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
