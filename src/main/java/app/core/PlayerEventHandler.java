/*
 * Contract for tracking playback sessions. It receives play, pause, stop and
 * position-discontinuity events, maps a timeline period to a session id, and tells registered
 * listeners when sessions start, activate, finish or are linked.
 */
package app.core;

import com.google.android.exoplayer2.F;

public interface PlayerEventHandler {
   void addListener(PlayerEventHandler.Listener listener);

   String getName();

   String getSessionId(F timeline, MediaSource.PeriodId periodId);

   void onPause(PlaybackAnalyticsListener.EventTime eventTime);

   void onPlay(PlaybackAnalyticsListener.EventTime eventTime);

   void onPositionDiscontinuity(PlaybackAnalyticsListener.EventTime eventTime, int reason);

   void onStop(PlaybackAnalyticsListener.EventTime eventTime);

   public interface Listener {
      void onSessionFinished(PlaybackAnalyticsListener.EventTime eventTime, String sessionId, boolean automatic);

      void onSessionStarted(PlaybackAnalyticsListener.EventTime eventTime, String sessionId);

      void onSessionActivated(PlaybackAnalyticsListener.EventTime eventTime, String sessionId);

      void onSessionsLinked(PlaybackAnalyticsListener.EventTime eventTime, String firstSessionId, String secondSessionId);
   }
}
