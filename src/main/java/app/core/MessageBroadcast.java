/*
 * Function object that publishes its stored message to the broadcast scope it is invoked with;
 * broadcastMessage passes one to the channel manager for its message handlers.
 */
package app.core;

public final class MessageBroadcast extends Lambda2 implements UnaryFunction {
   public final BaseMessage2 message;

   public MessageBroadcast(BaseMessage2 message) {
      super(1);
      this.message = message;
   }

   public final void sendMessage(BroadcastScope $this$broadcastInternal) {
      Intrinsics2.checkNotNullParameter($this$broadcastInternal, "$this$broadcastInternal");
      $this$broadcastInternal.publish(this.message);
   }

   @Override
   public Object invoke(Object scope) {
      this.sendMessage((BroadcastScope) scope);
      return Unit2.INSTANCE;
   }
}
