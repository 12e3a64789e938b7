/*
 * A check box with a green-teal box tint that sets its label from the HtmlText attributes. The
 * attribute string is a key looked up through StringResources, either as HTML or as plain text.
 * The layout editor shows the key itself in quotes.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;

import java.util.Locale;

import app.core.StringResources;
import app.core.StyleableIds;

public class CustomMWCCheckBox extends AppCompatCheckBox {

    public CustomMWCCheckBox(Context context) {
        super(context);
        applyAttributes(null, context);
    }

    public CustomMWCCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, context);
    }

    public CustomMWCCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, context);
    }

    public void applyAttributes(AttributeSet attrs, Context context) {

        // The color is resolved against the theme of MwcApplication.requireInstance() rather than
        // the theme of this view's own context.
        ColorStateList colorStateList =

                ColorStateList.valueOf(ResourcesCompat.getColor
                        (getContext().getResources(), R.color.green_teal, MwcApplication.requireInstance().getTheme()));

        setButtonTintList(colorStateList);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.HtmlText);
        // Index 1 is the label key; index 0 selects HTML lookup and defaults to false.
        applyText(typedArray.getString(1), typedArray.getBoolean(0, false));
        typedArray.recycle();
    }

    public void applyText(String string, boolean lookupInTranslationMap) {
        // A null or empty key keeps the current label. In the editor, a key such as agree shows as
        // 'agree'.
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
