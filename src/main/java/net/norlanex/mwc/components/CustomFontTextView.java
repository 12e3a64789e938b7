/*
 * Sets a TextView's typeface from a font file name given in XML, falling back to
 * open_sans_regular.ttf, with the Typeface coming from TypeFaceProvider. Every constructor routes
 * through init, which reads the name and calls setFont.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.norlanex.mwc.R;

/**
 * A TextView in one of the app's fonts: the font file named by the first attribute of the
 * CustomFontTextView styleable, Open Sans regular when none is given.
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
        init(null, context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    public void init(AttributeSet attrs, Context context) {
        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Index 0 is the first attribute of the styleable; with no attrs, as from the one-argument
        // constructor, it holds no value and getString gives null.
        String fontName = styledAttrs.getString(0);
        setFont(fontName, context);
        // The TypedArray must be recycled once read.
        styledAttrs.recycle();
    }

    public void setFont(String fontName, Context context) {
        // Skipped in layout editor previews, where the font lookup is not run.
        if (!isInEditMode()) {
            Typeface myTypeface;
            if (fontName != null) {
                myTypeface = TypeFaceProvider.getTypeFace(context, fontName);
            } else {
                myTypeface = TypeFaceProvider.getTypeFace(context, "open_sans_regular.ttf");
            }
            setTypeface(myTypeface);
        }
    }
}
