package app.core;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;

public abstract class DependencyModules {
    /**
     * Built once when the class loads. The lambda fills the module with the definitions below.
     */
    public static final KoinModule module = KoinDsl.createModule(false, moduleDeclaration -> createDependencyModule((KoinModule) moduleDeclaration), 1, null);

    public static final KoinModule getModule() {
        return module;
    }

    /**
     * ServiceInstance and Cache are singletons shared by every lookup. All other definitions are
     * factories that build anew on each lookup. Only the String definition carries the "userAgent"
     * qualifier, so an unqualified String lookup does not match it.
     */
    public static final Unit createDependencyModule(KoinModule $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        Function2 serviceInstanceDefinition = (scope, parameters) -> createServiceInstance((Scope2) scope, (ParametersHolder) parameters);
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(ServiceInstance.class), null, serviceInstanceDefinition, DefinitionKind.Singleton, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(singleInstanceFactory);
        // A singleton is also queued for eager creation when the module is created at start.
        // Factories never are.
        if ($this$module.isCreatedAtStart()) {
            $this$module.registerEager(singleInstanceFactory);
        }
        new InstanceReference($this$module, singleInstanceFactory);
        Function2 platformInfoDefinition = (scope, parameters) -> createPlatformInfo((Scope2) scope, (ParametersHolder) parameters);
        FactoryDefinition platformInfoFactory = new FactoryDefinition(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(DeviceInfo.class), null, platformInfoDefinition, DefinitionKind.Factory, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(platformInfoFactory);
        new InstanceReference($this$module, platformInfoFactory);
        Function2 httpDataSourceDefinition = (scope, parameters) -> createHttpDataSourceFactory((Scope2) scope, (ParametersHolder) parameters);
        FactoryDefinition httpDataSourceFactory = new FactoryDefinition(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.a.a.class), null, httpDataSourceDefinition, DefinitionKind.Factory, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(httpDataSourceFactory);
        new InstanceReference($this$module, httpDataSourceFactory);
        Function2 databaseProviderDefinition = (scope, parameters) -> createDatabaseProvider((Scope2) scope, (ParametersHolder) parameters);
        FactoryDefinition databaseProviderFactory = new FactoryDefinition(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(DatabaseProvider.class), null, databaseProviderDefinition, DefinitionKind.Factory, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(databaseProviderFactory);
        new InstanceReference($this$module, databaseProviderFactory);
        Function2 cacheDefinition = (scope, parameters) -> createCache((Scope2) scope, (ParametersHolder) parameters);
        SingleInstanceFactory singleInstanceFactory2 = new SingleInstanceFactory(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(Cache.class), null, cacheDefinition, DefinitionKind.Singleton, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(singleInstanceFactory2);
        if ($this$module.isCreatedAtStart()) {
            $this$module.registerEager(singleInstanceFactory2);
        }
        new InstanceReference($this$module, singleInstanceFactory2);
        Function2 cacheDataSourceDefinition = (scope, parameters) -> createCacheDataSourceFactory((Scope2) scope, (ParametersHolder) parameters);
        FactoryDefinition cacheDataSourceFactory = new FactoryDefinition(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.cache.a.c.class), null, cacheDataSourceDefinition, DefinitionKind.Factory, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(cacheDataSourceFactory);
        new InstanceReference($this$module, cacheDataSourceFactory);
        Function2 dataSourceDefinition = (scope, parameters) -> createDataSource((Scope2) scope, (ParametersHolder) parameters);
        FactoryDefinition dataSourceFactory = new FactoryDefinition(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.d.class), null, dataSourceDefinition, DefinitionKind.Factory, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(dataSourceFactory);
        new InstanceReference($this$module, dataSourceFactory);
        // Every user agent lookup must pass this same qualifier name.
        Qualifier userAgentQualifier = NameFactory.createQualifiedName("userAgent");
        Function2 userAgentDefinition = (scope, parameters) -> createUserAgent((Scope2) scope, (ParametersHolder) parameters);
        FactoryDefinition userAgentFactory = new FactoryDefinition(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(String.class), userAgentQualifier, userAgentDefinition, DefinitionKind.Factory, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(userAgentFactory);
        new InstanceReference($this$module, userAgentFactory);
        Function2 networkHelperDefinition = (scope, parameters) -> createNetworkHelper((Scope2) scope, (ParametersHolder) parameters);
        FactoryDefinition networkHelperFactory = new FactoryDefinition(new BeanDefinition(KoinPlatform.rootScopeHolder.getQualifier(), Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, networkHelperDefinition, DefinitionKind.Factory, CollectionsKt.emptyList(), null, 64, null));
        $this$module.indexPrimaryType(networkHelperFactory);
        new InstanceReference($this$module, networkHelperFactory);
        return Unit.INSTANCE;
    }

    public static final ServiceInstance createServiceInstance(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ServiceInstance();
    }

    public static final DeviceInfo createPlatformInfo(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Registered as a factory, yet each lookup returns whatever DeviceInfo.getInstance()
        // gives.
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(deviceInfo, "getInstance(...)");
        return deviceInfo;
    }

    /**
     * Callers must supply a Context as the first parameter.
     */
    public static final String createUserAgent(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "<destruct>");
        return BuildInfo.getPackageVersion((Context) it.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class)), "com.garvivan.videoloader");
    }

    public static final NetworkHelper createNetworkHelper(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new NetworkHelperImpl();
    }

    public static final com.google.android.exoplayer2.upstream.a.a createHttpDataSourceFactory(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "<destruct>");
        // The Context is needed here only to pass it on to the user agent definition, which reads
        // it as parameter 0.
        Context context = (Context) it.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class));
        com.google.android.exoplayer2.upstream.e.b httpFactory = new com.google.android.exoplayer2.upstream.e.b();
        Qualifier userAgentQualifier = NameFactory.createQualifiedName("userAgent");
        // The String must come from the "userAgent"-qualified definition. An unqualified String
        // lookup would not resolve to it.
        com.google.android.exoplayer2.upstream.a.a configuredFactory = httpFactory.f((String) $this$factory.get(Reflection.getOrCreateKotlinClass(String.class), userAgentQualifier, new Action() {
            @Override
            public final ParametersHolder invoke() {
                return DependencyModules.createHttpDataSourceFactory$lambda$7(context);
            }
        })).d(8000).e(8000).c(true);
        Intrinsics.checkNotNullExpressionValue(configuredFactory, "setAllowCrossProtocolRedirects(...)");
        return configuredFactory;
    }

    public static final ParametersHolder createHttpDataSourceFactory$lambda$7(Context $context) {
        return ArgumentsKt.of($context);
    }

    /**
     * Each lookup builds a new ContextScreen over the scope's Context.
     */
    public static final DatabaseProvider createDatabaseProvider(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ContextScreen(ContextProvider.getContext($this$factory));
    }

    public static final Cache createCache(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses the app cache directory with a limit of 10485760 = 10 × 1024 × 1024. As a
        // singleton, every lookup shares this one cache object.
        return new com.google.android.exoplayer2.upstream.cache.c(ContextProvider.getContext($this$single).getCacheDir(), new CacheSizeEvictor(10485760L), (DatabaseProvider) $this$single.get(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), null, null));
    }

    /**
     * Requires a Context as parameter 0 and forwards that same Context to both nested lookups
     * below.
     */
    public static final com.google.android.exoplayer2.upstream.cache.a.c createCacheDataSourceFactory(Scope2 $this$factory, ParametersHolder $dstr$context$cacheDataSourceFactory) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter($dstr$context$cacheDataSourceFactory, "<destruct>");
        Context context = (Context) $dstr$context$cacheDataSourceFactory.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class));
        // The upstream source is resolved before the Cache, and both receive the same Context.
        com.google.android.exoplayer2.upstream.cache.a.c cacheSinkFactory = new com.google.android.exoplayer2.upstream.cache.a.c().e((com.google.android.exoplayer2.upstream.a.a) $this$factory.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.d.class), null, new Action() {
            @Override
            public final ParametersHolder invoke() {
                return DependencyModules.createCacheDataSourceFactory$lambda$8(context);
            }
        })).d((Cache) $this$factory.get(Reflection.getOrCreateKotlinClass(Cache.class), null, new Action() {
            @Override
            public final ParametersHolder invoke() {
                return DependencyModules.createCacheDataSourceFactory$lambda$9(context);
            }
        }));
        Intrinsics.checkNotNullExpressionValue(cacheSinkFactory, "setCache(...)");
        return cacheSinkFactory;
    }

    public static final ParametersHolder createCacheDataSourceFactory$lambda$8(Context $context) {
        return ArgumentsKt.of($context);
    }

    public static final ParametersHolder createCacheDataSourceFactory$lambda$9(Context $context) {
        return ArgumentsKt.of($context);
    }

    public static final com.google.android.exoplayer2.upstream.d createDataSource(Scope2 $this$factory, ParametersHolder $dstr$context$upstreamFactory) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter($dstr$context$upstreamFactory, "<destruct>");
        // Context must be the first parameter of the lookup.
        Context context = (Context) $dstr$context$upstreamFactory.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class));
        return new com.google.android.exoplayer2.upstream.d(context, null, (com.google.android.exoplayer2.upstream.a.a) $this$factory.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.a.a.class), null, null));
    }
}
