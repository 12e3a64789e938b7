/*
 * Draws a dimmed frame with a white outlined band across the middle of the preview. addOverlay
 * keeps the latest overlay in a static field so that removeOverlay can take it away.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * The PDF417 capture's viewport: the preview darkened around a wide band where the barcode goes.
 * Added over the preview in the preview's parent, as the other overlays are.
 */
public class Overlay_PDF417 extends View {

	private static Overlay_PDF417 viewportLayer = null;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Overlay_PDF417(Context context) {
		super(context);
	}

	public static Overlay_PDF417 addOverlay( Context context, View previewLayer ) {
		ViewGroup parent = (ViewGroup) previewLayer.getParent();
		viewportLayer = new Overlay_PDF417(context);
		parent.addView(viewportLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		int count = parent.getChildCount();
		// Each other child moved to the front leaves the same index holding the next child, so i
		// only advances past the preview and the overlay. With [preview, button, overlay] the
		// button moves last, giving [preview, overlay, button] and keeping controls above the
		// overlay.
		for (int i = 0, n = 0; n < count; n++) {
			View child = parent.getChildAt(i);
			if (!child.equals(previewLayer) && !child.equals(viewportLayer)) {
				child.bringToFront();
			} else {
				i++;
			}
		}
		viewportLayer.postInvalidate();
		return viewportLayer;
	}

	public static void removeOverlay() {
		if (viewportLayer != null && viewportLayer.getParent() != null) {
			((ViewGroup) viewportLayer.getParent()).removeView(viewportLayer);
		}
		viewportLayer = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		// The band spans the middle quarter of the height, from 3/8 to 5/8, inset by a tenth of
		// the width on each side.
		int top = h * 3 / 8, bottom = h * 5 / 8, side = w / 10;
		paint.setColor(Color.argb(100, 20, 20, 20));
		canvas.drawRect(0, 0, w, top, paint);
		canvas.drawRect(0, bottom, w, h, paint);
		canvas.drawRect(0, top, side, bottom, paint);
		canvas.drawRect(w - side, top, w, bottom, paint);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		canvas.drawRect(side, top, w - side, bottom, paint);
		paint.setStyle(Paint.Style.FILL);
	}
}
