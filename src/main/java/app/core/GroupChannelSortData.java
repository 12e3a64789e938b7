/*
 * Holds a value snapshot of the group channel fields used for ordering: anchor id, creation time,
 * last message, name and url. SortDataFactory.fromGroupChannel is the shown way to build one from
 * a GroupChannel. equals and hashCode both cover all five fields, so instances behave as value
 * keys in sets and maps. toString prints everything except anchorId and shows only a summary of
 * the last message.
 */
package app.core;

public final class GroupChannelSortData {
   public static final GroupChannelSortData.SortDataFactory factory = new GroupChannelSortData.SortDataFactory((DefaultConstructorMarker)null);
   /**
    * Nullable; fromGroupChannel fills it from the channel's pinned timestamp.
    */
   public final Long anchorId;
   public final long createdAt;
   /**
    * Nullable; fromGroupChannel takes it from getValidLastMessage.
    */
   public final BaseMessage3 lastMessage;
   public final String name;
   public final String url;

   public GroupChannelSortData(Long anchorId, long createdAt, BaseMessage3 lastMessage, String name, String url) {
      // name and url are required, and a null for either throws at construction. anchorId and
      // lastMessage may be null.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(url, "url");
      this.anchorId = anchorId;
      this.createdAt = createdAt;
      this.lastMessage = lastMessage;
      this.name = name;
      this.url = url;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final Long getAnchorId() {
      return this.anchorId;
   }

   public final BaseMessage3 getLastMessage() {
      return this.lastMessage;
   }

   public final String getName() {
      return this.name;
   }

   /**
    * Compares the five fields in declaration order. The nullable fields are compared null-safely
    * through Intrinsics.areEqual, so two null lastMessage values count as equal.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof GroupChannelSortData)) {
         return false;
      } else {
         GroupChannelSortData that = (GroupChannelSortData)other;
         if(!Intrinsics.areEqual(this.anchorId, that.anchorId)) {
            return false;
         } else if(this.createdAt != that.createdAt) {
            return false;
         } else if(!Intrinsics.areEqual(this.lastMessage, that.lastMessage)) {
            return false;
         } else if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if(!Intrinsics.areEqual(this.url, that.url)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the five fields with multiplier 31, and a null anchorId or lastMessage
      // contributes 0. For example, anchorId null and createdAt 5 give (0 * 31 + 5) * 31 = 155
      // before the message hash is added.
      int messageHash = 0;
      Long anchor = this.anchorId;
      int result;
      if(anchor != null) {
         result = anchor.hashCode();
      } else {
         result = 0;
      }

      result = (result * 31 + Long.hashCode(this.createdAt)) * 31;
      BaseMessage3 message = this.lastMessage;
      if(message != null) {
         messageHash = message.hashCode();
      }

      // Covers the same five fields that equals checks, which keeps the two methods consistent.
      return ((result + messageHash) * 31 + this.name.hashCode()) * 31 + this.url.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // anchorId is left out of the text, so two unequal instances can print identically.
      builder = builder.append("GroupChannelSortData(").append("createdAt=").append(this.createdAt).append(", ").append("lastMessage=");
      BaseMessage3 message = this.lastMessage;
      String summary;
      if(message != null) {
         // Uses the message's summary form. A null message appears as the text null, because
         // StringBuilder appends a null String that way.
         summary = message.toSummaryString();
      } else {
         summary = null;
      }

      return builder.append(summary).append(", ").append("name='").append(this.name).append("', ").append("url='").append(this.url).append("'").append(')').toString();
   }

   public static final class SortDataFactory {
      public SortDataFactory() {
      }

      public SortDataFactory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Maps a channel field by field: the pinned timestamp becomes anchorId and the valid last
       * message becomes lastMessage. The channel must be non-null.
       */
      public final GroupChannelSortData fromGroupChannel(GroupChannel groupChannel) {
         Intrinsics.checkNotNullParameter(groupChannel, "groupChannel");
         return new GroupChannelSortData(groupChannel.getPinnedTimestamp(), groupChannel.getCreatedAt(), groupChannel.getValidLastMessage(), groupChannel.getName(), groupChannel.getUrl());
      }
   }
}
