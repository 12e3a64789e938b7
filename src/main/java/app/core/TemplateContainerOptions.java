/*
 * Immutable value object of three display flags, with value-based equals, hashCode and toString.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TemplateContainerOptions {
  public final boolean profile;
  public final boolean time;
  public final boolean nickname;

  public TemplateContainerOptions() {
    // Mask 7 sets bits 1, 2 and 4, so the no-argument form yields all three flags true, not false
    // as the passed values suggest.
    this(false, false, false, 7, (DefaultConstructorMarker)null);
  }

  public TemplateContainerOptions(boolean profile, boolean time, boolean nickname) {
    this.profile = profile;
    this.time = time;
    this.nickname = nickname;
  }

  public TemplateContainerOptions(boolean profile, boolean time, boolean nickname, int mask, DefaultConstructorMarker marker) {
    // Default-argument bridge: each set mask bit replaces its argument with true; for example,
    // mask 2 keeps profile and nickname as passed and forces time to true.
    this((mask & 1) != 0 ? true : profile, (mask & 2) != 0 ? true : time, (mask & 4) != 0 ? true : nickname);
  }

  public final boolean getNickname() {
    return this.nickname;
  }

  public final boolean getProfile() {
    return this.profile;
  }

  public final boolean getTime() {
    return this.time;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TemplateContainerOptions)) {
      return false;
    } else {
      TemplateContainerOptions that = (TemplateContainerOptions)other;
      if (this.profile != that.profile) {
        return false;
      } else if (this.time != that.time) {
        return false;
      } else {
        return this.nickname == that.nickname;
      }
    }
  }

  @Override
  public int hashCode() {
    // Folds the flags as ((profile * 31) + time) * 31 + nickname; profile true, time false and
    // nickname true give 962.
    int profileHash = this.profile ? 1 : 0;
    int result = profileHash * 31;
    int timeHash = this.time ? 1 : 0;
    result = (result + timeHash) * 31;
    int nicknameHash = this.nickname ? 1 : 0;
    return result + nicknameHash;
  }

  @Override
  public String toString() {
    return "TemplateContainerOptions(profile=" + this.profile + ", time=" + this.time + ", nickname=" + this.nickname + ")";
  }
}
