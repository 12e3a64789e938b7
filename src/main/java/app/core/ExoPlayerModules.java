package app.core;

import android.content.Context;

public abstract class ExoPlayerModules {

    public static final KoinModule module;

    public static final KoinModule getModule() {
        return module;
    }

    /**
     * Koin factory body: builds a new player from the Context passed in on every resolve.
     */
    public static final com.google.android.exoplayer2.j createPlayer(Scope2 scope, ParametersHolder destruct) {
        Intrinsics.l(scope, "$this$factory");
        Intrinsics.l(destruct, "<destruct>");
        // Callers must pass a Context as parameter 0 when resolving the player.
        Context context = (Context) destruct.a(0, Reflection.b(Context.class));
        com.google.android.exoplayer2.B player = new com.google.android.exoplayer2.B.a(context)
                .b(1000L)
                .c(1000L)
                .d(new PlayerComponentFactory(context))
                .a();
        Intrinsics.k(player, "build(...)");
        return player;
    }

    public static Unit createModuleEntry(KoinModule koinModule) {
        return createModule(koinModule);
    }

    public static com.google.android.exoplayer2.j createPlayerEntry(Scope2 scope2, ParametersHolder parametersHolder) {
        return createPlayer(scope2, parametersHolder);
    }

    public static final Unit createModule(KoinModule koinModule) {
        Intrinsics.l(koinModule, "$this$module");
        Function2 function2 = (rawScope, rawParams) -> ExoPlayerModules.createPlayerEntry((Scope2) rawScope, (ParametersHolder) rawParams);
        Qualifier qualifier = KoinPlatform.e.a();
        InstanceKind instanceKind = InstanceKind.Factory;
        // Factory kind means every resolve of j creates a fresh player instead of sharing one
        // instance.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.b(com.google.android.exoplayer2.j.class), null, function2, instanceKind, EmptyLists.p(), null, 64, null);
        FactoryDefinition factoryDefinition = new FactoryDefinition(beanDefinition);
        koinModule.f(factoryDefinition);
        new InstanceReference(koinModule, factoryDefinition);
        return Unit.a;
    }

    static {
        // Built once in the static initializer; getModule always returns this same instance.
        KoinModule created = KoinDsl.b(false, (rawModule) -> createModuleEntry((KoinModule) rawModule), 1, null);
        module = created;
    }

}
