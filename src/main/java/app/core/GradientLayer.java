/*
 * Draws a stroke whose paint is a linear or radial gradient built from three animated values:
 * colour stops, a start point and an end point. On each draw the current gradient is looked up in
 * a per-type cache keyed by a hash of the scaled animated values, and a new shader is created and
 * stored only on a cache miss. A colour callback registered through d can override the colours of
 * each newly built gradient. Hidden layers skip drawing entirely.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import app.core.D91;
import app.core.OM1;
import app.core.Rp;
import app.core.qs;

public class GradientLayer extends qs {

    public final String name;
    public final D91 gradientType;
    public final boolean hidden;

    public final LongSparseArray<LinearGradient> linearCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialCache = new LongSparseArray<>();

    public final RectF bounds = new RectF();

    public final Rp colorStops;
    public final Rp startPoint;
    public final Rp endPoint;
    public final int sizeScale;

    public ColorCallback colorCallback;

    public GradientLayer(OM1 drawable, AnimationLayer layer, MediaTrackSpec trackSpec) {
        super(drawable, layer, trackSpec.getLineJoin().getValue(), trackSpec.getTextAlign().getValue(), trackSpec.getWidth(), trackSpec.getStroke(), trackSpec.getColor(), trackSpec.getDashes(), trackSpec.getDashColor());
        name = trackSpec.getName();
        gradientType = trackSpec.getTransform();
        hidden = trackSpec.isHidden();
        // The composition size is divided by 32 and truncated, so 100 gives 3; any size below 32
        // gives 0, which makes every gradientHash equal 17.
        sizeScale = (int) (drawable.getComposition().getSize() / 32f);


        colorStops = trackSpec.getFill().toAnimatable();
        // Each of the three animatables is handed this via a() and then added to the layer, fill
        // first, then trim start and trim end.
        colorStops.a(this);
        layer.addAnimation(colorStops);
        startPoint = trackSpec.getTrimStart().toAnimatable();
        startPoint.a(this);
        layer.addAnimation(startPoint);
        endPoint = trackSpec.getTrimEnd().toAnimatable();
        endPoint.a(this);
        layer.addAnimation(endPoint);
    }

    @Override
    public void d(Object property, ValueWrapper callback) {
        super.d(property, callback);
        // Only the gradient-colour key is handled here, compared by identity. Any previous
        // callback is removed first so that at most one stays attached, and a null callback simply
        // clears it.
        if (property == PropertyKeys.GRADIENT_COLORS) {
            if (colorCallback != null) {
                f.removeAnimation(colorCallback);
            }
            if (callback == null) {
                colorCallback = null;
            } else {
                colorCallback = new ColorCallback(callback);
                colorCallback.attach(this);
                f.addAnimation(colorCallback);
            }
        }
    }

    @Override
    public void e(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingCallback callback) {
        if (hidden) {
            return;
        }

        h(bounds, parentMatrix, false);
        Shader shader;
        // D91.LINEAR takes the linear path; every other gradient type uses the radial one.
        if (gradientType == D91.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }
        this.i.setShader(shader);

        super.e(canvas, parentMatrix, parentAlpha, callback);
    }

    @Override
    public String getName() {

        return name;
    }

    /**
     * With a callback set, its values replace the colours. They are copied into current in place
     * when the lengths match, and otherwise into a new array of the callback's length. Without a
     * callback, current is returned untouched.
     */
    public final int[] copyColors(int[] current) {
        int[] result = current;
        if (colorCallback != null) {
            Integer[] callbackValues = (Integer[]) colorCallback.getValue();
            if (current.length == callbackValues.length) {
                for (int i = 0; i < current.length; i++) {
                    current[i] = callbackValues[i];
                }
            } else {
                result = new int[callbackValues.length];
                for (int i = 0; i < callbackValues.length; i++) {
                    result[i] = callbackValues[i];
                }
            }
        }
        return result;
    }

    public final int gradientHash() {
        // Example: with sizeScale 2 and scaled, rounded values of 3, 0 and 5, the hash is 17 * 93
        // = 1581, the zero is skipped, and then 1581 * 155 = 245055.
        int startX = Math.round(startPoint.f() * sizeScale);
        int endX = Math.round(endPoint.f() * sizeScale);
        int colorStops = Math.round(this.colorStops.f() * sizeScale);
        int hash = 17;
        // Zero components are skipped rather than multiplied in, since multiplying by zero would
        // make the whole hash zero.
        if (startX != 0) {
            hash *= 31 * startX;
        }
        if (endX != 0) {
            hash *= 31 * endX;
        }
        if (colorStops != 0) {
            hash *= 31 * colorStops;
        }
        return hash;
    }

    public final LinearGradient createLinearGradient() {
        int hash = gradientHash();
        // The int hash is widened to a long key; linear and radial gradients are kept in separate
        // caches.
        LinearGradient gradient = linearCache.get(hash);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = (PointF) this.startPoint.h();
        PointF endPoint = (PointF) this.endPoint.h();
        GradientColorValue colorSource = (GradientColorValue) colorStops.h();

        // copyColors may overwrite this colour array in place when the callback's length matches.
        int[] colors = copyColors(colorSource.getColors());
        float[] positions = colorSource.getPositions();


        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);

        linearCache.put(hash, gradient);

        return gradient;
    }

    public final RadialGradient createRadialGradient() {
        int hash = gradientHash();
        RadialGradient gradient = radialCache.get(hash);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = (PointF) this.startPoint.h();
        PointF endPoint = (PointF) this.endPoint.h();
        GradientColorValue colorSource = (GradientColorValue) colorStops.h();

        int[] colors = copyColors(colorSource.getColors());
        float[] positions = colorSource.getPositions();

        float startX = startPoint.x;
        float startY = startPoint.y;
        float endX = endPoint.x;
        float endY = endPoint.y;
        // The end point only sets the radius. Android's RadialGradient rejects a radius of zero,
        // so coinciding points get the smallest normal positive radius instead.
        float radius = (float) Math.hypot((endX - startX), (endY - startY));
        if (radius <= 0) {
            radius = Float.MIN_NORMAL;
        }


        gradient = new RadialGradient(startX, startY, radius, colors, positions, Shader.TileMode.CLAMP);

        // Stored under the same hash, so later draws with equal scaled values reuse this shader.
        radialCache.put(hash, gradient);

        return gradient;
    }
}
