/*
 * Wraps a ChannelManager as a two-argument function that builds a channel from a channel type and
 * a Gson JsonObject; ChannelCacheManager2 hands one to its default channel storage. invoke casts
 * both arguments, so arguments of any other type throw ClassCastException.
 */
package app.core;

import com.google.gson.JsonObject;

public final class ChannelFactoryRef extends FunctionReferenceBase implements BinaryFunction {
   public ChannelFactoryRef(Object receiver) {
      super(2, receiver, ChannelManager.class, "createChannelInstance", "createChannelInstance$sendbird_release(Lcom/sendbird/android/channel/ChannelType;Lcom/google/gson/JsonObject;)Lcom/sendbird/android/channel/BaseChannel;", 0);
   }

   public final Channel createChannelInstance(ChannelType2 p0, JsonObject p1) {
      Intrinsics2.checkNotNullParameter(p0, "p0");
      Intrinsics2.checkNotNullParameter(p1, "p1");
      return ((ChannelManager) this.receiver).createChannelInstance2(p0, p1);
   }

   @Override
   public Object invoke(Object type, Object obj) {
      return this.createChannelInstance((ChannelType2) type, (JsonObject) obj);
   }
}
