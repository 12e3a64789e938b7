/*
 * Pairs a required SessionLocation with an optional PointOfInterestEntity; equals, hashCode and
 * toString each use both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SessionLocationData {
  public final SessionLocation sessionLocation;
  public final PointOfInterestEntity location;

  public SessionLocationData(SessionLocation sessionLocation, PointOfInterestEntity pointOfInterestEntity) {
    // Only sessionLocation is checked, so location may be null.
    Intrinsics.checkNotNullParameter(sessionLocation, "sessionLocation");
    this.sessionLocation = sessionLocation;
    this.location = pointOfInterestEntity;
  }

  public final PointOfInterestEntity getLocation() {
    return this.location;
  }

  public final SessionLocation getSessionLocation() {
    return this.sessionLocation;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SessionLocationData)) {
      return false;
    }
    SessionLocationData sessionLocationData = (SessionLocationData) obj;
    // Intrinsics.areEqual treats two nulls as equal, so objects that both lack a location match
    // when their session locations match.
    if (!Intrinsics.areEqual(this.sessionLocation, sessionLocationData.sessionLocation)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.location, sessionLocationData.location)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computes 31 times the sessionLocation hash plus the location hash, using 0 for a null
    // location; e.g. hashes 2 and 5 give 67.
    int hashCode = this.sessionLocation.hashCode() * 31;
    PointOfInterestEntity pointOfInterestEntity = this.location;
    return hashCode + (pointOfInterestEntity != null ? pointOfInterestEntity.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "SessionLocationData(sessionLocation=" + this.sessionLocation + ", location=" + this.location + ")";
  }
}
