/*
 * Converts between Executor and the app's coroutine context types, unwrapping an existing adapter
 * instead of wrapping a second time.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class ExecutorUtils {
   public static final Executor asExecutor(AppCoroutineContext context) {
      Executor executor;
      // An ExecutorDispatcher already holds an executor, which is returned directly; any other
      // context gets a DispatcherExecutor wrapper.
      if(context instanceof ExecutorDispatcher) {
         executor = ((ExecutorDispatcher)context).getExecutor();
      } else {
         executor = null;
      }

      Executor result;
      if(executor != null) {
         result = executor;
      } else {
         result = new DispatcherExecutor(context);
      }

      return result;
   }

   public static final AppCoroutineContext asCoroutineDispatcher(Executor executor) {
      AppCoroutineContext context;
      // Reverses asExecutor's wrapping, so a context wrapped there comes back as the same object.
      if(executor instanceof DispatcherExecutor) {
         context = ((DispatcherExecutor)executor).dispatcher;
      } else {
         context = null;
      }

      AppCoroutineContext result;
      if(context != null) {
         result = context;
      } else {
         result = new ExecutorDispatcherImpl(executor);
      }

      return result;
   }

   /**
    * Always wraps the service; no unwrapping is attempted here.
    */
   public static final ExecutorDispatcher asDispatcherFromService(ExecutorService service) {
      return new ExecutorDispatcherImpl(service);
   }
}
