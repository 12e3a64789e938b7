/*
 * Builds one dependency module, held in a static field, with definitions tied to a scope keyed by
 * TransportActivity. A PoiCategorySource of Scoped kind is backed by PoiCategoryRepository. A
 * TransportViewModel of Factory kind pulls that source, a named reset flow and AppControllers from
 * the same scope.
 */
package app.core;

import com.garvivan.mwcapp.features.transport.TransportActivity;

import java.util.List;

public abstract class MapKoinModule {
   public static final KoinModule module = KoinDsl.moduleWithDefaults(false, value -> defineModule((KoinModule) value), 1, null);

   public static final KoinModule getModule() {
      return module;
   }

   /**
    * Both definitions carry the scope holder's qualifier, tying them to the TransportActivity
    * scope key. Each is saved into the holder's module, and the key is added to module.getScopes()
    * at the end.
    */
   public static final Unit defineModule(KoinModule module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      ClassRef scopeKey = new ClassRef(Reflection.getOrCreateKotlinClass(TransportActivity.class));
      ScopeModuleHolder scopeHolder = new ScopeModuleHolder(scopeKey, module);
      Function2 scopedFactory = (scope, params) -> createPoiCategorySource((Scope2) scope, (ParametersHolder) params);
      Qualifier scopeQualifier = scopeHolder.getScopeQualifier();
      InstanceKind scopedKind = InstanceKind.Scoped;
      List scopedTypes = EmptyLists.emptyList();
      // Registered under PoiCategorySource with an empty list of secondary types.
      BeanDefinition scopedDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PoiCategorySource.class), null, scopedFactory, scopedKind, scopedTypes, null, 64, null);
      ScopedInstanceFactory scopedInstance = new ScopedInstanceFactory(scopedDefinition, false, 2, null);
      scopeHolder.getModule().save(scopedInstance);
      new InstanceReference(scopeHolder.getModule(), scopedInstance);
      Function2 viewModelFactory = (scope, params) -> createTransportViewModel((Scope2) scope, (ParametersHolder) params);
      KoinModule scopeModule = scopeHolder.getModule();
      Qualifier viewModelQualifier = scopeHolder.getScopeQualifier();
      InstanceKind factoryKind = InstanceKind.Factory;
      List factoryTypes = EmptyLists.emptyList();
      // Same shape as the source definition but with the Factory kind, wrapped in
      // FactoryDefinition rather than ScopedInstanceFactory.
      BeanDefinition factoryDefinition = new BeanDefinition(viewModelQualifier, Reflection.getOrCreateKotlinClass(TransportViewModel.class), null, viewModelFactory, factoryKind, factoryTypes, null, 64, null);
      FactoryDefinition factoryInstance = new FactoryDefinition(factoryDefinition);
      scopeModule.save(factoryInstance);
      new InstanceReference(scopeModule, factoryInstance);
      module.getScopes().add(scopeKey);
      return Unit.INSTANCE;
   }

   /**
    * Uses nothing from scope or params; each call returns a new PoiCategoryRepository.
    */
   public static final PoiCategorySource createPoiCategorySource(Scope2 scope, ParametersHolder params) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(params, "it");
      return new PoiCategoryRepository();
   }

   public static final TransportViewModel createTransportViewModel(Scope2 scope, ParametersHolder params) {
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      // All three dependencies are resolved by class from the calling scope. Only the flow lookup
      // adds a qualifier, the name resetMapSharedFlow, which must match how that MeetingUpdateFlow
      // is bound.
      PoiCategorySource categorySource = (PoiCategorySource) scope.resolve(Reflection.getOrCreateKotlinClass(PoiCategorySource.class), null, null);
      NamedQualifier resetQualifier = NameFactory.createQualifiedName("resetMapSharedFlow");
      MeetingUpdateFlow resetFlow = (MeetingUpdateFlow) scope.resolve(Reflection.getOrCreateKotlinClass(MeetingUpdateFlow.class), resetQualifier, null);
      AppControllers controllers = (AppControllers) scope.resolve(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
      return new TransportViewModel(categorySource, resetFlow, controllers);
   }

}
