/*
 * Connection state used while a login is in progress. On creation it hands the login command to
 * the host and starts connecting. Each other callback logs through the host's event logger, moves
 * the host to another state, or queues work on it. Most callbacks first run the interface's
 * DefaultImpls version. Failures, backgrounding and network closure are not retried here; they
 * become StateTransition objects that the host acts on.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdPongTimedOutException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoginState implements ConnectionStateListener {
   /**
    * Login command handed to the host on creation; its event info also supplies the user id shown
    * by toString.
    */
   public final Command.LogiEvent logiEventCommand;

   public LoginState(Command.LogiEvent logiEventCommand) {
      Intrinsics.checkNotNullParameter(logiEventCommand, "logiEventCommand");
      this.logiEventCommand = logiEventCommand;
   }

   @Override
   public String getKey() {
      return ConnectionStateListener.DefaultImpls.getKey(this);
   }

   @Override
   public void onOpen(ConnectionStateHost context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ConnectionStateListener.DefaultImpls.onOpen(this, context);
      // Logs the fixed reason "background" before transitioning; onPause builds an identical
      // transition.
      context.getEventLogger().logEvent(800200, "background");
      context.transition(new StateTransition(null, null, 3, null));
   }

   @Override
   public void onCreate(ConnectionStateHost context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ConnectionStateListener.DefaultImpls.onCreate(this, context);
      // The login command is passed to the host before the connection is requested.
      context.handleEvent(this.logiEventCommand);
      context.connect();
   }

   @Override
   public void onDestroy(ConnectionStateHost context) {
      ConnectionStateListener.DefaultImpls.onDestroy(this, context);
   }

   @Override
   public void onBackground(ConnectionStateHost context, int reason) {
      Intrinsics.checkNotNullParameter(context, "context");
      ConnectionStateListener.DefaultImpls.onBackground(this, context, reason);
      // The numeric reason is logged as its decimal string, for example 5 becomes "5".
      context.getEventLogger().logEvent(800200, String.valueOf(reason));
      // Same transition that onFailure builds; reconnect differs only in the first
      // ReconnectOptions flag.
      context.transition(new StateTransition(new ReconnectOptions(true, false, 2, null), null, 2, null));
   }

   @Override
   public void disconnect(ConnectionStateHost context, LogoutReason logoutReason, Function0 handler) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(logoutReason, "logoutReason");
      Intrinsics.checkNotNullParameter(handler, "handler");
      // Unlike the other callbacks, this one does not call a DefaultImpls method.
      SdkLogger.log("[" + this.getKey() + "] disconnect(reason: " + logoutReason + ", handler: " + handler + ")");
      context.getEventLogger().logEvent(0, "explicit_disconnect");
      // The state changes to LogoutState first; the caller's handler is not called here but is
      // wrapped and queued on the host afterwards.
      context.transition(new LogoutState(logoutReason));
      context.enqueue(new DisconnectHandler(handler));
   }

   @Override
   public void onComplete(ConnectionStateHost context) {
      ConnectionStateListener.DefaultImpls.onComplete(this, context);
   }

   @Override
   public void onReconnect(ConnectionStateHost context, Session tentativeSession) {
      ConnectionStateListener.DefaultImpls.onReconnect(this, context, tentativeSession);
   }

   @Override
   public void onReconnectionFailed(ConnectionStateHost context, boolean flag) {
      ConnectionStateListener.DefaultImpls.onReconnectionFailed(this, context, flag);
   }

   @Override
   public void onFailure(ConnectionStateHost context, Session tentativeSession, SendbirdException e) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(e, "e");
      ConnectionStateListener.DefaultImpls.onFailure(this, context, tentativeSession, e);
      // A pong timeout is logged with its own fixed reason and skips the message lookup.
      if (e instanceof SendbirdPongTimedOutException) {
         context.getEventLogger().logEvent(800120, "ping_pong_timedout");
      } else {
         // Prefer the cause's message, then the exception's own message.
         Throwable cause = e.getCause();
         String reason;
         // The assignment inside the condition makes reason the cause's message when there is one.
         // A cause message "reset" gives "reset"; no cause and a message "closed" gives "closed";
         // neither gives "socket_connection_failed".
         if (cause == null || (reason = cause.getMessage()) == null) {
            reason = e.getMessage();
            if (reason == null) {
               reason = "socket_connection_failed";
            }
         }

         context.getEventLogger().logEvent(800210, reason);
      }

      // Both failure branches end in the same reconnecting transition.
      context.transition(new StateTransition(new ReconnectOptions(true, false, 2, null), null, 2, null));
   }

   @Override
   public void onConnect(ConnectionStateHost context, Function2 handler) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(handler, "handler");
      ConnectionStateListener.DefaultImpls.onConnect(this, context, handler);
      // The handler runs later through the host's queue and receives the session current at that
      // time.
      context.enqueue(new ConnectHandler(handler, context));
   }

   @Override
   public void onResume(ConnectionStateHost context) {
      ConnectionStateListener.DefaultImpls.onResume(this, context);
   }

   @Override
   public void onResumed(ConnectionStateHost context, Command command) {
      ConnectionStateListener.DefaultImpls.onResumed(this, context, command);
   }

   @Override
   public void onStop(ConnectionStateHost context) {
      ConnectionStateListener.DefaultImpls.onStop(this, context);
   }

   @Override
   public void onPause(ConnectionStateHost context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ConnectionStateListener.DefaultImpls.onPause(this, context);
      context.getEventLogger().logEvent(800120, "network_closed");
      context.transition(new StateTransition(null, null, 3, null));
   }

   @Override
   public void onPaused(ConnectionStateHost context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ConnectionStateListener.DefaultImpls.onPaused(this, context);
      // Once paused, the state requests a new connection straight away.
      context.connect();
   }

   @Override
   public void reconnect(ConnectionStateHost context, boolean force) {
      Intrinsics.checkNotNullParameter(context, "context");
      ConnectionStateListener.DefaultImpls.reconnect(this, context, force);
      // Only forced reconnects are logged, but every call still transitions.
      if (force) {
         context.getEventLogger().logEvent(0, "explicit_reconnect");
      }

      context.transition(new StateTransition(new ReconnectOptions(false, false, 2, null), null, 2, null));
   }

   @Override
   public void onError(ConnectionStateHost context, SendbirdException e) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(e, "e");
      ConnectionStateListener.DefaultImpls.onError(this, context, e);
      // The event logger is reset before the transition, which carries the error.
      context.getEventLogger().reset();
      context.transition(new StateTransition(null, e, 1, null));
   }

   public final Command.LogiEvent getLogiEventCommand() {
      return this.logiEventCommand;
   }

   @Override
   public String toString() {
      String userId = this.logiEventCommand.getEventInfo().getUserId();
      // For example, key "X" and user "u1" produce "X(userId=u1)".
      return this.getKey() + "(userId=" + userId + ")";
   }
}
