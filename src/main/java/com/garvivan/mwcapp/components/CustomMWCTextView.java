/*
 * A text view whose text is set at construction from the HtmlText attributes. The attribute string
 * is a key resolved through StringResources, as HTML when the flag is set and as a plain string
 * otherwise.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import app.core.StringResources;
import app.core.StyleableIds;

public class CustomMWCTextView extends AppCompatTextView {

    public CustomMWCTextView(Context context) {
        super(context);
        applyAttributes(null, context);
    }

    public CustomMWCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, context);
    }

    public CustomMWCTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, context);
    }

    public void applyAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.HtmlText);
        // Index 1 is the text key; index 0 is the HTML flag and defaults to false.
        applyText(typedArray.getString(1), typedArray.getBoolean(0, false));
        typedArray.recycle();
    }

    /**
     * Can also be called later to swap the text by key. A null or empty key changes nothing, and
     * in the editor a key such as welcome shows as 'welcome'.
     */
    public void applyText(String text, boolean lookupInTranslationMap) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (isInEditMode()) {
            setText(String.format(Locale.US, "'%s'", new Object[]{text}));
        } else if (lookupInTranslationMap) {
            setText(StringResources.getHtmlString(text));
        } else {
            setText(StringResources.getString(text));
        }
    }
}
