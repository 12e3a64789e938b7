/*
 * Immutable value holding a downloadable item's name, URL and optional size, with equals, hashCode
 * and toString based on all three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;


public final class SessionDownloadable {
   public final String name;
   public final String downloadUrl;
   public final String size;

   /**
    * name and downloadUrl are rejected when null; size may be null.
    */
   public SessionDownloadable(String name, String downloadUrl, String size) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
      this.name = name;
      this.downloadUrl = downloadUrl;
      this.size = size;
   }

   public final String getDownloadUrl() {
      return this.downloadUrl;
   }

   public final String getName() {
      return this.name;
   }

   public final String getSize() {
      return this.size;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionDownloadable)) {
         return false;
      } else {
         SessionDownloadable that = (SessionDownloadable)other;
         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.downloadUrl, that.downloadUrl)) {
            return false;
         } else {
            // Intrinsics.areEqual treats two null sizes as equal, so items without a size can
            // still compare equal.
            return Intrinsics.areEqual(this.size, that.size);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the field hashes in order with multiplier 31, using 0 for a null size, so equal
      // objects get equal hashes. For example, hashes 1 and 2 with a null size give (1*31+2)*31+0
      // = 1023.
      int nameHash = this.name.hashCode();
      int urlHash = this.downloadUrl.hashCode();
      String sizeValue = this.size;
      int sizeHash;
      if (sizeValue == null) {
         sizeHash = 0;
      } else {
         sizeHash = sizeValue.hashCode();
      }

      return (nameHash * 31 + urlHash) * 31 + sizeHash;
   }

   @Override
   public String toString() {
      return "SessionDownloadable(name=" + this.name + ", downloadUrl=" + this.downloadUrl + ", size=" + this.size + ")";
   }
}
