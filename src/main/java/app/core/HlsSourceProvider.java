/*
 * Builds HLS media sources for ExoPlayer items, with dependencies from the root scope of the Koin
 * container held by VideoKoinHolder. Two lazies defer resolving a ServiceInstance and a
 * DataSource.Factory; the constructor forces the first at once by handing it the token, while the
 * data source factory is first resolved when create or getHlsDataSourceFactory runs, with the
 * application passed as a Koin parameter.
 */
package app.core;

import android.app.Application;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class HlsSourceProvider implements MediaSourceFactory {
    /**
     * Resolved on first access, then reused for every source this provider creates.
     */
    public final Lazy hlsFactoryLazy;
    public final Lazy sessionLazy;

    public HlsSourceProvider(String token, Application application) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(application, "application");
        {
            Scope koinScope = VideoKoinHolder.INSTANCE.getKoin().getScopeRegistry().getRootScope();
            KoinPlatformTools koinDefaults = KoinPlatformTools.INSTANCE;
            final Scope it = koinScope;
            // Both lazies follow Koin's platform default thread-safety mode rather than a fixed
            // one.
            LazyThreadSafetyMode lazyMode = koinDefaults.defaultLazyMode();
            final Scope scope = it;
            // The token holder (ServiceInstance) is looked up from the scope on first access, not when this
            // constructor runs.
            this.sessionLazy = LazyKt.lazy(lazyMode, (Function0<ServiceInstance>) () -> {
                return scope.get(Reflection.getOrCreateKotlinClass(ServiceInstance.class), null, null);
            });
        }
        {
            Scope koinScope2 = VideoKoinHolder.INSTANCE.getKoin().getScopeRegistry().getRootScope();
            // Wrapping parametersOf in a function delays building the parameters until the factory
            // is actually resolved.
            final Function0<ParametersHolder> createAppContext = () -> createAppContext(application);
            KoinPlatformTools koinDefaults2 = KoinPlatformTools.INSTANCE;
            final Function0<ParametersHolder> action = createAppContext;
            Scope scope2 = koinScope2;
            LazyThreadSafetyMode lazyMode2 = koinDefaults2.defaultLazyMode();
            final Scope scope3 = scope2;
            this.hlsFactoryLazy = LazyKt.lazy(lazyMode2, (Function0<DataSource.Factory>) () -> {
                return scope3.get(Reflection.getOrCreateKotlinClass(DataSource.Factory.class), null, action);
            });
        }
        // Reading the session manager resolves sessionLazy now, so the root scope must already
        // supply ServiceInstance when this constructor runs; the token is thus set before any
        // source is built.
        getSessionManager().setToken(token);
    }

    public static final ParametersHolder createAppContext(Application application) {
        return ParametersHolderKt.parametersOf(application);
    }

    public final DataSource.Factory getHlsDataSourceFactory() {
        return (DataSource.Factory) this.hlsFactoryLazy.getValue();
    }

    public final ServiceInstance getSessionManager() {
        return (ServiceInstance) this.sessionLazy.getValue();
    }

    @Override
    public MediaSource create(MediaItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Each call makes a new HlsMediaSource.Factory around the same cached data source factory.
        HlsMediaSource source = new HlsMediaSource.Factory(getHlsDataSourceFactory()).createMediaSource(item);
        Intrinsics.checkNotNullExpressionValue(source, "createMediaSource(...)");
        return source;
    }
}
