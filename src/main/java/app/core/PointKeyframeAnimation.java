/*
 * Interpolates a 2D point between a keyframe's start and end values. A value callback may override
 * the result; otherwise the result is written into one reused PointF.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends BaseKeyframeAnimation {

  /**
   * Reused across calls: each getValue overwrites it, so a caller that keeps a result must copy
   * it.
   */
  public final PointF point = new PointF();

  public PointKeyframeAnimation(List<Keyframe> keyframes) {
    super(keyframes);
  }

  @Override public PointF getValue(Keyframe keyframe, float keyframeProgress) {
    // Uses the same progress for both axes.
    return getValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }

  @Override public PointF getValue(Keyframe keyframe, float keyframeProgress, float xKeyframeProgress,
      float yKeyframeProgress) {
    PointF startValue = (PointF) keyframe.startValue;
    PointF endValue = (PointF) keyframe.endValue;
    if (startValue == null || endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    if (valueCallback != null) {
      PointF value = (PointF) valueCallback.compute(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress, getStartProgress(), getEndProgress());
      if (value != null) {
        return value;
      }
    }

    // Each axis uses its own progress; for example start (0,0), end (10,20), x 0.5 and y 0.25 give
    // (5,5).
    point.set(startValue.x + (xKeyframeProgress * (endValue.x - startValue.x)),
        startValue.y + (yKeyframeProgress * (endValue.y - startValue.y)));

    return point;
  }
}
