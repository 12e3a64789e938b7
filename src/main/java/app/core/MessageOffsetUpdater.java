/*
 * Function object that sets a group channel's message purge offset from a map keyed by custom
 * type; updateMessageOffset runs it on each channel held in memory.
 */
package app.core;

import java.util.Map;

public final class MessageOffsetUpdater extends Lambda2 implements UnaryFunction {
   public final Map offsets;

   public MessageOffsetUpdater(Map offsets) {
      super(1);
      this.offsets = offsets;
   }

   // Applies the offset for the channel's custom type, falling back to the global one.
   public final void applyOffset(GroupChannel2 groupChannel) {
      Intrinsics2.checkNotNullParameter(groupChannel, "groupChannel");
      Long offset = (Long) this.offsets.get(groupChannel.getCustomType());
      if (offset == null) {
         offset = (Long) this.offsets.get("global");
      }

      if (offset != null) {
         // E.g. with {"global": 100} and no entry for the channel's custom type, the offset built
         // from the channel's current one gets 100; with neither key present, the channel is left
         // unchanged.
         GroupChannel2.sendMessageOffsetDefault(groupChannel, MessageOffset.create$default(groupChannel.getMessageOffset(), 0L, 0L, offset, 3, null), false, 2, null);
      }
   }

   @Override
   public Object invoke(Object groupChannel) {
      this.applyOffset((GroupChannel2) groupChannel);
      return Unit2.INSTANCE;
   }
}
