/*
 * Animates a radius value and pushes each frame into a renderer and a listener. The base animator
 * calls onUpdate with each boxed value, which is unboxed and passed to updateRadius. While active,
 * updateRadius clamps the radius at zero for the renderer's scale, passes the two colors to
 * setSize, and reports the unclamped radius to the listener. When inactive it only sets the scale
 * to zero.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * 定位変化の円アニメーション
 */
public final class AccuracyCircleAnimator extends ThreadedValueAnimator {

	public final DoubleCallback accuracyRadiusListener;
	public int fillColor;
	public int strokeColor;

	public AccuracyCircleAnimator(DoubleCallback accuracyRadiusChangedListener) {
		super(AnimatorConfig.DefaultProvider.forDouble());
		Intrinsics.checkNotNullParameter(accuracyRadiusChangedListener, "accuracyRadiusChangedListener");
		this.accuracyRadiusListener = accuracyRadiusChangedListener;
		this.fillColor = -16776961;
		this.strokeColor = -16776961;
	}

	public final void setStrokeColor(int i) {
		this.strokeColor = i;
	}

	public final void setFillColor(int i) {
		this.fillColor = i;
	}

	public void updateRadius(float f, double radius) {
		if (isActive()) {
			double d = radius;
			// Only the renderer sees the clamp: a radius of -3.0 gives scale 0.0, but the listener
			// still receives -3.0.
			float d2 = Math.max(0.0f, (float) d);
			MapStyleController renderer = getRenderer();
			if (renderer != null) {
				renderer.setScale(d2);
			}
			MapStyleController renderer2 = getRenderer();
			if (renderer2 != null) {
				renderer2.setSize(fillColor, strokeColor);
			}
			accuracyRadiusListener.onValue(d);
			return;
		}
		MapStyleController renderer3 = getRenderer();
		if (renderer3 != null) {
			renderer3.setScale(0.0f);
		}
	}

	@Override
	public void onUpdate(float fraction, Object obj) {
		double radius = ((Number) obj).doubleValue();
		updateRadius(fraction, radius);
	}
}
