package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.value.Keyframe;

/**
 * Base class holding a list of keyframes.
 */

public abstract class KeyframeTrack implements KeyframeAnimation {

  /**
   * Stored as given, not copied. The single-value constructor passes an immutable singleton list.
   */
  public final List keyframes;

  /** Creates a track with a single keyframe holding the given value. */
  public KeyframeTrack(Object value) {
    this(Collections.singletonList(new Keyframe(value)));
  }

  public KeyframeTrack(List keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public List  getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isFinite() {
    // An empty track, or one holding a single constant keyframe, counts as finite.
    return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // An empty track prints as an empty string.
    if (!keyframes.isEmpty()) {
      sb.append("values=").append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }
}
