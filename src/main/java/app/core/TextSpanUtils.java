/*
 * Strips styling from subtitle cues under construction and rescales cue text sizes. clearSpans
 * removes the window colour and every span except LanguageFeatureSpan, then calls removeSizeSpans.
 * removeSizeSpans unsets the builder's text size and removes absolute and relative size spans.
 * Both make sure the text is Spannable and then route span removal through removeSpansMatching.
 */
package app.core;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.LanguageFeatureSpan;
import androidx.media3.common.util.Assertions;

import com.google.common.base.Predicate;

public abstract class TextSpanUtils {
    public static void clearSpans(Cue.Builder builder) {
        builder.clearWindowColor();
        if (builder.getText() instanceof Spanned) {
            // A Spanned that cannot be edited is copied into a SpannableString and set back, so
            // the later removals change the builder's own text.
            if (!(builder.getText() instanceof Spannable)) {
                builder.setText(SpannableString.valueOf(builder.getText()));
            }

            Spannable cueText = (Spannable) Assertions.checkNotNull(builder.getText());
            // The filter keeps LanguageFeatureSpan instances and removes all other spans.
            removeSpansMatching(cueText, span -> !(span instanceof LanguageFeatureSpan));
        }

        removeSizeSpans(builder);
    }

    public static void removeSizeSpans(Cue.Builder builder) {
        // -3.4028235E38F and Integer.MIN_VALUE mark the size and its type as unset
        builder.setTextSize(-3.4028235E38F, Integer.MIN_VALUE);
        if (builder.getText() instanceof Spanned) {
            if (!(builder.getText() instanceof Spannable)) {
                builder.setText(SpannableString.valueOf(builder.getText()));
            }

            Spannable cueText = (Spannable) Assertions.checkNotNull(builder.getText());
            removeSpansMatching(cueText, span -> span instanceof AbsoluteSizeSpan || span instanceof RelativeSizeSpan);
        }

    }

    public static void removeSpansMatching(Spannable spannable, Predicate<Object> filter) {
        int len = spannable.length();

        // getSpans returns an array, so removing spans while iterating over it does not disturb
        // the loop.
        for(Object span : spannable.getSpans(0, len, Object.class)) {
            if (filter.apply(span)) {
                spannable.removeSpan(span);
            }
        }

    }

    public static float scaleSize(int scaleType, float referenceSize, int videoWidth, int videoHeight) {
        // -3.4028235E38F stands for an unset size
        if (referenceSize == -3.4028235E38F) {
            return -3.4028235E38F;
        } else {
            float scaled;
            // Type 0 scales by video height, type 1 by video width, and type 2 uses the size as
            // is; for example, 0.05 with height 1080 gives 54. Any other type yields the unset
            // marker.
            switch (scaleType) {
                case 0:
                    scaled = referenceSize * (float) videoHeight;
                    break;
                case 1:
                    scaled = referenceSize * (float) videoWidth;
                    break;
                case 2:
                    scaled = referenceSize;
                    break;
                default:
                    scaled = -3.4028235E38F;
            }

            return scaled;
        }
    }
}
