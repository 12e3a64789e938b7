/*
 * Immutable pair of a text and an icon URL with value semantics: both are required, equality
 * compares both fields, and toString prints them.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SessionMarketingTheme {
   public final String iconUrl;
   public final String text;

   public SessionMarketingTheme(String text, String iconUrl) {
      // A null argument throws at construction, so both fields are always non-null and hashCode
      // needs no null checks.
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
      this.text = text;
      this.iconUrl = iconUrl;
   }

   public final String getIconUrl() {
      return this.iconUrl;
   }

   public final String getText() {
      return this.text;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionMarketingTheme)) {
         return false;
      } else {
         SessionMarketingTheme theme = (SessionMarketingTheme) other;
         if (!Intrinsics.areEqual(this.text, theme.text)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.iconUrl, theme.iconUrl);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the two hashes as text times 31 plus iconUrl, matching equals so that equal
      // themes hash alike.
      return this.text.hashCode() * 31 + this.iconUrl.hashCode();
   }

   @Override
   public String toString() {
      return "SessionMarketingTheme(text=" + this.text + ", iconUrl=" + this.iconUrl + ")";
   }
}
