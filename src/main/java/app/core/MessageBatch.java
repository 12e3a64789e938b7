/*
 * Holds one batch of messages as a mutable copy, together with a separate list of sent messages
 * that is stored as given.
 */
package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageBatch {
  public final List sentMessages;
  public final List messages;

  public MessageBatch() {
    // Mask 3 sets both bits, so both lists start empty.
    this(null, null, 3, null);
  }

  // Bits of the mask select which arguments fall back to an empty list.
  public MessageBatch(List list, List list2, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 1 swaps the first list and bit 2 the second for an empty list; e.g. mask 2 keeps list
    // and empties list2.
    this((i & 1) != 0 ? CollectionsKt.emptyList() : list, (i & 2) != 0 ? CollectionsKt.emptyList() : list2);
  }

  public MessageBatch(List _messages, List upsertToSentMessages) {
    Intrinsics.checkNotNullParameter(_messages, "_messages");
    Intrinsics.checkNotNullParameter(upsertToSentMessages, "upsertToSentMessages");
    this.sentMessages = upsertToSentMessages;
    // Copied into a new mutable list, so changes to messages do not reach the caller's list;
    // upsertToSentMessages keeps the same reference.
    this.messages = CollectionsKt.toMutableList(_messages);
  }

  public final List getMessages() {
    return this.messages;
  }

  public final List getSentMessages() {
    return this.sentMessages;
  }
}
