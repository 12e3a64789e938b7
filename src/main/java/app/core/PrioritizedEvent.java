/*
 * Describes an event with data, a Priority, and a handler, code and target that may be null. Every
 * static factory builds a PrioritizedEventImpl with the given data. They differ only in priority
 * (DEFAULT, VERY_LOW, HIGHEST), and withHandler also passes a handler at DEFAULT priority; all
 * other arguments are null.
 */
package app.core;

public abstract class PrioritizedEvent {
  public abstract IntValue getHandler();

  public abstract Integer getCode();

  public abstract Priority getPriority();

  public abstract Object getData();

  public abstract EventLogger2 getTarget();

  public static PrioritizedEvent withDefaultPriority(Object data) {
    return new PrioritizedEventImpl(null, data, Priority.DEFAULT, null, null);
  }

  public static PrioritizedEvent withLowPriority(Object data) {
    return new PrioritizedEventImpl(null, data, Priority.VERY_LOW, null, null);
  }

  public static PrioritizedEvent withHighestPriority(Object data) {
    return new PrioritizedEventImpl(null, data, Priority.HIGHEST, null, null);
  }

  public static PrioritizedEvent withHandler(Object data, IntValue handler) {
    return new PrioritizedEventImpl(null, data, Priority.DEFAULT, handler, null);
  }
}
