/*
 * Holds the outcome of one cache upsert: the event type that caused it and the lists of added,
 * updated and deleted messages. Added and updated lists are fixed at construction. The deleted
 * list can grow through mergeDeletedMessages, which replaces it with a set-based union. hasChanges
 * is true when any of the three lists is non-empty. The mask constructor fills omitted lists with
 * empty lists.
 */
package app.core;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageCacheUpsertResults {
   public final ChatEventType collectionEventSource;
   public final List<BaseMessage3> addedMessages;
   public final List<BaseMessage3> updatedMessages;
   /**
    * Not final, because mergeDeletedMessages replaces this list with a new one.
    */
   public List<BaseMessage3> deletedMessages;

   public MessageCacheUpsertResults(
      ChatEventType collectionEventSource,
      List<? extends BaseMessage3> addedMessages,
      List<? extends BaseMessage3> updatedMessages,
      List<? extends BaseMessage3> deletedMessages
   ) {
      Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
      Intrinsics.checkNotNullParameter(addedMessages, "addedMessages");
      Intrinsics.checkNotNullParameter(updatedMessages, "updatedMessages");
      Intrinsics.checkNotNullParameter(deletedMessages, "deletedMessages");
      this.collectionEventSource = collectionEventSource;
      // The casts store the caller's lists as they are, without copying them.
      this.addedMessages = (List<BaseMessage3>)addedMessages;
      this.updatedMessages = (List<BaseMessage3>)updatedMessages;
      this.deletedMessages = (List<BaseMessage3>)deletedMessages;
   }

   /**
    * Mask bits 2, 4 and 8 replace the added, updated and deleted lists with empty lists. For
    * example, mask 12 keeps the given added list and empties the other two. No bit is checked for
    * collectionEventSource, so it always comes from the argument.
    */
   public MessageCacheUpsertResults(ChatEventType collectionEventSource, List addedMessages, List updatedMessages, List deletedMessages, int mask, DefaultConstructorMarker marker) {
      this(
         collectionEventSource,
         (mask & 2) != 0 ? CollectionsKt.emptyList() : addedMessages,
         (mask & 4) != 0 ? CollectionsKt.emptyList() : updatedMessages,
         (mask & 8) != 0 ? CollectionsKt.emptyList() : deletedMessages
      );
   }

   public final void mergeDeletedMessages(List<? extends BaseMessage3> deletedMessages) {
      Intrinsics.checkNotNullParameter(deletedMessages, "deletedMessages");
      // An empty argument leaves the field as the same list instance.
      if (!deletedMessages.isEmpty()) {
         // Merging goes through a Set, so a message already present, judged by equals, is not
         // added a second time.
         Set merged = ListUtils3.toMutableSet(this.deletedMessages);
         merged.addAll(deletedMessages);
         // A new list replaces the field, so a list returned earlier by getDeletedMessages does
         // not show the merged entries.
         this.deletedMessages = ListUtils3.toList((Iterable)merged);
      }
   }

   public final List<BaseMessage3> getAddedMessages() {
      return this.addedMessages;
   }

   public final ChatEventType getCollectionEventSource() {
      return this.collectionEventSource;
   }

   public final List<BaseMessage3> getDeletedMessages() {
      return this.deletedMessages;
   }

   public final List<BaseMessage3> getUpdatedMessages() {
      return this.updatedMessages;
   }

   public final boolean hasChanges() {
      boolean result;
      // With all three lists empty the result is false. A single deleted message makes it true.
      if (!this.addedMessages.isEmpty() || !this.updatedMessages.isEmpty() || !this.deletedMessages.isEmpty()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public String toString() {
      return "MessageCacheUpsertResults{collectionEventSource="
         + this.collectionEventSource
         + ", addedMessages="
         + this.addedMessages
         + ", updatedMessages="
         + this.updatedMessages
         + ", deletedMessages="
         + this.deletedMessages
         + '}';
   }
}
