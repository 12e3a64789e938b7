/*
 * Draws the union of sibling paths filled with a linear or radial gradient whose start point, end
 * point, colors, opacity and optional blur are animated. The constructor creates each keyframe
 * animation, subscribes to it and registers it on the layer, so any value change invalidates the
 * drawable. setContents collects the path providers. draw merges their paths under the parent
 * matrix, takes a shader from a cache keyed by animation progress, then applies the color filter,
 * blur and opacity before drawing. onResult installs or replaces value callbacks for opacity,
 * color filter, gradient color and blur radius.
 */
package app.core;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements DrawingContent, AnimatableValue.Listener, CombinedHandler {
    public final AnimationLayer layer;
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final AnimatableValue startPointAnimation;
    public final AnimatableValue endPointAnimation;
    public final AnimatableValue opacityAnimation;
    public final GradientType gradientType;
    /**
     * Both caches are keyed by computeCacheKey, so gradients at the same rounded animation
     * progress are reused rather than rebuilt each frame.
     */
    public final LongSparseArray<LinearGradient> cachedLinearGradients = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> cachedRadialGradients = new LongSparseArray<>();
    public final Path path = new Path();
    public final Paint paint = new AntiAliasPaint(1);
    public final RectF bounds = new RectF();
    /**
     * Filled by setContents. Entries are appended and never removed here, so a second call adds
     * its paths again.
     */
    public final List<PathProvider> paths = new ArrayList();
    public final AnimatableValue colorAnimation;
    /**
     * The number of progress buckets used when rounding animation progress for the cache key.
     */
    public final int cachedStopCount;
    public final boolean hidden;
    public ColorCallback gradientColorAnimation;
    public AnimatableValue colorFilterAnimation;
    public AnimatableValue blurAnimation;
    /**
     * The radius last applied, so draw builds a new BlurMaskFilter only when the radius changes.
     */
    public float lastBlurRadius = 0.0f;

    public GradientFillContent(LottieDrawable lottieDrawable, LottieComposition composition,
            AnimationLayer layer, GradientFill fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.lottieDrawable = lottieDrawable;
        this.gradientType = fill.getGradientType();

        this.path.setFillType(fill.getFillType());

        // Example: a composition duration of 3200 gives 100 buckets. A duration below 32 gives 0,
        // which makes every cache key 17, so one cached gradient is reused throughout.
        this.cachedStopCount = (int) (composition.getDuration() / 32.0f);

        this.colorAnimation = fill.getGradientColor().createAnimation();
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);

        this.opacityAnimation = fill.getOpacity().createAnimation();
        this.opacityAnimation.addUpdateListener(this);
        layer.addAnimation(this.opacityAnimation);

        this.startPointAnimation = fill.getStartPoint().createAnimation();
        this.startPointAnimation.addUpdateListener(this);
        layer.addAnimation(this.startPointAnimation);

        this.endPointAnimation = fill.getEndPoint().createAnimation();
        this.endPointAnimation.addUpdateListener(this);
        layer.addAnimation(this.endPointAnimation);

        // Blur is wired up only when the layer has a blur effect. Otherwise blurAnimation stays
        // null until a BLUR_RADIUS callback arrives.
        if (layer.getBlurEffect() != null) {
            this.blurAnimation = layer.getBlurEffect().getBlurRadius().createAnimation();
            this.blurAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
    }

    @Override
    public void onValueChanged() {
        // Every subscribed animation calls this, so any animated change schedules a redraw.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List oldContents, List newContents) {
        // Only PathProvider contents are kept, and oldContents is ignored.
        for (int i = 0; i < newContents.size(); i++) {
            Content content = (Content) newContents.get(i);
            if (content instanceof PathProvider) {
                this.paths.add((PathProvider) content);
            }
        }
    }

    @Override
    public void onItemMoved(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
        // Key-path matching is handed to MathUtils.resolveKeyPath, with this object as the content
        // being matched.
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void onResult(Object property, ValueWrapper valueCallback) {
        // Opacity keeps its keyframe animation and only swaps the value callback. The other
        // properties build or drop separate callback-driven animations.
        if (property != PropertyKeys.OPACITY) {
            if (property == PropertyKeys.COLOR_FILTER) {
                // The previous override is removed from the layer first so it stops driving
                // updates. A null callback then just clears the field.
                if (this.colorFilterAnimation != null) {
                    this.layer.removeAnimation(this.colorFilterAnimation);
                }
                if (valueCallback == null) {
                    this.colorFilterAnimation = null;
                    return;
                }
                this.colorFilterAnimation = new ColorCallback(valueCallback);
                this.colorFilterAnimation.addUpdateListener(this);
                this.layer.addAnimation(this.colorFilterAnimation);
                return;
            }
            if (property == PropertyKeys.GRADIENT_COLOR) {
                if (this.gradientColorAnimation != null) {
                    this.layer.removeAnimation(this.gradientColorAnimation);
                }
                if (valueCallback == null) {
                    this.gradientColorAnimation = null;
                    return;
                }
                // The caches are cleared because the cached shaders hold the old colors, and the
                // cache key reflects only progress, not overridden colors.
                this.cachedLinearGradients.clear();
                this.cachedRadialGradients.clear();
                this.gradientColorAnimation = new ColorCallback(valueCallback);
                this.gradientColorAnimation.addUpdateListener(this);
                this.layer.addAnimation(this.gradientColorAnimation);
                return;
            }
            if (property == PropertyKeys.BLUR_RADIUS) {
                // An existing blur animation stays registered and just takes the new callback.
                // Without one, a callback-driven animation is created and registered.
                if (this.blurAnimation != null) {
                    this.blurAnimation.setValueCallback(valueCallback);
                    return;
                } else {
                    this.blurAnimation = new ColorCallback(valueCallback);
                    this.blurAnimation.addUpdateListener(this);
                    this.layer.addAnimation(this.blurAnimation);
                    return;
                }
            }
            return;
        }
        // Reached only for PropertyKeys.OPACITY.
        this.opacityAnimation.setValueCallback(valueCallback);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingCallback drawingCallback) {
        if (this.hidden) {
            return;
        }
        if (TraceUtils.isEnabled()) {
            TraceUtils.beginSection("GradientFillContent#draw");
        }
        // The path is rebuilt every frame from the current sibling paths, transformed by the
        // parent matrix.
        this.path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
        }
        this.path.computeBounds(this.bounds, false);
        Shader shader = this.gradientType == GradientType.LINEAR ? getLinearGradient() : getRadialGradient();
        // The gradient is built from untransformed animation points, so the parent matrix is also
        // set on the shader to line it up with the transformed path.
        shader.setLocalMatrix(parentMatrix);
        this.paint.setShader(shader);
        if (this.colorFilterAnimation != null) {
            this.paint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
        }
        if (this.blurAnimation != null) {
            float f = (Float) this.blurAnimation.getValue();
            // A zero radius removes the mask filter. The same nonzero radius as last time keeps
            // the current filter.
            if (f == 0.0f) {
                this.paint.setMaskFilter(null);
            } else if (f != this.lastBlurRadius) {
                BlurMaskFilter blur = new BlurMaskFilter(f, BlurMaskFilter.Blur.NORMAL);
                this.paint.setMaskFilter(blur);
            }
            this.lastBlurRadius = f;
        }
        // Opacity comes as 0 to 100. Example: opacity 50 with parentAlpha 200 gives 0.5 and alpha
        // 100. The clamp keeps the result within 0 to 255.
        float opacity = ((Integer) this.opacityAnimation.getValue()).intValue() / 100f;
        int alpha = MathUtils.clamp((int) (parentAlpha * opacity), 0, 255);
        this.paint.setAlpha(alpha);

        if (drawingCallback != null) {
            // The callback gets opacity alone scaled to 0 to 255, without parentAlpha. Opacity 50
            // gives 127.
            drawingCallback.apply((int) (opacity * 255f), this.paint);
        }
        canvas.drawPath(this.path, this.paint);
        if (TraceUtils.isEnabled()) {
            TraceUtils.endSection("GradientFillContent#draw");
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Replaces the gradient colors with the gradientColorAnimation value when one is set. If the
     * lengths match, the given array is overwritten in place, so the array from getColors is
     * changed. Otherwise a new array sized to the override is returned.
     */
    private int[] resolveColors(int[] originalColors) {
        ColorCallback animation = this.gradientColorAnimation;
        if (animation != null) {
            Integer[] dynamicColors = (Integer[]) animation.getValue();
            if (originalColors.length == dynamicColors.length) {
                for (int i = 0; i < originalColors.length; i++) {
                    originalColors[i] = dynamicColors[i];
                }
            } else {
                originalColors = new int[dynamicColors.length];
                for (int i = 0; i < dynamicColors.length; i++) {
                    originalColors[i] = dynamicColors[i];
                }
            }
        }
        return originalColors;
    }

    /**
     * Builds the cache key from the three animations' progress, each rounded to cachedStopCount
     * buckets. Zero terms are skipped, and the terms are multiplied rather than added. Example
     * with 100 buckets and progress 0.5, 0 and 0.25: startX is 50 and color is 25, giving 17*31*50
     * = 26350, then 26350*31*25 = 20421250.
     */
    private int computeCacheKey() {
        int startX = Math.round(this.startPointAnimation.getProgress() * this.cachedStopCount);
        int endY = Math.round(this.endPointAnimation.getProgress() * this.cachedStopCount);
        int color = Math.round(this.colorAnimation.getProgress() * this.cachedStopCount);
        int key = 17;
        if (startX != 0) {
            key = key * 31 * startX;
        }
        if (endY != 0) {
            key = key * 31 * endY;
        }
        if (color != 0) {
            return key * 31 * color;
        }
        return key;
    }

    private LinearGradient getLinearGradient() {
        int key = computeCacheKey();
        LinearGradient gradient = cachedLinearGradients.get(key);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = (PointF) startPointAnimation.getValue();
        PointF endPoint = (PointF) endPointAnimation.getValue();
        GradientColorValue gradientColorValue = (GradientColorValue) colorAnimation.getValue();
        int[] colors = resolveColors(gradientColorValue.getColors());
        float[] positions = gradientColorValue.getPositions();

        // LinearGradient rejects fewer than two colors, so a single color is doubled across
        // positions 0 and 1, which gives a solid fill.
        if (colors.length < 2) {
            colors = new int[]{colors[0], colors[0]};
            positions = new float[]{0.0f, 1.0f};
        }
        // CLAMP extends the end colors past the start and end points.
        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        this.cachedLinearGradients.put(key, gradient);
        return gradient;
    }

    private RadialGradient getRadialGradient() {
        int key = computeCacheKey();
        RadialGradient gradient = this.cachedRadialGradients.get(key);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = (PointF) startPointAnimation.getValue();
        PointF endPoint = (PointF) endPointAnimation.getValue();
        GradientColorValue gradientColorValue = (GradientColorValue) colorAnimation.getValue();
        int[] colors = resolveColors(gradientColorValue.getColors());
        float[] positions = gradientColorValue.getPositions();

        if (colors.length < 2) {
            colors = new int[]{colors[0], colors[0]};
            positions = new float[]{0.0f, 1.0f};
        }

        float startX = startPoint.x;
        float startY = startPoint.y;
        float endX = endPoint.x;
        float endY = endPoint.y;
        // The radius is the distance from the start point to the end point. For example, (0,0) and
        // (3,4) give 5.
        float radius = (float) Math.hypot(endX - startX, endY - startY);

        // RadialGradient rejects a radius of zero or less, so coincident points fall back to
        // 0.001.
        if (radius <= 0.0f) {
            radius = 0.001f;
        }
        gradient = new RadialGradient(startX, startY, radius, colors, positions, Shader.TileMode.CLAMP);
        this.cachedRadialGradients.put(key, gradient);
        return gradient;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean forceTransform) {
        // Reuses the path field that draw also uses. draw resets and rebuilds the path itself, so
        // the contents left here do not reach the drawing.
        this.path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
        }
        this.path.computeBounds(outBounds, false);
        // The reported bounds are one unit larger on every side than the exact path bounds.
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }
}
