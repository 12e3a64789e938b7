/*
 * Closed set of connection states with two kinds. None is the no-connection state. Available
 * carries an open flag and a non-null url. Available compares and hashes by both fields, so two
 * instances with equal values are interchangeable in equality checks and as map keys. Every None
 * instance equals every other None.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionState {
   public ConnectionState(DefaultConstructorMarker marker) {
      this();
   }

   public ConnectionState() {
   }

   public static final class Available extends ConnectionState {
      public final boolean isOpened;
      public final String url;

      public Available(boolean isOpened, String url) {
         super((DefaultConstructorMarker)null);
         // Throws at construction if url is null, so getUrl and hashCode can rely on a non-null
         // value.
         Intrinsics.checkNotNullParameter(url, "url");
         this.isOpened = isOpened;
         this.url = url;
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof Available)) {
            return false;
         } else {
            Available available = (Available)other;
            if(this.isOpened != available.isOpened) {
               return false;
            } else {
               return Intrinsics.areEqual(this.url, available.url);
            }
         }
      }

      public final String getUrl() {
         return this.url;
      }

      @Override
      public int hashCode() {
         // Combines both fields the way a data class does: the flag's hash times 31 plus the url's
         // hash.
         return Boolean.hashCode(this.isOpened) * 31 + this.url.hashCode();
      }

      public final boolean isOpened() {
         return this.isOpened;
      }

      @Override
      public String toString() {
         return "Available(isOpened=" + this.isOpened + ", url=" + this.url + ")";
      }
   }

   public static final class None extends ConnectionState {
      /**
       * Shared instance; the public constructor still allows others, and equals treats them as the
       * same state.
       */
      public static final ConnectionState.None INSTANCE = new ConnectionState.None();

      public None() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else {
            return !(other instanceof ConnectionState.None)?false:true;
         }
      }

      @Override
      public int hashCode() {
         // Fixed hash, consistent with equals because all None instances are equal.
         return 1239072016;
      }

      @Override
      public String toString() {
         return "None";
      }
   }
}
