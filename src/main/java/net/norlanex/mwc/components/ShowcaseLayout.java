/*
 * Draws a dimmed overlay with a transparent hole around a target rectangle, and places a message,
 * arrow, checkbox and button from its child layout next to that hole. The caller sets id, shape,
 * gravity, target rect and listener. Gravity must be set before the view is attached, because
 * onAttachedToWindow switches on it, and the listener before any close. onMeasure keeps an
 * off-screen bitmap the size of the view, and dispatchDraw repaints it on every frame under the
 * children. A tap on the overlay or on the button fades the view out, removes it from its parent
 * and reports the close to the listener.
 */
package net.norlanex.mwc.components;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.utils.ShowcaseUtils;
import net.norlanex.mwc.utils.UiUtils;

public class ShowcaseLayout extends RelativeLayout {

    /**
     * Child views are looked up in onAttachedToWindow, so they stay null until this view is
     * attached with its layout already inflated into it.
     */
    private View messageView;
    private View arrowView;
    private TextView messageTitleView;
    private TextView messageTextView;
    private CheckBox dontShowAgainView;
    private View buttonView;

    /**
     * Given in this view's coordinates. While it is null, dispatchDraw draws only the children,
     * with no overlay.
     */
    private Rect targetRect;
    private Paint eraserPaint;
    private Paint basePaint;
    /**
     * Sized in onMeasure to the measured size and recycled on detach.
     */
    private Bitmap bitmapBuffer;

    private ShowcaseUtils.ShowcaseShapeType showcaseShapeType;
    private ShowcaseUtils.ShowcaseGravity showcaseGravity;
    private String showcaseId;
    private ShowcaseUtils.ShowcaseListener showcaseListener;

    public ShowcaseLayout(Context context) {
        super(context);
        init(context);
    }

    public ShowcaseLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public ShowcaseLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // In the layout editor preview, paints and listeners are skipped.
        if (!isInEditMode()) {

            // paint for the target region (MULTIPLY with transparent colour)
            PorterDuffXfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
            // MULTIPLY multiplies source and destination alpha and colour. With a fully
            // transparent source both results are zero, so shapes drawn with this paint clear the
            // buffer to transparent.
            this.eraserPaint = new Paint();
            this.eraserPaint.setColor(0x00ffffff);
            this.eraserPaint.setAlpha(0);
            this.eraserPaint.setAntiAlias(true);
            this.eraserPaint.setXfermode(eraseMode);

            // paint used to draw the translucent overlay
            this.basePaint = new Paint();
            // For an ARGB bitmap, drawBitmap uses only this paint's alpha, which scales the
            // buffer's own translucency.
            this.basePaint.setColor(Color.parseColor("#B31A171B"));

            // close on touch
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fades out over 400 ms and detaches only afterwards, so the fade is seen. The
                    // second listener argument, true, marks a close by tapping the overlay.
                    animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The parent check prevents a second removal and a second
                                    // callback if the view is already detached when the animation
                                    // ends.
                                    if (getParent() != null) {
                                        ((ViewGroup) getParent()).removeView(ShowcaseLayout.this);
                                        showcaseListener.onShowcaseClosed(showcaseId, true, dontShowAgainView.isChecked());
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {

            // add layout stuff (caption, arrow, ...)
            arrowView = findViewById(R.id.showcase_message_arrow);
            messageView = findViewById(R.id.showcase_message_container);
            messageTitleView = (TextView) findViewById(R.id.showcase_title);
            messageTextView = (TextView) findViewById(R.id.showcase_text);
            dontShowAgainView = (CheckBox) findViewById(R.id.showcase_dont_show_again);

            // add button
            buttonView = findViewById(R.id.showcase_button);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same fade-out as the overlay tap, but it reports false as the second
                    // argument to mark a close through the button.
                    animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (getParent() != null) {
                                        ((ViewGroup) getParent()).removeView(ShowcaseLayout.this);
                                        showcaseListener.onShowcaseClosed(showcaseId, false, dontShowAgainView.isChecked());
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                }
            });

            // add margin for bottom button above the navigation bar
            RelativeLayout.LayoutParams buttonViewLayoutParams = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();
            // Lifts the button by the navigation bar height from UiUtils so it sits above the bar;
            // the params object is changed in place.
            buttonViewLayoutParams.bottomMargin = UiUtils.getNavigationBarSize(getContext()).y;

            // adapt margin message view
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
            // showcaseGravity must be non-null here, since switching on a null enum throws
            // NullPointerException. Each case picks start and end margins from dimens, the arrow
            // direction and the text alignment.
            switch (showcaseGravity) {
                case TOP_LEFT:
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.showcase_margin_short));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.showcase_margin_wide));
                    arrowView.setScaleY(1f);
                    messageTitleView.setGravity(Gravity.LEFT);
                    messageTextView.setGravity(Gravity.LEFT);
                    break;
                case BOTTOM_RIGHT:
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.showcase_margin_wide));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.showcase_margin_short));
                    // A scaleY of -1 mirrors the arrow vertically for the placements below the
                    // target.
                    arrowView.setScaleY(-1f);
                    messageTitleView.setGravity(Gravity.RIGHT);
                    messageTextView.setGravity(Gravity.RIGHT);
                    break;
                case BOTTOM_RIGHT_SHORT_PADDING:
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.showcase_margin_wide));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.showcase_margin_short_padding));
                    arrowView.setScaleY(-1f);
                    messageTitleView.setGravity(Gravity.RIGHT);
                    messageTextView.setGravity(Gravity.RIGHT);
                    break;
                case TOP_CENTER:
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.showcase_margin_medium));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.showcase_margin_medium));
                    arrowView.setScaleY(1f);
                    messageTitleView.setGravity(Gravity.LEFT);
                    messageTextView.setGravity(Gravity.LEFT);
                    break;
                case BOTTOM_CENTER:
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.showcase_margin_medium));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.showcase_margin_medium));
                    arrowView.setScaleY(-1f);
                    messageTitleView.setGravity(Gravity.LEFT);
                    messageTextView.setGravity(Gravity.LEFT);
                    break;
            }
            // Setting the params again requests a new layout, so the changed margins take effect.
            messageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycling frees the pixels now. Setting the field to null makes onMeasure create a new
        // buffer if the view is attached again.
        if (bitmapBuffer != null) {
            bitmapBuffer.recycle();
            bitmapBuffer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // create backup buffer if missing or if the measured size changed
        if (bitmapBuffer == null || bitmapBuffer.getWidth() != getMeasuredWidth()
                || bitmapBuffer.getHeight() != getMeasuredHeight()) {
            if (bitmapBuffer != null) {
                bitmapBuffer.recycle();
            }
            bitmapBuffer = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // no overlay if target rect is not set
        if (this.targetRect == null) {
            super.dispatchDraw(canvas);

            // show description
        } else {

            // move arrow and message to the correct place
            switch (showcaseGravity) {
                case TOP_LEFT:
                case TOP_CENTER:
                    // The arrow is centred horizontally on the target and placed just above its
                    // top, with the message directly above the arrow. Example: a target top of
                    // 400, a 30px arrow and a 200px message give offsets of 370 and 170.
                    arrowView.setTranslationX(this.targetRect.centerX() - arrowView.getMeasuredWidth() / 2);
                    arrowView.setTranslationY(this.targetRect.top - arrowView.getMeasuredHeight());
                    messageView.setTranslationY(this.targetRect.top - arrowView.getMeasuredHeight() - messageView.getMeasuredHeight());
                    break;
                case BOTTOM_RIGHT:
                case BOTTOM_RIGHT_SHORT_PADDING:
                case BOTTOM_CENTER:
                    arrowView.setTranslationX(this.targetRect.centerX() - arrowView.getMeasuredWidth() / 2);
                    switch (showcaseShapeType) {
                        case CIRCLE:
                            // For a circle the arrow goes max(width, height) below the target top,
                            // e.g. top 200 with a 100×60 target gives 300. The message follows
                            // after the arrow's height.
                            arrowView.setTranslationY(this.targetRect.top + Math.max(this.targetRect.width(), this.targetRect.height()));
                            messageView.setTranslationY(this.targetRect.top + Math.max(this.targetRect.width(), this.targetRect.height()) + arrowView.getMeasuredHeight());
                            break;
                        case RECTANGLE:
                            // For a rectangle the arrow starts at the target's bottom edge and the
                            // message below the arrow.
                            arrowView.setTranslationY(this.targetRect.bottom);
                            messageView.setTranslationY(this.targetRect.bottom + arrowView.getMeasuredHeight());
                            break;
                    }
                    break;
            }

            // fill backup-buffer with the overlay colour
            this.bitmapBuffer.eraseColor(Color.parseColor("#D0000000"));
            Canvas myCanvas = new Canvas(this.bitmapBuffer);

            // draw cut-out
            switch (showcaseShapeType) {
                case CIRCLE:
                    // The radius is half the larger side, so a 100×60 target gets radius 50 around
                    // its centre.
                    myCanvas.drawCircle(this.targetRect.centerX(), this.targetRect.centerY(),
                            Math.max(this.targetRect.width(), this.targetRect.height()) / 2, this.eraserPaint);
                    break;
                case RECTANGLE:
                    myCanvas.drawRect(this.targetRect, this.eraserPaint);
                    break;
            }

            // draw backup bitmap to screen
            canvas.drawBitmap(bitmapBuffer, 0, 0, this.basePaint);

            // draw children on top
            super.dispatchDraw(canvas);
        }
    }

    /**
     * These setters only store values and neither invalidate nor relayout, so they belong before
     * the view is attached and drawn.
     */
    public void setShowcaseId(String showcaseId) {
        this.showcaseId = showcaseId;
    }

    public void setShowcaseShapeType(ShowcaseUtils.ShowcaseShapeType showcaseShapeType) {
        this.showcaseShapeType = showcaseShapeType;
    }

    public void setShowcaseGravity(ShowcaseUtils.ShowcaseGravity showcaseGravity) {
        this.showcaseGravity = showcaseGravity;
    }

    public void setTargetRect(Rect targetRect) {
        this.targetRect = targetRect;
    }

    public void setShowcaseListener(ShowcaseUtils.ShowcaseListener showcaseListener) {
        this.showcaseListener = showcaseListener;
    }
}
