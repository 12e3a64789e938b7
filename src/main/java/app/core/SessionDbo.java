/*
 * Holds a session row with its favorite flag, track and building icon URL. Only session must be
 * non-null; the other three fields may be null. equals, hashCode and toString all use the four
 * fields in the order session, isFavorite, track, buildingIconUrl, so two instances with equal
 * field values are interchangeable as map keys.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDbo {
  public final Boolean isFavorite;
  public final String buildingIconUrl;
  public final SessionEntity session;
  public final String track;

  public SessionDbo(SessionEntity session, Boolean isFavorite, String track, String buildingIconUrl) {
    // Only session is checked; isFavorite, track and buildingIconUrl may be null.
    Intrinsics.checkNotNullParameter(session, "session");
    this.session = session;
    this.isFavorite = isFavorite;
    this.track = track;
    this.buildingIconUrl = buildingIconUrl;
  }

  public final String getBuildingIconUrl() {
    return buildingIconUrl;
  }

  public final SessionEntity getSession() {
    return session;
  }

  public final String getTrack() {
    return track;
  }

  /**
   * Returns a boxed Boolean that may be null, so unboxing it directly can throw.
   */
  public final Boolean isFavorite() {
    return this.isFavorite;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SessionDbo)) {
      return false;
    }
    SessionDbo other = (SessionDbo) obj;
    // areEqual is null-safe, so two null fields count as equal here and in the checks below.
    if (!Intrinsics.areEqual(this.session, other.session)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.isFavorite, other.isFavorite)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.track, other.track)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.buildingIconUrl, other.buildingIconUrl)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // session needs no null guard because the constructor rejects null. Each null field
    // contributes 0, so with all three nullable fields null the hash is 29791 times the session
    // hash (31 cubed).
    int result = session.hashCode();
    int isFavoriteHash = (isFavorite == null) ? 0 : isFavorite.hashCode();
    result = 31 * result + isFavoriteHash;
    int trackHash = (track == null) ? 0 : track.hashCode();
    result = 31 * result + trackHash;
    int buildingIconUrlHash = (buildingIconUrl == null) ? 0 : buildingIconUrl.hashCode();
    result = 31 * result + buildingIconUrlHash;
    return result;
  }

  @Override
  public String toString() {
    // Gives SessionDbo(session=..., isFavorite=..., track=..., buildingIconUrl=...), with null
    // fields printed as null.
    String s1 = "SessionDbo(session=";
    SessionEntity v1 = this.session;
    String s2 = ", isFavorite=";
    Boolean v2 = this.isFavorite;
    String s3 = ", track=";
    String v3 = this.track;
    String s4 = ", buildingIconUrl=";
    String v4 = this.buildingIconUrl;
    String s5 = ")";

    String sb = s1
            + v1
            + s2
            + v2
            + s3
            + v3
            + s4
            + v4
            + s5;

    return sb;
  }
}
