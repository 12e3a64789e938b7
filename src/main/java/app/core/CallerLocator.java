/*
 * Finds the stack frame that called into logging by passing a new exception's trace and
 * AppLogger's simple name to StackTraces.findCaller.
 */
package app.core;

public final class CallerLocator {
  public final StackTraceElement getCallerStackTrace() {
    return StackTraces.findCaller(new Exception(), AppLogger.class.getSimpleName());
  }
}
