package app.core;

import java.util.logging.Level;

/**
 * Interface for abstracting logging implementation
 */
public interface Logger13 {

  /**
   * Log a message, with associated Throwable information.
   *
   * @param level     One of the message level identifiers, e.g., SEVERE.
   * @param msg       The string message (or a key in the message catalog).
   * @param throwable Throwable associated with log message.
   */
  void logWithThrowable(Level level, String msg, Throwable throwable);

  /**
   * Log a message, without any substitution parameters (this is
   * used when custom formatting adopted
   *
   * @param level One of the message level identifiers, e.g., SEVERE.
   * @param message The string message (or a key in the message catalog).
   */
  void log(Level level, String message);

  /**
   * Factory helper for creating logger
   */
  class LoggerFactory {

    /**
     * @return The logger of {@link LoggerProvider} if a provider is available,
     *     otherwise a new {@link ConsoleLogger}.
     */
    public static Logger13 create() {
      // Checked on every call, so a provider added later is picked up; console loggers are new
      // instances.
      if (LoggerProvider.isAvailable()) {
        return LoggerProvider.getInstance().logger;
      } else {
        return new ConsoleLogger();
      }
    }
  }

  /**
   * Fallback implementation of {@link Logger13} which uses default console as representation target.
   */
  class ConsoleLogger implements Logger13 {

    @Override
    public void logWithThrowable(Level level, String msg, Throwable throwable) {
      System.out.println("[" + level + "] " + msg);
      // Stack traces go to standard output; a null throwable throws after the message is printed.
      throwable.printStackTrace(System.out);
    }

    /**
     * Log a message without any substitution parameters. This is
     * used when custom formatting is desired.
     *
     * @param level   One of the message level identifiers, e.g., SEVERE
     * @param message The string message
     */
    @Override
    public void log(Level level, String message) {
      // The level is printed via its toString form.
      System.out.println("[" + level + "] " + message);
    }
  }

}
