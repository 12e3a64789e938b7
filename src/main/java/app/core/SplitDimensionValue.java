/*
 * Animatable position made of separate x and y values. It has no keyframes of its own, so
 * getKeyframes throws. isFinite holds only when both parts are finite, and getEasing pairs the two
 * parts' easing values in a SplitDimensionAnimation.
 */
package app.core;

import java.util.List;

public class SplitDimensionValue implements KeyframeAnimation {
  public final Shape2 xValue;
  public final Shape2 yValue;

  public SplitDimensionValue(Shape2 xValue, Shape2 yValue) {
    this.xValue = xValue;
    this.yValue = yValue;
  }

  @Override public List getKeyframes() {
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean isFinite() {
    return xValue.isFinite() && yValue.isFinite();
  }

  @Override public AnimatableValue getEasing() {
    return new SplitDimensionAnimation(xValue.getEasing(), yValue.getEasing());
  }
}
