/*
 * Static helpers for state-holding flows. toStateValue wraps a value in a new mutable state flow
 * and stores the NullValueToken sentinel in place of null. buffered decides whether a state flow
 * can be returned unchanged for the requested buffering or must be passed to FlowFusion.fuse.
 */
package app.core;

public abstract class ChannelStates {

   public static final StateToken noneState = new StateToken("NONE");
   public static final StateToken pendingState = new StateToken("PENDING");


   public static final MutableStateDataFlow toStateValue(Object value) {
      MutableStateDataFlow res;
      if (value == null) {
         value = NullValueToken.INSTANCE;
      }

      res = new StateDataFlowImpl(value);
      return res;
   }

   public static final StateToken getNoneState() {
      return noneState;
   }

   public static final StateToken getPendingState() {
      return pendingState;
   }

   public static final DataFlow buffered(StateDataFlow flow, ContextChain context, int capacity, OverflowPolicy onBufferOverflow) {
      boolean keepAsIs;
      // Only capacity 0, 1 or -2 combined with DROP_OLDEST keeps the flow as is. Capacity 1 with
      // DROP_OLDEST returns the same flow, while capacity 1 with another policy, or capacity 2
      // with any policy, is fused.
      if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == OverflowPolicy.DROP_OLDEST) {
         keepAsIs = true;
      } else {
         keepAsIs = false;
      }

      if (keepAsIs) {
         return flow;
      }
      return FlowFusion.fuse(flow, context, capacity, onBufferOverflow);
   }

}
