/*
 * Builds a DI module with a single factory definition for MeetingsCalendarViewModel. The
 * definition is in the root scope, has no secondary types, and uses MeetingsViewModelFactory to
 * construct each instance. The module is created once, in the static initializer.
 */
package app.core;

import java.util.List;

public abstract class MeetingsModule2 {
    public static final KoinModule module = ModuleDsl.module$default(false, given -> createModule((KoinModule) given), 1, null);

    public static final KoinModule getModule() {
        return module;
    }

    public static final Unit createModule(KoinModule $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        MeetingsViewModelFactory definition = new MeetingsViewModelFactory();
        ScopeQualifier viewModelQualifier = ScopeRoots.Companion.getRootScopeQualifier();
        // Factory kind means each request builds a new view model instead of reusing one instance.
        InstanceKind kind = InstanceKind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();

        BeanDefinition beanDefinition = new BeanDefinition(viewModelQualifier, Reflection.getOrCreateKotlinClass(MeetingsCalendarViewModel.class), null, definition, kind, secondaryTypes, null, 64, null);
        FactoryDefinition factoryDefinition = new FactoryDefinition(beanDefinition);

        // The definition is registered with the module before the binder is called on a reference
        // to it.
        $this$module.registerFactory(factoryDefinition);
        DefinitionBinder.bind(new InstanceReference($this$module, factoryDefinition), null);

        return Unit.INSTANCE;
    }

}
