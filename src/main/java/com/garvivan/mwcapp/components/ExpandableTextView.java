package com.garvivan.mwcapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvivan.mwcapp.R;

import app.core.ClickableSpanTouchListener;
import app.core.StringResources;
import app.core.StyleableIds;

/**
 * A Layout that arranges its children in a vertical list with a TextView to display text,
 * and a button to expand or collapse the text.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * The {@link android.widget.TextView} used to display the message.
     */
    public TextView textView;

    /**
     * The indicator used to show the state of the text view, whether it's collapsed or expanded.
     */
    public TextView button;

    /**
     * True while the text view is collapsed to {@link #collapsedLines} lines.
     */
    public boolean expanded = true;

    /**
     * The height of the layout when the text view is collapsed.
     */
    public int collapsedHeight;

    /**
     * The height of the fully expanded text, including its compound paddings.
     */
    public int heightDifference;

    /**
     * The opacity of the text at the start of the expand and collapse animations.
     */
    public float alphaFactor;

    /**
     * The duration of the expand and collapse animations in milliseconds.
     */
    public int animationDuration;

    /**
     * The height offset for the text view. This is the difference in height between the actual
     * text view and the height of the ExpandableLayout used for the animations.
     */
    public int heightOffset;

    /**
     * The number of lines to display when the text view is collapsed.
     */
    public int collapsedLines;

    /**
     * Button label while expanded is true, which is the state where the text is cut to
     * collapsedLines.
     */
    public String collapsedLabel;

    /**
     * Button label while expanded is false, when the full text is shown.
     */
    public String expandedLabel;

    public int buttonColor;

    public boolean linkify;

    /**
     * Set by setText and cleared by the next onMeasure, so the line-counting pass runs once per
     * text change.
     */
    public boolean measuring;

    /**
     * When set, each click stores the new expanded value under position, so the state can be
     * restored when this view is bound again.
     */
    public SparseBooleanArray checkedStates;

    public int position;

    /**
     * This constructor and the four-argument one skip readAttributes, so collapsedLines,
     * animationDuration and alphaFactor stay 0 and both labels stay null.
     */
    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * @return The {@link android.widget.TextView} used to display the message.
     */
    public TextView getmTv() {
        return textView;
    }

    public CharSequence getText() {
        return textView == null ? "" : textView.getText();
    }

    /**
     * These ids come from generic_expandable_layout, so both fields are null until onFinishInflate
     * has inflated it.
     */
    public final void bindViews() {
        textView = findViewById(R.id.expandable_layout_text);
        button = findViewById(R.id.expandable_layout_button);
    }

    /**
     * Reads the attributes specified in the xml file to initialise the {@link ExpandableTextView}.
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public final void readAttributes(AttributeSet attrs) {
        // Indices and defaults: 6 collapsed lines (8), 1 duration in ms (300), 0 start alpha
        // (0.7), 3 and 2 the label keys, 4 button color (red), 5 linkify (false). In the editor
        // the labels show their keys in quotes, or 'null' when a key is missing.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.ExpandableTextView);

        collapsedLines = typedArray.getInt(6, 8);

        animationDuration = typedArray.getInt(1, 300);

        alphaFactor = typedArray.getFloat(0, 0.7f);

        final String collapsedLabelReference = typedArray.getString(3);
        if (!this.isInEditMode()) {
            collapsedLabel = StringResources.getString(collapsedLabelReference);
        } else {
            collapsedLabel = "'" + collapsedLabelReference + "'";
        }

        final String exapndedLabelReference = typedArray.getString(2);
        if (!this.isInEditMode()) {
            expandedLabel = StringResources.getString(exapndedLabelReference);
        } else {
            expandedLabel = "'" + exapndedLabelReference + "'";
        }

        buttonColor = typedArray.getColor(4, ContextCompat.getColor(this.getContext(), R.color.red));

        linkify = typedArray.getBoolean(5, false);

        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Listens for clicks on the {@link #button} and applies its text color.
     */
    public final void bindListeners() {
        button.setOnClickListener(this);
        button.setTextColor(buttonColor);
    }

    /**
     * An {@link android.view.animation.Animation} that changes the height of the layout.
     */
    public class HeightAnimation extends Animation {

        public final View target;

        public final int startHeight;

        public final int endHeight;

        public HeightAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            this.setDuration(getAnimationDuration(ExpandableTextView.this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear height step: from 200 to 500 at time 0.5 gives 200 + 300 * 0.5 = 350.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

            //When expanding, the Height of the layout increases before the text view's height.
            //Since we don't want to display an empty space, we set the height of the text view to
            //be newHeight - heightOffset

            int smallHeight = newHeight - getHeightOffset(ExpandableTextView.this);
            textView.setMaxHeight(smallHeight);
            //alpha
            if (Float.compare(getAlphaFactor(ExpandableTextView.this), 1f) != 0) {
                applyAlphaFactor(textView, getAlphaFactor(ExpandableTextView.this) + (interpolatedTime * (1f - getAlphaFactor(ExpandableTextView.this))));
            }

            // Writes the height straight into the layout params each frame. This is why
            // willChangeBounds returns true.
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }


    }


    @Override
    public void onClick(View view) {
        // The flag flips before the animation is built, so the target height follows the new
        // state. Growing adds the hidden text height: layout 300, text view 200, full text 600
        // gives 300 + 600 - 200 = 700.
        expanded = !expanded;
        button.setText(expanded ? collapsedLabel : expandedLabel);

        if (checkedStates != null) {
            checkedStates.put(position, expanded);
        }

        Animation animation;

        if (expanded) {
            animation = new HeightAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new HeightAnimation(this, getHeight(), getHeight() + heightDifference - textView.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                applyAlphaFactor(textView, getAlphaFactor(ExpandableTextView.this));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The line limit changes only after the animation ends. While it runs, the text is
                // bounded by setMaxHeight instead.
                clearAnimation();
                if (isExpanded(ExpandableTextView.this)) {
                    //If the text view is collapsed, we want to limit the number of lines
                    textView.setMaxLines(getCollapsedLines(ExpandableTextView.this));
                } else {
                    //If the textView is expanded, we want it to wrap its content
                    textView.setMaxLines(Integer.MAX_VALUE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Cancels any animation still running, so a quick second click starts from the current
        // height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Adds the text view and button inside this layout. bindViews and bindListeners depend on
        // them, so they must run after this.
        inflate(getContext(), R.layout.generic_expandable_layout, this);
        bindViews();
        bindListeners();
        // expanded starts true, so the button starts with the label onClick gives that state.
        button.setText(collapsedLabel);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ordinary measure passes keep the current line limit and button state.
        if (!measuring) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The flag is cleared first, then the text is measured with no line limit and the button
        // hidden, to count every line.
        measuring = false;
        button.setVisibility(View.GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Texts with no more than collapsedLines lines keep the button hidden and are not limited.
        if (textView.getLineCount() > collapsedLines) {
            /*If the number of lines is higher than the defined number. We first record the height
            of the full text.
            */
            heightDifference = getTextHeight(textView);

            if (expanded) {
                //If expanded flag is true, the layout begins collapsed, so we set the number of lines.
                textView.setMaxLines(collapsedLines);
            }
            button.setVisibility(View.VISIBLE); //We show the button
            // Measures again with the button visible and any line limit applied, so the measured
            // height below is the collapsed height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (expanded) {
                //Once laid out, record the offset of the text view, and record the collapsed height now
                textView.post(new Runnable() {

                    @Override
                    public void run() {
                        //We record the difference between the height of the layout and the text view so
                        //as to nullify it when animating
                        setHeightOffset(ExpandableTextView.this, getHeight() - textView.getHeight());
                    }
                });
                collapsedHeight = getMeasuredHeight();
            }
        }
    }

    /**
     * Needs a laid-out TextView, because getLayout is null before the first measure. Ten 40 px
     * lines with 8 px padding at top and bottom give 400 + 16 = 416.
     */
    public static int getTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        return textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom() + layout.getLineTop(textView.getLineCount());
    }

    public static void setHeightOffset(ExpandableTextView expandableTextView, int i) {
        expandableTextView.heightOffset = i;
    }

    public void setGravityText(int gravity) {
        textView.setGravity(gravity);
    }

    public static int getHeightOffset(ExpandableTextView expandableTextView) {
        return expandableTextView.heightOffset;
    }

    public static int getCollapsedLines(ExpandableTextView expandableTextView) {
        return expandableTextView.collapsedLines;
    }

    public static boolean isExpanded(ExpandableTextView expandableTextView) {
        return expandableTextView.expanded;
    }

    /**
     * The text is parsed as HTML only when linkify is on and the text contains "href". Spannable
     * text gets clickable spans instead, and with linkify on, web URLs are turned into links.
     */
    public void setText(CharSequence text) {
        measuring = true;
        if (text.toString().contains("href") && linkify) {
            textView.setText(Html.fromHtml(text.toString()));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            if (text instanceof Spannable) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setOnTouchListener(new ClickableSpanTouchListener());
            }
            textView.setText(text);
            if (linkify) Linkify.addLinks(textView, Linkify.WEB_URLS);
        }

        // An expand or collapse left its last height in the layout params: back to wrap_content,
        // so the measuring pass, which decides whether the button is shown, sizes the new text.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }


    public void setmTv(TextView textView) {
        this.textView = textView;
    }

    public static int getAnimationDuration(ExpandableTextView expandableTextView) {
        return expandableTextView.animationDuration;
    }

    public static float getAlphaFactor(ExpandableTextView expandableTextView) {
        return expandableTextView.alphaFactor;
    }

    public static void applyAlphaFactor(View view, float f) {
        setViewAlpha(view, f);
    }

    public static void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

}
