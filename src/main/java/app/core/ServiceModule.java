/*
 * Declares the dependency-injection module that registers ModuleServiceImpl as a factory in the
 * root scope and binds it to the ModuleService type as well. A request for ModuleService therefore
 * receives a new ModuleServiceImpl built by ModuleServiceFactory.
 */
package app.core;

import java.util.List;

public abstract class ServiceModule {
    /**
     * Built once, when the class is initialized, by passing defineModule as the module body.
     */
    public static final KoinModule module = ModuleDsl.module(false, given -> defineModule((KoinModule) given), 1, null);

    public static final Unit defineModule(KoinModule koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        ModuleServiceFactory definition = new ModuleServiceFactory();
        ScopeQualifier rootQualifier = ScopeRoot.Companion.getRootScopeQualifier();
        InstanceKind kind = InstanceKind.Factory;
        List secondaryTypes = CollectionDefaults.emptyList();
        // 64 marks the trailing constructor argument as defaulted
        BeanDefinition beanDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ModuleServiceImpl.class), null, definition, kind, secondaryTypes, null, 64, null);
        FactoryDefinition factoryDefinition = new FactoryDefinition(beanDefinition);
        // The factory is first indexed under ModuleServiceImpl. The binding below then makes the
        // same definition reachable as ModuleService.
        koinModule.indexPrimaryType(factoryDefinition);
        DefinitionBinding.bind(DefinitionOptionsDsl.onOptions(new ModuleDefinition(koinModule, factoryDefinition), null), Reflection.getOrCreateKotlinClass(ModuleService.class));
        return Unit.INSTANCE;
    }

    public static final KoinModule getModule() {
        return module;
    }
}
