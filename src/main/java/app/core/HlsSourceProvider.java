package app.core;

import android.app.Application;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Builds HLS media sources whose data source factory and session manager are resolved lazily from
 * the root Koin scope.
 */
public final class HlsSourceProvider implements MediaSourceFactory {
    public final LazyValue hlsFactoryLazy;
    public final LazyValue sessionLazy;

    public HlsSourceProvider(String token, Application application) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(application, "application");
        {
            KoinScope koinScope = KoinHolder2.INSTANCE.getKoin().getRootScope();
            KoinDefaults koinDefaults = KoinDefaults.INSTANCE;
            final KoinScope it = koinScope;
            LazyMode lazyMode = koinDefaults.getDefaultMode();
            final Scope scope = it.getScopeRegistry().get();
            // SessionManager is looked up from the scope on first access, not when this
            // constructor runs.
            this.sessionLazy = LazyFactory.lazy(lazyMode, () -> {
                return scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
            });
        }
        {
            KoinScope koinScope2 = KoinHolder2.INSTANCE.getKoin().getRootScope();
            // The Application is handed to the DataSource.Factory definition as a parameter when
            // that definition is resolved.
            final Action createAppContext = () -> createAppContext(application);
            KoinDefaults koinDefaults2 = KoinDefaults.INSTANCE;
            final Action action = createAppContext;
            KoinScope scope2 = koinScope2;
            LazyMode lazyMode2 = koinDefaults2.getDefaultMode();
            final Scope scope3 = scope2.getScopeRegistry().get();
            this.hlsFactoryLazy = LazyFactory.lazy(lazyMode2, () -> {
                return scope3.get(Reflection.getOrCreateKotlinClass(DataSource.Factory.class), null, action);
            });
        }
        // Calling getSessionManager here resolves the lazy value during construction, so the token
        // is set before any source is created.
        getSessionManager().setToken(token);
    }

    public static final ParametersHolder createAppContext(Application application) {
        return ArgumentsKt.of(application);
    }

    public final DataSource.Factory getHlsDataSourceFactory() {
        return (DataSource.Factory) this.hlsFactoryLazy.getValue();
    }

    public final SessionManager getSessionManager() {
        return (SessionManager) this.sessionLazy.getValue();
    }

    @Override
    public MediaSource create(MediaItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every call builds a new HlsMediaSource.Factory around the same lazily resolved data
        // source factory.
        HlsMediaSource source = new HlsMediaSource.Factory(getHlsDataSourceFactory()).createMediaSource(item);
        Intrinsics.checkNotNullExpressionValue(source, "createMediaSource(...)");
        return source;
    }
}
