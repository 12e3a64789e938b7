/*
 * Builds the Koin module once, when the class loads, and keeps it in appModule for getAppModule.
 * The lambda passed to KoinDsl.module runs defineModule, which wraps each creator function in a
 * BeanDefinition bound to the root scope qualifier and adds the resulting instance factory to the
 * module. When an instance is resolved, createDateChangeChecker and ViewModelDefinition pull their
 * own dependencies from the resolving scope.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public abstract class AppModuleKt {
    public static final KoinModule appModule = KoinDsl.module(false, module -> defineModule((KoinModule) module), 1, null);

    // Registers DateChangeChecker as a singleton and AppViewModel as a factory.
    public static final Unit defineModule(KoinModule module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Creator stored in the singleton definition; it casts the scope and parameters and hands
        // them to createDateChangeChecker.
        Function2 engineFactory = (scope, it) -> createDateChangeChecker((Scope2) scope, (ParametersHolder) it);
        KoinPlatform.RootScopeHolder rootScope = KoinPlatform.holder;
        Qualifier singleQualifier = rootScope.getRootScopeQualifier();
        InstanceKind singleKind = InstanceKind.Singleton;
        List singleTypes = CollectionUtils.emptyList();
        // Both definitions use the root scope qualifier as their scope, a null name qualifier and
        // an empty list of secondary types.
        BeanDefinition singleDefinition = new BeanDefinition(singleQualifier, Reflection.getOrCreateKotlinClass(DateChangeChecker.class), null, engineFactory, singleKind, singleTypes, null, 64, null);
        SingleInstanceFactory singleFactory = new SingleInstanceFactory(singleDefinition);
        module.addInstanceFactory(singleFactory);
        // Eager preparation happens only when the module carries the created-at-start flag;
        // otherwise the singleton is left to its first lookup.
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(singleFactory);
        }

        new InstanceReference(module, singleFactory);
        ViewModelDefinition viewModelFactory = new ViewModelDefinition();
        Qualifier factoryQualifier = rootScope.getRootScopeQualifier();
        InstanceKind factoryKind = InstanceKind.Factory;
        List factoryTypes = CollectionUtils.emptyList();
        BeanDefinition factoryDefinition = new BeanDefinition(factoryQualifier, Reflection.getOrCreateKotlinClass(AppViewModel.class), null, viewModelFactory, factoryKind, factoryTypes, null, 64, null);
        // Registered with InstanceKind.Factory rather than Singleton, so the AppViewModel creator
        // is not tied to a single instance the way DateChangeChecker is.
        FactoryDefinition factory = new FactoryDefinition(factoryDefinition);
        module.addInstanceFactory(factory);
        // Unlike the singleton, the factory's reference goes through DefinitionOptions.onOptions,
        // here with no options block.
        DefinitionOptions.onOptions(new InstanceReference(module, factory), null);
        return Unit.INSTANCE;
    }

    /**
     * Both dependencies are resolved from the scope with no qualifier and no parameters; the
     * parameters holder is only null-checked and otherwise unused.
     */
    public static final DateChangeChecker createDateChangeChecker(Scope2 scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new DateChangeChecker((DateFormatter) scope.get(Reflection.getOrCreateKotlinClass(DateFormatter.class), null, null), (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null));
    }

    public static final KoinModule getAppModule() {
        return appModule;
    }
}
