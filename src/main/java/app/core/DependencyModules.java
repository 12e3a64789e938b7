/*
 * Builds one Koin module that wires the media playback stack. An HTTP data source factory uses a
 * String user agent registered under a name. A DefaultDataSourceFactory wraps that HTTP factory,
 * and a CacheDataSource factory puts a singleton SimpleCache in front of it; the cache is backed
 * by a DatabaseProvider. ServiceInstance and Cache are singletons, and every other binding is a
 * factory that builds a new object on each lookup. The HTTP, user-agent, data-source and
 * cache-data-source definitions read a Context from parameter position 0, and each nested lookup
 * passes that Context on through parametersOf, so callers must supply a Context when resolving
 * those types.
 */
package app.core;

import android.content.Context;

import java.io.File;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class DependencyModules {
    /**
     * The module is built with createdAtStart set to false. The get_createdAtStart checks below
     * are therefore false, so both singletons are created on their first lookup rather than when
     * Koin starts.
     */
    public static final Module module = ModuleDSLKt.module(false, moduleDeclaration -> createDependencyModule(moduleDeclaration));

    public static final Module getModule() {
        return module;
    }

    /**
     * Registers nine definitions, all in the root scope and none with secondary types. Each one is
     * indexed under its class plus qualifier, and that pair is the key a later get must match.
     */
    public static final Unit createDependencyModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        Function2 serviceInstanceDefinition = (scope, parameters) -> createServiceInstance((Scope) scope, (ParametersHolder) parameters);
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ServiceInstance.class), null, serviceInstanceDefinition, Kind.Singleton, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(singleInstanceFactory);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstanceFactory);
        }
        new KoinDefinition($this$module, singleInstanceFactory);
        Function2 platformInfoDefinition = (scope, parameters) -> createPlatformInfo((Scope) scope, (ParametersHolder) parameters);
        FactoryInstanceFactory platformInfoFactory = new FactoryInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DeviceInfo.class), null, platformInfoDefinition, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(platformInfoFactory);
        new KoinDefinition($this$module, platformInfoFactory);
        Function2 httpDataSourceDefinition = (scope, parameters) -> createHttpDataSourceFactory((Scope) scope, (ParametersHolder) parameters);
        // Bound to the DataSource.Factory interface, which is the type createDataSource requests
        // as its upstream.
        FactoryInstanceFactory httpDataSourceFactory = new FactoryInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DataSource.Factory.class), null, httpDataSourceDefinition, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(httpDataSourceFactory);
        new KoinDefinition($this$module, httpDataSourceFactory);
        Function2 databaseProviderDefinition = (scope, parameters) -> createDatabaseProvider((Scope) scope, (ParametersHolder) parameters);
        FactoryInstanceFactory databaseProviderFactory = new FactoryInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DatabaseProvider.class), null, databaseProviderDefinition, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(databaseProviderFactory);
        new KoinDefinition($this$module, databaseProviderFactory);
        Function2 cacheDefinition = (scope, parameters) -> createCache((Scope) scope, (ParametersHolder) parameters);
        // Cache is a singleton, so every CacheDataSource factory built below shares one cache
        // object.
        SingleInstanceFactory singleInstanceFactory2 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Cache.class), null, cacheDefinition, Kind.Singleton, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(singleInstanceFactory2);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstanceFactory2);
        }
        new KoinDefinition($this$module, singleInstanceFactory2);
        Function2 cacheDataSourceDefinition = (scope, parameters) -> createCacheDataSourceFactory((Scope) scope, (ParametersHolder) parameters);
        FactoryInstanceFactory cacheDataSourceFactory = new FactoryInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CacheDataSource.Factory.class), null, cacheDataSourceDefinition, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(cacheDataSourceFactory);
        new KoinDefinition($this$module, cacheDataSourceFactory);
        Function2 dataSourceDefinition = (scope, parameters) -> createDataSource((Scope) scope, (ParametersHolder) parameters);
        // Bound to the concrete DefaultDataSourceFactory class, which keeps it apart from the HTTP
        // binding to DataSource.Factory above. createCacheDataSourceFactory requests it by this
        // class.
        FactoryInstanceFactory dataSourceFactory = new FactoryInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DefaultDataSourceFactory.class), null, dataSourceDefinition, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(dataSourceFactory);
        new KoinDefinition($this$module, dataSourceFactory);
        // The name keeps this String apart from any other String binding.
        // createHttpDataSourceFactory looks the user agent up under the same name, so the two
        // names must stay equal.
        Qualifier userAgentQualifier = QualifierKt.named("userAgent");
        Function2 userAgentDefinition = (scope, parameters) -> createUserAgent((Scope) scope, (ParametersHolder) parameters);
        FactoryInstanceFactory userAgentFactory = new FactoryInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(String.class), userAgentQualifier, userAgentDefinition, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(userAgentFactory);
        new KoinDefinition($this$module, userAgentFactory);
        Function2 networkHelperDefinition = (scope, parameters) -> createNetworkHelper((Scope) scope, (ParametersHolder) parameters);
        FactoryInstanceFactory networkHelperFactory = new FactoryInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, networkHelperDefinition, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(networkHelperFactory);
        new KoinDefinition($this$module, networkHelperFactory);
        return Unit.INSTANCE;
    }

    /**
     * Runs only on the first lookup, because ServiceInstance is registered as a singleton.
     */
    public static final ServiceInstance createServiceInstance(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ServiceInstance();
    }

    public static final DeviceInfo createPlatformInfo(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup returns whatever DeviceInfo.getInstance gives. The null check makes a null
        // result fail here instead of reaching the caller.
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(deviceInfo, "getInstance(...)");
        return deviceInfo;
    }

    public static final String createUserAgent(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "<destruct>");
        // The Context must be the first parameter of the lookup. Util.getUserAgent combines it
        // with a fixed application name.
        return Util.getUserAgent((Context) it.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class)), "com.garvivan.videoloader");
    }

    public static final NetworkHelper createNetworkHelper(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Callers receive NetworkHelperImpl only through the NetworkHelper type, and each lookup
        // creates a new one.
        return new NetworkHelperImpl();
    }

    /**
     * Each call returns a new DefaultHttpDataSource.Factory with an 8000 ms connect timeout and an
     * 8000 ms read timeout. It also allows redirects that switch between http and https.
     */
    public static final DataSource.Factory createHttpDataSourceFactory(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "<destruct>");
        Context context = (Context) it.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class));
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        Qualifier userAgentQualifier = QualifierKt.named("userAgent");
        // Resolves the user agent through the container and passes the same Context again as its
        // parameters, because createUserAgent reads the Context from position 0.
        DataSource.Factory configuredFactory = httpFactory.setUserAgent((String) $this$factory.get(Reflection.getOrCreateKotlinClass(String.class), userAgentQualifier, new Function0<ParametersHolder>() {
            @Override
            public final ParametersHolder invoke() {
                return DependencyModules.createHttpDataSourceFactory$lambda$7(context);
            }
        })).setConnectTimeoutMs(8000).setReadTimeoutMs(8000).setAllowCrossProtocolRedirects(true);
        Intrinsics.checkNotNullExpressionValue(configuredFactory, "setAllowCrossProtocolRedirects(...)");
        return configuredFactory;
    }

    /**
     * Wraps the captured Context as a one-element ParametersHolder for the nested user-agent
     * lookup.
     */
    public static final ParametersHolder createHttpDataSourceFactory$lambda$7(Context $context) {
        return ParametersHolderKt.parametersOf($context);
    }

    public static final DatabaseProvider createDatabaseProvider(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses the Android context registered with Koin rather than a lookup parameter, so this
        // definition resolves without parameters.
        return new ContextScreen(ModuleExtKt.androidContext($this$factory));
    }

    /**
     * SimpleCache allows only one instance per directory, and the singleton binding keeps it to
     * one. Its DatabaseProvider is resolved without parameters, which matches
     * createDatabaseProvider because that definition reads none.
     */
    public static final Cache createCache(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses a subdirectory of the app cache directory with a limit of 10485760 = 10 × 1024 × 1024. As a
        // singleton, every lookup shares this one cache object.
        return new SimpleCache(new File(ModuleExtKt.androidContext($this$single).getCacheDir(), "media"), new LeastRecentlyUsedCacheEvictor(10485760L), (DatabaseProvider) $this$single.get(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), null, null));
    }

    /**
     * Puts the shared Cache in front of DefaultDataSourceFactory. Reads are served from the cache,
     * and data that is not cached is fetched from the upstream factory.
     */
    public static final CacheDataSource.Factory createCacheDataSourceFactory(Scope $this$factory, ParametersHolder $dstr$context$cacheDataSourceFactory) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter($dstr$context$cacheDataSourceFactory, "<destruct>");
        Context context = (Context) $dstr$context$cacheDataSourceFactory.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class));
        // Both nested lookups receive the same Context. The Cache singleton ignores it, while
        // DefaultDataSourceFactory reads it from position 0.
        CacheDataSource.Factory cacheSinkFactory = new CacheDataSource.Factory().setUpstreamDataSourceFactory((DataSource.Factory) $this$factory.get(Reflection.getOrCreateKotlinClass(DefaultDataSourceFactory.class), null, new Function0<ParametersHolder>() {
            @Override
            public final ParametersHolder invoke() {
                return DependencyModules.createCacheDataSourceFactory$lambda$8(context);
            }
        })).setCache((Cache) $this$factory.get(Reflection.getOrCreateKotlinClass(Cache.class), null, new Function0<ParametersHolder>() {
            @Override
            public final ParametersHolder invoke() {
                return DependencyModules.createCacheDataSourceFactory$lambda$9(context);
            }
        }));
        Intrinsics.checkNotNullExpressionValue(cacheSinkFactory, "setCache(...)");
        return cacheSinkFactory;
    }

    /**
     * Builds the parameters for the upstream DefaultDataSourceFactory lookup.
     */
    public static final ParametersHolder createCacheDataSourceFactory$lambda$8(Context $context) {
        return ParametersHolderKt.parametersOf($context);
    }

    /**
     * Builds the parameters for the Cache lookup, which createCache does not read.
     */
    public static final ParametersHolder createCacheDataSourceFactory$lambda$9(Context $context) {
        return ParametersHolderKt.parametersOf($context);
    }

    /**
     * Wraps the HTTP DataSource.Factory in a DefaultDataSourceFactory with no transfer listener.
     * The same Context is both this factory's own argument and the parameter of the nested HTTP
     * lookup. One Context therefore travels from a CacheDataSource.Factory lookup, through this
     * factory and the HTTP factory, down to the user agent.
     */
    public static final DefaultDataSourceFactory createDataSource(Scope $this$factory, ParametersHolder $dstr$context$upstreamFactory) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter($dstr$context$upstreamFactory, "<destruct>");
        Context context = (Context) $dstr$context$upstreamFactory.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class));
        return new DefaultDataSourceFactory(context, null, (DataSource.Factory) $this$factory.get(Reflection.getOrCreateKotlinClass(DataSource.Factory.class), null, new Function0<ParametersHolder>() {
            @Override
            public final ParametersHolder invoke() {
                return ParametersHolderKt.parametersOf(context);
            }
        }));
    }
}
