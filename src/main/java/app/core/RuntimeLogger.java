/*
 * Thin wrappers over android.util.Log. Each method prefixes the tag with "TRuntime." and writes
 * only when Log.isLoggable allows that level for the prefixed tag.
 */
package app.core;

import android.util.Log;

public abstract class RuntimeLogger {
   public static void debug(String tag, String format, Object arg) {
      tag = prefixTag(tag);
      // The message is formatted only when that level is enabled.
      if (Log.isLoggable(tag, Log.DEBUG)) {
         Log.d(tag, String.format(format, arg));
      }

   }

   /**
    * Works like debug but takes any number of format arguments.
    */
   public static void debugVarargs(String tag, String format, Object... args) {
      tag = prefixTag(tag);
      if (Log.isLoggable(tag, Log.DEBUG)) {
         Log.d(tag, String.format(format, args));
      }

   }

   /**
    * The message is logged as given, without formatting, together with the throwable.
    */
   public static void error(String tag, String message, Throwable throwable) {
      tag = prefixTag(tag);
      if (Log.isLoggable(tag, Log.ERROR)) {
         Log.e(tag, message, throwable);
      }

   }

   /**
    * For the tag "Upload" this returns "TRuntime.Upload"; that prefixed form is the tag whose
    * level isLoggable checks.
    */
   public static String prefixTag(String tag) {
      StringBuilder builder = new StringBuilder();
      builder.append("TRuntime.");
      builder.append(tag);
      return builder.toString();
   }

   public static void info(String tag, String format, Object arg) {
      tag = prefixTag(tag);
      if (Log.isLoggable(tag, Log.INFO)) {
         Log.i(tag, String.format(format, arg));
      }

   }

   public static void warn(String tag, String format, Object arg) {
      tag = prefixTag(tag);
      if (Log.isLoggable(tag, Log.WARN)) {
         Log.w(tag, String.format(format, arg));
      }

   }
}
