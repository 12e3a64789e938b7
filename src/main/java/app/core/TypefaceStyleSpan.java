package app.core;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span that explicitly sets a Typeface on a run of text.
 */
public final class TypefaceStyleSpan extends TypefaceSpan
{
    public final Typeface tf;

    public TypefaceStyleSpan(final String family, final Typeface tf)
    {
        super(family);

        this.tf = tf;
    }

    // Fakes bold/italic for styles the current paint had but the new typeface lacks
    public final void applyTypeface(final Paint ds, final Typeface newTf)
    {
        final int oldStyle;

        final Typeface old = ds.getTypeface();
        // A paint with no typeface counts as normal style, so nothing gets faked.
        if (old == null)
            oldStyle = 0;
        else
            oldStyle = old.getStyle();

        // These are the styles the old typeface had and newTf lacks. For example, BOLD_ITALIC (3)
        // against ITALIC (2) gives 1, so only bold is faked.
        final int fake = oldStyle & ~newTf.getStyle();
        if ((fake & Typeface.BOLD) != 0)
            ds.setFakeBoldText(true);

        if ((fake & Typeface.ITALIC) != 0)
            ds.setTextSkewX(-0.25f);

        ds.setTypeface(newTf);
    }

    @Override
    public void updateDrawState(final TextPaint ds)
    {
        applyTypeface(ds, tf);
    }

    @Override
    public void updateMeasureState(final TextPaint paint)
    {
        // Measurement uses the same typeface, so measured widths match the drawn text.
        applyTypeface(paint, tf);
    }
}
