/*
 * A button whose text comes from the HtmlText attributes at construction. The attribute string is
 * a key resolved through StringResources, either as HTML or as plain text. The layout editor shows
 * the key itself in quotes.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Locale;

import app.core.StringResources;
import app.core.StyleableIds;

public class CustomMWCButton extends AppCompatButton {

    public CustomMWCButton(Context context) {
        super(context);
        applyAttributes(null, context);
    }

    public CustomMWCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, context);
    }

    public CustomMWCButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, context);
    }

    public void applyAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.HtmlText);
        // Index 1 is the text key; index 0 selects HTML lookup and defaults to false.
        applyText(typedArray.getString(1), typedArray.getBoolean(0, false));
        typedArray.recycle();
    }

    public void applyText(String string, boolean lookupInTranslationMap) {
        // A null or empty key leaves any existing text unchanged. In the editor, a key such as
        // title shows as 'title'.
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
}
