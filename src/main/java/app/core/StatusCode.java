/*
 * Base for status results carrying a nullable code and message; subclasses decide how a status
 * becomes a span.
 */
package app.core;

public abstract class StatusCode {
  public final Integer code;
  public final String message;

  /**
   * The marker is ignored; this only forwards to the two-argument constructor.
   */
  public StatusCode(Integer code, String message, DefaultConstructorMarker marker) {
    this(code, message);
  }

  public StatusCode(Integer code, String message) {
    this.code = code;
    this.message = message;
  }

  public Integer getCode() {
    return code;
  }

  public final String getMessage() {
    return message;
  }

  public abstract StatusSpan createSpan(Object transform, CharSequence status, int max, int end);
}
