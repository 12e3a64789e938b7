package app.core;

/** Posted on the event bus when the agenda's sessions must be read again. */
public class SessionsRefreshEvent {}
