package app.core;

import com.google.firebase.components.Preconditions;

/**
 * An event with a type and a payload.
 */
public class Event2 {
  public final Class type;
  public final Object payload;

  public Event2(Class<Object> type, Object payload) {
    this.type = (Class) Preconditions.checkNotNull(type);
    this.payload = Preconditions.checkNotNull(payload);
  }

  public Object getPayload() {
    return this.payload;
  }

  public Class getType() {
    return this.type;
  }

  @Override
  public String toString() {
    return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
  }
}
