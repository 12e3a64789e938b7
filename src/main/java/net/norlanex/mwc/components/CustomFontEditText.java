/*
 * Gives an EditText a custom font when it is built. Every constructor calls init, which reads the
 * first CustomFontEditText styleable attribute as the font name, applies it through setFont and
 * recycles the TypedArray. When the name is missing, open_sans_regular.ttf is loaded instead, and
 * in edit mode no font is set.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import net.norlanex.mwc.R;

/**
 * A custom EditText that support font.
 */
public class CustomFontEditText extends EditText {

	public CustomFontEditText(Context context) {
		super(context);
		// With null attrs there is no XML font name, so the fallback face is used unless a theme
		// style defines one.
		init(null, context);
	}

	public CustomFontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, context);
	}

	public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, context);
	}

	public void init(AttributeSet attrs,Context context) {
		TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs,
				R.styleable.CustomFontEditText);
		// A null result here selects the default font in setFont.
		String fontName = styledAttrs
				.getString(0);
		setFont(fontName,context);
		styledAttrs.recycle();
	}

	public void setFont(String fontName, Context context) {
		// The typeface is set only at run time, not in the layout editor's preview.
		if (!isInEditMode()) {
			Typeface myTypeface;
			if (fontName != null) {
				myTypeface = TypeFaceProvider.getTypeFace(context,fontName);
			} else {
				myTypeface = TypeFaceProvider.getTypeFace(context,"open_sans_regular.ttf");
			}
			setTypeface(myTypeface);
		}
	}
}
