/*
 * A Material text input for passwords. Its text and hint are resolved from attribute keys: the
 * text from HtmlText with optional HTML lookup, and the hint from HtmlText2 as plain text. The
 * field is then forced to a masked password input type.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Locale;

import app.core.StringResources;
import app.core.StyleableIds;

public class CustomMWCPasswordEditText extends com.google.android.material.textfield.TextInputEditText {

    public CustomMWCPasswordEditText(Context context) {
        super(context);
        applyAttributes(null, context);
    }

    public CustomMWCPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, context);
    }

    public CustomMWCPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, context);
    }

    public void applyAttributes(AttributeSet attrs, Context context) {
        TypedArray textAttributes = getContext().obtainStyledAttributes(attrs, StyleableIds.HtmlText);
        TypedArray hintAttributes = getContext().obtainStyledAttributes(attrs, StyleableIds.HtmlText2);
        // In HtmlText, index 1 holds the text key and index 0 the HTML flag, default false; in
        // HtmlText2, index 0 holds the hint key.
        applyText(textAttributes.getString(1), textAttributes.getBoolean(0, false));
        applyHint(hintAttributes.getString(0), context);
        textAttributes.recycle();
        hintAttributes.recycle();
        // Because it is set last, this replaces any inputType given in XML, so the field is always
        // a masked text password.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void applyText(String string, boolean lookupInTranslationMap) {
        // A null or empty key leaves the current text. In the editor, a key such as pin shows as
        // 'pin'.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        if (isInEditMode()) {
            setText(String.format(Locale.US, "'%s'", new Object[]{string}));
        } else if (lookupInTranslationMap) {
            setText(StringResources.getHtmlString(string));
        } else {
            setText(StringResources.getString(string));
        }
    }

    public void applyHint(String string, Context context) {
        // Hints go through plain string lookup only, never HTML.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        if (isInEditMode()) {
            setHint(String.format(Locale.US, "'%s'", new Object[]{string}));
        } else {
            setHint(StringResources.getString(string));
        }
    }
}
