/*
 * Builds a Koin dependency module with two factory bindings, one producing SessionEnums and one
 * producing VideoStreamFactory. The module is created once, when the class is initialized: the DSL
 * calls declareModule, which forwards to defineModule, which adds both definitions. Each binding's
 * creator lambda goes through a provide method to a create method that builds a fresh instance.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class AppModules2 {
   public static final KoinModule appModule = KoinDsl.module(false, module -> declareModule((KoinModule) module), 1, null);

   public static VideoStreamFactory provideVideoStreamFactory(Scope scope, ParametersHolder parameters) {
      return createVideoStreamFactory(scope, parameters);
   }

   public static SessionEnums provideSessionEnums(Scope scope, ParametersHolder parameters) {
      return createSessionEnums(scope, parameters);
   }

   public static Unit declareModule(KoinModule module) {
      return defineModule(module);
   }

   public static final KoinModule getAppModule() {
      return appModule;
   }

   /**
    * Both definitions use the root scope's qualifier, the Factory kind and no secondary types.
    * Under Koin's factory semantics, every resolution of either type therefore yields a new
    * instance rather than a shared one. SessionEnums is registered first.
    */
   public static final Unit defineModule(KoinModule module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      Function2 viewModelCreator = (scope, parameters) -> provideSessionEnums((Scope) scope, (ParametersHolder) parameters);
      KoinPlatform.RootScopeHolder holder = KoinPlatform.holder;
      Qualifier rootQualifier = holder.getRootQualifier();
      InstanceKind kind = InstanceKind.Factory;
      List secondaryTypes = CollectionsKt.emptyList();
      BeanDefinition definition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SessionEnums.class), null, viewModelCreator, kind, secondaryTypes, null, 64, null);
      FactoryDefinition factory = new FactoryDefinition(definition);
      module.addFactory(factory);
      new InstanceReference(module, factory);
      Function2 repositoryCreator = (scope, parameters) -> provideVideoStreamFactory((Scope) scope, (ParametersHolder) parameters);
      // The root qualifier is read again here, and the same Factory kind is reused for the second
      // definition.
      rootQualifier = holder.getRootQualifier();
      secondaryTypes = CollectionsKt.emptyList();
      definition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(VideoStreamFactory.class), null, repositoryCreator, kind, secondaryTypes, null, 64, null);
      factory = new FactoryDefinition(definition);
      module.addFactory(factory);
      new InstanceReference(module, factory);
      return Unit.INSTANCE;
   }

   /**
    * This runs on each resolution through the factory lambda. The scope and parameters are only
    * null-checked and play no part in building the instance.
    */
   public static final SessionEnums createSessionEnums(Scope scope, ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new SessionEnums();
   }

   public static final VideoStreamFactory createVideoStreamFactory(Scope scope, ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new VideoStreamFactory();
   }
}
