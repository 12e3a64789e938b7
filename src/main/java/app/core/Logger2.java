/*
 * Wraps android.util.Log with a fixed tag and a minimum level. Each level has a one-argument form
 * that delegates with a null throwable. Every call is gated by isLoggable.
 */
package app.core;

import android.util.Log;

public class Logger2 {
   public static final Logger2 DEFAULT = new Logger2("FirebaseCrashlytics");
   /**
    * Minimum priority that always prints; starts at 4, which is Log.INFO.
    */
   public int level;
   public final String tag;

   public Logger2(String tag) {
      this.tag = tag;
      this.level = 4;
   }

   public static Logger2 getDefault() {
      return DEFAULT;
   }

   public final boolean isLoggable(int priority) {
      // A message prints if its priority is at least level or if Log.isLoggable enables the tag.
      // For example, with level 4, debug (3) prints only when the tag is enabled, while warn (5)
      // always prints.
      return this.level <= priority || Log.isLoggable(this.tag, priority);
   }

   public void debug(String message) {
      this.debug(message, (Throwable)null);
   }

   public void debug(String message, Throwable throwable) {
      // 3 is Log.DEBUG; the other methods use 2, 4, 5 and 6 for verbose, info, warn and error.
      if(this.isLoggable(3)) {
         Log.d(this.tag, message, throwable);
      }

   }

   public void error(String message) {
      this.error(message, (Throwable)null);
   }

   public void error(String message, Throwable throwable) {
      if(this.isLoggable(6)) {
         Log.e(this.tag, message, throwable);
      }

   }

   public void info(String message) {
      this.info(message, (Throwable)null);
   }

   public void info(String message, Throwable throwable) {
      if(this.isLoggable(4)) {
         Log.i(this.tag, message, throwable);
      }

   }

   public void verbose(String message) {
      this.verbose(message, (Throwable)null);
   }

   public void verbose(String message, Throwable throwable) {
      if(this.isLoggable(2)) {
         Log.v(this.tag, message, throwable);
      }

   }

   public void warn(String message) {
      this.warn(message, (Throwable)null);
   }

   public void warn(String message, Throwable throwable) {
      if(this.isLoggable(5)) {
         Log.w(this.tag, message, throwable);
      }

   }
}
