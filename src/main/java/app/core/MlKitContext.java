/*
 * Holds the process-wide ML Kit context, whose static instance is guarded by one lock. initialize
 * or initializeWithExecutor must run exactly once before getInstance. It builds a component
 * registry from the discovered registrars plus the application context and the context object
 * itself, then initializes the components. A second initialize fails the state check.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.List;
import java.util.concurrent.Executor;

public class MlKitContext {
  public ComponentRegistry componentRegistry;

  public static MlKitContext instance;

  public static final Object lock = new Object();

  public static MlKitContext getInstance() {
    synchronized (lock) {
      // Fails with the state check if no initialize call has completed.
      Preconditions4.checkState(instance != null, "MlKitContext has not been initialized");
      return Preconditions4.checkNotNull(instance);
    }
  }

  public static MlKitContext initialize(Context context) {
    synchronized (lock) {
      // Java monitors are re-entrant, so taking the lock again inside initializeWithExecutor does
      // not deadlock.
      return initializeWithExecutor(context, TaskExecutors.MAIN_THREAD);
    }
  }

  public static MlKitContext initializeWithExecutor(
      Context context, Executor executor) {
    synchronized (lock) {
      Preconditions4.checkState(instance == null, "MlKitContext is already initialized");
      // The instance is assigned before the registry is built so it can register itself as a
      // component. Because getInstance takes the same lock, it never sees the instance half built.
      instance = new MlKitContext();
      Context applicationContext = getApplicationContextOrSelf(context);
      List components =
          RegistrarDiscovery.forService(applicationContext, MlKitComponentDiscoveryService.class).findRegistrars();
      instance.componentRegistry = ComponentRegistry.builder(executor)
          .addRegistrars(components)
          .addComponent(ComponentEntry.of(applicationContext, Context.class))
          .addComponent(ComponentEntry.of(instance, MlKitContext.class))
          .build();

      instance.componentRegistry.initializeComponents(true);
      return instance;
    }
  }

  public static Context getApplicationContextOrSelf(Context context) {
    Context applicationContext = context.getApplicationContext();
    // Falls back to the given context when it has no application context.
    return (null == applicationContext) ? context : applicationContext;
  }

  public Object getComponent(Class classDef) {
    // Any MlKitContext other than the current singleton fails here.
    Preconditions4.checkState(MlKitContext.instance == this, "MlKitContext has been deleted");
    Preconditions4.checkNotNull(componentRegistry);
    return componentRegistry.get(classDef);
  }

  public Context getContext() {
    // Returns the context registered during initialization: the application context, or the
    // original context if there was none.
    return (Context) getComponent(Context.class);
  }
}
