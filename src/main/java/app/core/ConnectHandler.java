/*
 * A zero-argument Kotlin function that, when invoked, passes the host's session and a null second
 * argument to the wrapped two-argument handler.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConnectHandler extends Lambda implements Function0 {
   public final Function2 handler;
   public final ConnectionStateHost host;

   public ConnectHandler(Function2 handler, ConnectionStateHost host) {
      super(0);
      this.handler = handler;
      this.host = host;
   }

   @Override
   public Object invoke() {
      invokeInternal();
      return Unit.INSTANCE;
   }

   public final void invokeInternal() {
      // The session is read at invocation time, not at construction, so a queued handler sees the
      // session that is current when it runs.
      handler.invoke(this.host.getSession(), null);
   }
}
