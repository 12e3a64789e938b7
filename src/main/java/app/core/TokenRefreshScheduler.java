/*
 * Schedules token refreshes at a time worked out from the token's issue time, validity and expiry.
 * scheduleRefresh stores the target time in nextRefreshMillis and asks the WorkScheduler for a
 * delay measured from the clock. A lifecycle listener cancels pending work when the app goes to
 * the background and schedules again when it returns to the foreground. Work is scheduled only
 * while canSchedule holds. The state fields are volatile because the listener and other callers
 * may run on different threads.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class TokenRefreshScheduler {
  public final WorkScheduler scheduler;
  public final Clock4 clock;
  public volatile long nextRefreshMillis;
  public volatile boolean enabled;
  public volatile boolean inBackground;
  public volatile int retryCount;

  public TokenRefreshScheduler(
      Context context,
      AppCheckController controller,
      Executor executor,
      ScheduledExecutorService scheduler) {
    this(
        Preconditions4.checkNotNull(context),
        new WorkScheduler(Preconditions4.checkNotNull(controller), executor, scheduler),
        new Clock4.SystemClock2());
  }

  public TokenRefreshScheduler(
      Context context, WorkScheduler scheduler, Clock4 clock) {
    this.scheduler = scheduler;
    this.clock = clock;
    // -1 means no refresh time is known yet, which makes canSchedule return false.
    nextRefreshMillis = -1;

    // The context's application context is cast to Application, so it must be one.
    AppLifecycleObserver.initialize((Application) context.getApplicationContext());
    AppLifecycleObserver.getInstance().addListener(new AppLifecycleObserver.Listener() {
      @Override
      public void onStateChanged(boolean isInBackground) {
        inBackground = isInBackground;
        if (isInBackground) {

          scheduler.cancel();


        } else {
          if (canSchedule()) {

            // The delay is recomputed when the app resumes, so time spent in the background
            // shortens it.
            scheduler.schedule(nextRefreshMillis - clock.currentTimeMillis());

          }
        }
      }
    });
  }


  public final boolean canSchedule() {
    // All four conditions must hold: enabled, in the foreground, a positive retryCount and a known
    // refresh time.
    return enabled && !inBackground && retryCount > 0 && nextRefreshMillis != -1;
  }


  private static final long TOKEN_REFRESH_OFFSET_MILLIS = 5 * 60 * 1000;


  private static final long MIN_ALLOWED_INTERVAL_BETWEEN_REFRESH_MILLIS = 60 * 1000;


  public void scheduleRefresh(TimestampedLabel token) {
    RefreshWindow refreshToken;
    if (token instanceof RefreshWindow) {
      refreshToken = (RefreshWindow) token;
    } else {
      refreshToken = RefreshWindow.parse(token.getLabel());
    }
    // Aims at half the validity plus five minutes after issue. For example, a token valid for 60
    // minutes gets 30 + 5 = 35 minutes.
    long refreshOffset =
        (long) (refreshToken.getValidityMillis() * 0.5)
            + TOKEN_REFRESH_OFFSET_MILLIS;


    // Despite its name, this holds the issue time, which the offset is added to.
    long durationMs = refreshToken.getIssuedAtMillis();


    long refreshTime = durationMs + refreshOffset;
    // If the target falls after expiry, it is pulled back to one minute before expiry. For
    // example, a token issued at T and expiring at T+8 min gives T+4+5 = T+9 min, which is then
    // clamped to T+7 min.
    if (refreshTime > refreshToken.getExpiresAtMillis()) {

      refreshTime =
          refreshToken.getExpiresAtMillis() - MIN_ALLOWED_INTERVAL_BETWEEN_REFRESH_MILLIS;
    }


    nextRefreshMillis = refreshTime;
    if (canSchedule()) {

      scheduler.schedule(nextRefreshMillis - clock.currentTimeMillis());
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
