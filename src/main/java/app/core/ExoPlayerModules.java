/*
 * Defines a Koin module that supplies ExoPlayer instances. The static initializer builds the
 * module through createModuleEntry, which calls createModule. createModule registers a
 * Factory-kind definition for ExoPlayer in the root scope, and its lambda calls createPlayer
 * through createPlayerEntry. Because the kind is Factory, every resolution builds a new player.
 */
package app.core;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class ExoPlayerModules {

    public static final Module module;

    public static final Module getModule() {
        return module;
    }

    public static final ExoPlayer createPlayer(Scope scope, ParametersHolder destruct) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(destruct, "<destruct>");
        // Callers must pass a Context as the first parameter when resolving ExoPlayer.
        Context context = (Context) destruct.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class));
        // Seek back and seek forward each move 1000 ms, and rendering uses the default renderers
        // for this context.
        ExoPlayer player = new ExoPlayer.Builder(context)
                .setSeekBackIncrementMs(1000L)
                .setSeekForwardIncrementMs(1000L)
                .setRenderersFactory(new DefaultRenderersFactory(context))
                .build();
        Intrinsics.checkNotNullExpressionValue(player, "build(...)");
        return player;
    }

    public static Unit createModuleEntry(Module koinModule) {
        return createModule(koinModule);
    }

    public static ExoPlayer createPlayerEntry(Scope scope2, ParametersHolder parametersHolder) {
        return createPlayer(scope2, parametersHolder);
    }

    public static final Unit createModule(Module koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        Function2 function2 = (rawScope, rawParams) -> ExoPlayerModules.createPlayerEntry((Scope) rawScope, (ParametersHolder) rawParams);
        Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind instanceKind = Kind.Factory;
        // A null qualifier and an empty secondary-type list give one unnamed binding, found only
        // by the ExoPlayer class.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ExoPlayer.class), null, function2, instanceKind, CollectionsKt.emptyList());
        FactoryInstanceFactory factoryDefinition = new FactoryInstanceFactory(beanDefinition);
        // Registers the factory under ExoPlayer's primary type, which is what makes lookups by
        // that class succeed.
        koinModule.indexPrimaryType(factoryDefinition);
        new KoinDefinition(koinModule, factoryDefinition);
        return Unit.INSTANCE;
    }

    static {
        // false leaves createdAtStart off, which has no effect on factories in any case.
        Module created = ModuleDSLKt.module(false, (rawModule) -> createModuleEntry(rawModule));
        module = created;
    }

}
