/*
 * Builds a Koin dependency module that registers SynchroManager, SyncManager and EventManager as
 * root-scoped singletons. The module is created once in the static field, with registerSyncModule
 * as its definition block. That block repeats the same steps for each type: wrap a creator method
 * in a Singleton BeanDefinition, add the resulting factory to the module, and mark it for eager
 * creation when the module is flagged created-at-start. Each creator calls a no-argument
 * constructor, so resolving a type yields one shared instance per Koin container.
 */
package app.core;

import com.garvivan.mwcapp.synchro.EventManager;
import com.garvivan.mwcapp.synchro.SynchroManager;

import java.util.List;

public abstract class SynchroModule {
    /**
     * Built once when the class loads; getModule returns this same instance, so every caller
     * shares one module definition.
     */
    public static final KoinModule appModule = KoinDsl.module(false, module -> SynchroModule.registerSyncModule((KoinModule) module), 1, null);

    public static final KoinModule getModule() {
        return appModule;
    }

    /**
     * Returns Unit because it serves as the module's definition block; all three registrations use
     * the root scope qualifier and empty secondary-type lists, so each bean resolves only by its
     * own class.
     */
    public static final Unit registerSyncModule(KoinModule $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        Function2 synchroManagerDefinition = (single, it) -> SynchroModule.createSynchroManager((Scope2) single, (ParametersHolder) it);
        KoinPlatform.RootScopeHolder rootScopeHolder = KoinPlatform.rootScopeHolder;
        ScopeQualifier rootQualifier = rootScopeHolder.getRootScopeQualifier();
        InstanceKind kind = InstanceKind.Singleton;
        List secondaryTypes = EmptyLists.emptyList();
        SingleInstanceFactory factory = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SynchroManager.class), null, synchroManagerDefinition, kind, secondaryTypes, null, 64, null));
        $this$module.addFactory(factory);
        // Without this step a singleton is created on first lookup even when the module asks for
        // creation at startup.
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory);
        }

        new InstanceReference($this$module, factory);
        Function2 syncManagerDefinition = (single, it) -> SynchroModule.createSyncManager((Scope2) single, (ParametersHolder) it);
        ScopeQualifier rootQualifier2 = rootScopeHolder.getRootScopeQualifier();
        List secondaryTypes2 = EmptyLists.emptyList();
        SingleInstanceFactory factory2 = new SingleInstanceFactory(new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(SyncManager.class), null, syncManagerDefinition, kind, secondaryTypes2, null, 64, null));
        $this$module.addFactory(factory2);
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory2);
        }

        new InstanceReference($this$module, factory2);
        Function2 eventManagerDefinition = (single, it) -> SynchroModule.createEventManager((Scope2) single, (ParametersHolder) it);
        ScopeQualifier rootQualifier3 = rootScopeHolder.getRootScopeQualifier();
        List secondaryTypes3 = EmptyLists.emptyList();
        SingleInstanceFactory factory3 = new SingleInstanceFactory(new BeanDefinition(rootQualifier3, Reflection.getOrCreateKotlinClass(EventManager.class), null, eventManagerDefinition, kind, secondaryTypes3, null, 64, null));
        $this$module.addFactory(factory3);
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory3);
        }

        new InstanceReference($this$module, factory3);
        return Unit.INSTANCE;
    }

    /**
     * The manager is built with no arguments drawn from the scope or the parameters.
     */
    public static final SynchroManager createSynchroManager(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SynchroManager();
    }

    public static final SyncManager createSyncManager(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SyncManager();
    }

    public static final EventManager createEventManager(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EventManager();
    }
}
