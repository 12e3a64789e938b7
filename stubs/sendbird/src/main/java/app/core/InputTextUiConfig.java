// Stand-in for the Sendbird UIKit (not served by any registry): how a text of the chat screen looks
// (text appearance, font, colour).
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

public class InputTextUiConfig {
    private final int styleRes;
    private final int fontRes;
    private final Integer textColor;
    private final Context context;

    InputTextUiConfig(Context context, int styleRes, int fontRes, Integer textColor) {
        this.context = context;
        this.styleRes = styleRes;
        this.fontRes = fontRes;
        this.textColor = textColor;
    }

    public void apply(TextView view) {
        if (styleRes != 0) TextViewCompat.setTextAppearance(view, styleRes);
        if (fontRes != 0 && context != null) {
            try {
                Typeface font = ResourcesCompat.getFont(context, fontRes);
                if (font != null) view.setTypeface(font);
            } catch (Resources.NotFoundException e) {
                // a font the device can't load leaves the default one
            }
        }
        if (textColor != null) view.setTextColor(textColor);
    }

    public static class Builder {
        private final Context context;
        private final int styleRes;
        private int fontRes;
        private Integer textColor;

        public Builder() {
            this(null, 0);
        }

        public Builder(Context context, int styleRes) {
            this.context = context;
            this.styleRes = styleRes;
        }

        public Builder setFont(int fontRes) {
            this.fontRes = fontRes;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public InputTextUiConfig build() {
            return new InputTextUiConfig(context, styleRes, fontRes, textColor);
        }
    }
}
