/*
 * An immutable pair of an int event type and a long timestamp, exposed through IdDuration's getId
 * and getDuration.
 */
package app.core;

public final class EventRecord extends IdDuration {
  public final int eventType;
  
  public final long eventTimestamp;
  
  public EventRecord(int eventType, long eventTimestamp) {
    this.eventType = eventType;
    this.eventTimestamp = eventTimestamp;
  }
  
  public final int getId() {
    return this.eventType;
  }
  
  public final long getDuration() {
    return this.eventTimestamp;
  }
  
  public final boolean equals(Object o) {
    if (o == this)
      return true; 
    // Equality holds with any IdDuration that returns the same id and duration, not only with
    // another EventRecord.
    if (o instanceof IdDuration) {
      IdDuration that = (IdDuration)o;
      return (this.eventType == that.getId() && this.eventTimestamp == that.getDuration());
    } 
    return false;
  }
  
  public final int hashCode() {
    int h = this.eventType;
    long t = this.eventTimestamp;
    h = (h ^ 0xF4243) * 1000003;
    // The timestamp's upper and lower 32 bits are combined by XOR, so a timestamp of 1L << 32
    // contributes the same as 1.
    return (int)(t >>> 32L) ^ (int)t ^ h;
  }
  
  public final String toString() {
    int i = this.eventType;
    long eventTimestamp = this.eventTimestamp;
    StringBuilder sb = new StringBuilder();
    sb.append("EventRecord{eventType=");
    sb.append(i);
    sb.append(", eventTimestamp=");
    sb.append(eventTimestamp);
    sb.append("}");
    return sb.toString();
  }
}
