/*
 * Carries a group-channel collection event's source and detail to ChannelContext and prefixes
 * super.toString() with the class label.
 */
package app.core;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GroupChannelContext extends ChannelContext {
  public GroupChannelContext(@NonNull ChatEventType chatEventType, @NonNull CollectionEventDetail collectionEventDetail) {
    super(chatEventType, collectionEventDetail, null);
    Intrinsics.checkNotNullParameter(chatEventType, "collectionEventSource");
    Intrinsics.checkNotNullParameter(collectionEventDetail, "eventDetail");
  }

  /**
   * Mask bit 2 swaps in CollectionEventDetail.Default.INSTANCE. The single-argument constructor
   * always sets that bit, so its detail is always the default.
   */
  public GroupChannelContext(ChatEventType collectionEventSource, CollectionEventDetail eventDetail, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this(collectionEventSource, (i & 2) != 0 ? CollectionEventDetail.Default.INSTANCE : eventDetail);
  }

  public GroupChannelContext(@NonNull ChatEventType collectionEventSource) {
    this(collectionEventSource, null, 2, null);
    Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
  }

  @Override
  @NonNull
  public String toString() {
    return "GroupChannelContext() " + super.toString();
  }
}
