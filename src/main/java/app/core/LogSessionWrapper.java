/*
 * Wraps an optional platform LogSessionId for media metrics.
 */
package app.core;

import android.media.metrics.LogSessionId;

import androidx.annotation.RequiresApi;

public final class LogSessionWrapper {
   /**
    * Below API 31 DEFAULT has no holder. From 31 it wraps LOG_SESSION_ID_NONE. Only the chosen
    * branch runs, so older devices never touch SessionIdHolder.NONE.
    */
   public static final LogSessionWrapper DEFAULT = PlatformInfo.sdkInt < 31 ? new LogSessionWrapper() : new LogSessionWrapper(SessionIdHolder.NONE);
   public final SessionIdHolder holder;

   public LogSessionWrapper() {
      this((SessionIdHolder) null);
      // Without a session id this is only valid below API 31
      Checks.checkState(PlatformInfo.sdkInt < 31);
   }

   @RequiresApi(31)
   public LogSessionWrapper(LogSessionId logSessionId) {
      this(new SessionIdHolder(logSessionId));
   }

   public LogSessionWrapper(SessionIdHolder holder) {
      this.holder = holder;
   }

   public LogSessionId getLogSessionId() {
      // The holder goes through Checks.checkNotNull, so this call is meant for instances built
      // with a session id.
      return ((SessionIdHolder) Checks.checkNotNull(holder)).logSessionId;
   }

   public static final class SessionIdHolder {
      /**
       * LOG_SESSION_ID_NONE is a platform constant that exists only from API 31.
       */
      public static final SessionIdHolder NONE = new SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);
      public final LogSessionId logSessionId;

      public SessionIdHolder(LogSessionId logSessionId) {
         this.logSessionId = logSessionId;
      }
   }
}
