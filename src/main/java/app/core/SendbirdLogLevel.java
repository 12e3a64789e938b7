/*
 * Log levels ordered by rising severity; NONE uses Integer.MAX_VALUE so it ranks above every other
 * level.
 */
package app.core;

public enum SendbirdLogLevel {
   VERBOSE(2),
   DEBUG(3),
   INFO(4),
   WARN(5),
   ERROR(6),
   NONE(Integer.MAX_VALUE);

   private final int order;

   SendbirdLogLevel(final int order) {
      this.order = order;
   }

   public final int getOrder$sendbird_release() {
      return this.order;
   }
}
