/*
 * Caches display data for each message in a process-wide concurrent map, keyed by request id and
 * message id. Each entry keeps the message's updatedAt. upsertMessages keeps only messages with no
 * entry or a strictly newer updatedAt, passes just those to the provider for grouping, and stores
 * each grouped result. upsertChannels takes each channel's valid last message and sends them
 * through the same path. getCachedValue reads an entry without locking.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class MessageCache {
   public static final MessageCache INSTANCE = new MessageCache();
   /**
    * A ConcurrentHashMap lets getCachedValue read while an upsert is writing.
    */
   public static final Map<String, MessageDisplayDataWrapper> cache = new ConcurrentHashMap<>();

   /**
    * As a static synchronized method it locks on the class, so two upserts run one after the
    * other, including those that come through upsertChannels.
    */
   public static final synchronized void upsertMessages(List<? extends BaseMessage3> messageList, MessageGrouper provider) {
      Intrinsics.checkNotNullParameter(messageList, "messageList");
      Intrinsics.checkNotNullParameter(provider, "provider");
      List messagesToCache = new ArrayList();
      Iterator messages = messageList.iterator();

      while(messages.hasNext()) {
         Object element = messages.next();
         BaseMessage3 it = (BaseMessage3)element;
         MessageDisplayDataWrapper cached = cache.get(INSTANCE.cacheKey(it));
         Long cachedUpdatedAt;
         if (cached != null) {
            cachedUpdatedAt = cached.getUpdatedAt();
         } else {
            cachedUpdatedAt = null;
         }

         // Equal timestamps are skipped. With a cached updatedAt of 100, a message at 100 is not
         // regrouped, while one at 101 is.
         if (cachedUpdatedAt == null || cachedUpdatedAt < it.getUpdatedAt()) {
            messagesToCache.add(element);
         }
      }

      // Only messages that are keys in the provider's returned map get an entry. Filtered-out
      // messages keep their old entry unchanged.
      Map grouped = provider.groupMessages(messagesToCache);
      // replaced cache entries, keyed by message
      Map previousEntries = new LinkedHashMap(MapUtils.capacityFor(grouped.size()));
      Iterator entries = grouped.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         BaseMessage3 message = (BaseMessage3)entry.getKey();
         MarkerContract displayData = (MarkerContract)entry.getValue();
         // Each new wrapper stores the message's updatedAt, which is what the next upsert compares
         // against at the filter step.
         previousEntries.put(entry.getKey(), cache.put(INSTANCE.cacheKey(message), new MessageDisplayDataWrapper(displayData, message.getUpdatedAt())));
      }
   }

   public static final void upsertChannels(List<GroupChannel> channelList, MessageGrouper provider) {
      Intrinsics.checkNotNullParameter(channelList, "channelList");
      Intrinsics.checkNotNullParameter(provider, "provider");
      List messageList = new ArrayList();
      Iterator channels = channelList.iterator();

      while(channels.hasNext()) {
         // Channels whose getValidLastMessage returns null add nothing.
         BaseMessage3 lastMessage = ((GroupChannel)channels.next()).getValidLastMessage();
         if (lastMessage != null) {
            messageList.add(lastMessage);
         }
      }

      upsertMessages(messageList, provider);
   }

   /**
    * Returns null when no entry exists for the message's key.
    */
   public static final MarkerContract getCachedValue(BaseMessage3 message) {
      Intrinsics.checkNotNullParameter(message, "message");
      MessageDisplayDataWrapper cached = cache.get(INSTANCE.cacheKey(message));
      MarkerContract displayData;
      if (cached != null) {
         displayData = cached.getMessageDisplayData();
      } else {
         displayData = null;
      }

      return displayData;
   }

   /**
    * A request id "abc" and a message id 42 give the key "abc_42".
    */
   public final String cacheKey(BaseMessage3 $this$cacheKey) {
      StringBuilder key = new StringBuilder();
      key.append($this$cacheKey.getRequestId());
      key.append('_');
      key.append($this$cacheKey.getMessageId());
      return key.toString();
   }
}
