/*
 * Produces a Path for a keyframe by interpolating between its start and end shapes. The result
 * goes through the transformer list from last to first and is written into a reused Path. When a
 * value wrapper is set, the raw start and end shapes are instead drawn into two cached Paths, and
 * the wrapper's computed result is returned.
 */
package app.core;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends AnimatableValue {

  /**
   * Reused on every call, so each returned path is overwritten by the next getValue call.
   */
  public final ShapeData shapeData = new ShapeData();
  public final Path path = new Path();

  /**
   * {@code StyleTransformer}s applied to the interpolated shape, last one first.
   */
  public List pathKeyframes;
  public Path cachedPath;
  public Path cachedEndPath;

  public PathKeyframeAnimation(List<Keyframe> keyframes) {
    super(keyframes);
  }

  @Override
  public boolean hasPathKeyframes() {
    return pathKeyframes != null && !pathKeyframes.isEmpty();
  }

  @Override
  public Path getValue(Keyframe keyframe, float keyframeProgress) {
    ShapeData startShapeData = (ShapeData) keyframe.startValue;
    ShapeData endShapeData = (ShapeData) keyframe.endValue;

    // A missing end shape interpolates the start shape with itself, which gives a static shape.
    shapeData.interpolateBetween(
            startShapeData, endShapeData == null ? startShapeData : endShapeData, keyframeProgress);
    ShapeData transformedShape = shapeData;
    if (pathKeyframes != null) {
      for (int i = pathKeyframes.size() - 1; i >= 0; i--) {
        transformedShape = ((StyleTransformer) pathKeyframes.get(i)).transform(transformedShape);
      }
    }
    PathUtils.shapeToPath(transformedShape, path);

    if (valueWrapper != null) {
      // The two cached paths are allocated together on first use and reused afterwards.
      if (cachedPath == null) {
        cachedPath = new Path();
        cachedEndPath = new Path();
      }
      PathUtils.shapeToPath(startShapeData, cachedPath);
      if (endShapeData != null) {
        PathUtils.shapeToPath(endShapeData, cachedEndPath);
      }
      return (Path) valueWrapper.compute(
              keyframe.startProgress,
              keyframe.endProgress,
              cachedPath,
              endShapeData == null ? cachedPath : cachedEndPath,
              keyframeProgress,
              getProgress(),
              getInterpolatedProgress());
    }

    return path;
  }

  public void setPathKeyframes(List pathKeyframes) {
    this.pathKeyframes = pathKeyframes;
  }
}
