/*
 * Immutable value that pairs a required event id with an optional header look. equals, hashCode
 * and toString each cover both fields.
 */
package app.core;

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;
import kotlin.jvm.internal.Intrinsics;

/**
 * State of an upcoming event.
 */
public final class EventState {

  public final BonaEventId eventId;
  /**
   * Event may have a dedicated "look"; may be null.
   */
  public final BackgroundInfo headerLook;

  public EventState(BonaEventId eventId, BackgroundInfo headerLook) {
    // Rejecting a null eventId here is what lets hashCode call eventId.hashCode() without a null
    // check.
    Intrinsics.checkNotNullParameter(eventId, "eventId");
    this.eventId = eventId;
    this.headerLook = headerLook;
  }

  public final BonaEventId getEventId() {
    return eventId;
  }

  public final BackgroundInfo getHeaderLook() {
    return headerLook;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof EventState)) {
      return false;
    } else {
      EventState otherState = (EventState) other;
      if (!Intrinsics.areEqual(this.eventId, otherState.eventId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.headerLook, otherState.headerLook)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    int eventIdHash = this.eventId.hashCode();
    BackgroundInfo look = this.headerLook;
    int lookHash;
    // A null look adds 0, so the hash reduces to eventIdHash * 31. For example, an id hash of 2
    // gives 62.
    if (look == null) {
      lookHash = 0;
    } else {
      lookHash = look.hashCode();
    }
    return eventIdHash * 31 + lookHash;
  }

  @Override
  public String toString() {
    BonaEventId id = this.eventId;
    BackgroundInfo look = this.headerLook;
    return "EventState(eventId=" + id + ", headerLook=" + look + ")";
  }
}
