/*
 * Static helpers that pass a flow's exception to the dispatcher's handler and hand a value to a
 * block through the channel send helper.
 */
package app.core;

public abstract class CoroutineUtils {
   public static final void reportException(CollectFlow flow, Throwable throwable) {
      CoroutineDispatcher.handleException(flow, throwable);
   }

   public static final Object callSuspending(CoroutineBlock block, Object value) {
      return ChannelUtils.trySendOrSend(block, value);
   }
}
