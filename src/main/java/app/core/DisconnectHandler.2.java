package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps the disconnect callback so it can be queued on the host; running it calls the handler with
 * no arguments.
 */
public final class DisconnectHandler extends Lambda implements Function0 {
   public final Function0 handler;

   public DisconnectHandler(Function0 handler) {
      super(0);
      this.handler = handler;
   }

   @Override
   public Object invoke() {
      invokeInternal();
      return Unit.INSTANCE;
   }

   public final void invokeInternal() {
      handler.invoke();
   }
}
