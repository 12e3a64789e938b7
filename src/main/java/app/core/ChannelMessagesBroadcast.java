/*
 * Function object that sends each upsert result of its stored list, in list order, to the
 * broadcast scope it is invoked with; cacheMessagesAndNotify gives one to the internal broadcaster
 * with the messages an upsert changed.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class ChannelMessagesBroadcast extends Lambda2 implements UnaryFunction {
   public final List messages;

   public ChannelMessagesBroadcast(List messages) {
      super(1);
      this.messages = messages;
   }

   public final void broadcastMessages(BroadcastScope $this$invoke) {
      Intrinsics2.checkNotNullParameter($this$invoke, "$this$invoke");
      Iterator iterator = this.messages.iterator();

      while (iterator.hasNext()) {
         $this$invoke.send((UpsertResult) iterator.next());
      }
   }

   @Override
   public Object invoke(Object scope) {
      this.broadcastMessages((BroadcastScope) scope);
      return Unit2.INSTANCE;
   }
}
