/*
 * Renders an HTML string in Compose by hosting a classic TextView through AndroidView. HtmlText is
 * the composable entry point: it tracks whether its modifier and content changed, caches a factory
 * lambda, and registers restartHtmlText so the runtime can re-run it. The factory calls
 * createHtmlTextView, which parses the HTML, recolours bold runs, sets a base size, enlarges
 * relatively sized runs and breaks the line after them, then applies the font and line spacing.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garvivan.mwcapp.R;

import app.core.Function1;
import app.core.Intrinsics;
import app.core.Unit;

public abstract class HtmlTextKt {
    public static final void HtmlText(Modifier modifier, final String htmlContent, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        Intrinsics.checkNotNullParameter(htmlContent, "htmlContent");
        Composer composerStartRestartGroup = composer.startRestartGroup(-533590986);
        // Bit 0 of i2 means the caller omitted the modifier; it is then counted as unchanged and
        // replaced by Modifier.Companion below.
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = i | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(htmlContent) ? 32 : 16;
        }
        // In i3 the modifier's change state sits in the low bit pair (4 changed, 2 same) and
        // htmlContent's in the next pair (32 changed, 16 same). The masked value is 18 only when
        // both report same, and only then may the body be skipped; bit 0 is passed on to
        // shouldExecute.
        if (composerStartRestartGroup.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            Modifier modifier3 = i4 != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-533590986, i3, -1, "HtmlText (HtmlText.kt:20)");
            }
            boolean z = (i3 & 112) == 32;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // The factory is cached across recompositions and rebuilt only when htmlContent was
            // flagged as changed or nothing has been remembered yet.
            if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function1) context -> createHtmlTextView(htmlContent, (Context) context);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            modifier2 = modifier3;
            // Shifting by three moves the modifier's change bits into the slot AndroidView reads
            // for its second parameter.
            AndroidView_androidKt.AndroidView((Function1) objRememberedValue, modifier2, null, composerStartRestartGroup, i3 << 3 & 112, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        final Modifier modifier4 = modifier2;
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the resolved modifier and the original flags, so the
            // runtime can call HtmlText again without its caller.
            endRestartGroup.updateScope((restartComposer, changed) -> restartHtmlText(modifier4, htmlContent, i, i2, (Composer) restartComposer, (Integer) changed));
        }
    }

    public static final TextView createHtmlTextView(String str, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        // Mode 0 is the legacy parsing mode, which separates block elements with blank lines.
        Spanned spannedFromHtml = Html.fromHtml(str, 0);
        Intrinsics.checkNotNullExpressionValue(spannedFromHtml, "fromHtml(...)");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannedFromHtml);
        // Bold positions are read from the parsed Spanned. It still lines up with the builder
        // because no text has been inserted yet.
        StyleSpan[] styleSpanArr = (StyleSpan[]) spannedFromHtml.getSpans(0, spannedFromHtml.length(), StyleSpan.class);
        Intrinsics.checkNotNull(styleSpanArr);
        // Bold text is drawn in the navy accent colour
        for (StyleSpan styleSpan : styleSpanArr) {
            if (styleSpan.getStyle() == 1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_navy)), spannedFromHtml.getSpanStart(styleSpan), spannedFromHtml.getSpanEnd(styleSpan), 33);
            }
        }
        // Covers the whole builder, including the line breaks inserted below.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) TextUnit.getValue_impl(TextUnitKt.getSp(12)), true), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        RelativeSizeSpan[] relativeSizeSpanArr = (RelativeSizeSpan[]) spannedFromHtml.getSpans(0, spannedFromHtml.length(), RelativeSizeSpan.class);
        Intrinsics.checkNotNull(relativeSizeSpanArr);
        // Resized text is followed by a line break and shown at 14sp
        for (RelativeSizeSpan relativeSizeSpan : relativeSizeSpanArr) {
            // Positions are read from the builder, not the parsed text, so they already include
            // the newlines inserted for earlier spans.
            int spanStart = spannableStringBuilder.getSpanStart(relativeSizeSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(relativeSizeSpan);
            spannableStringBuilder.insert(spanEnd, "\n");
            // The new span covers only the original run and leaves out the inserted newline.
            // getValue of 14 sp is the plain number 14, and the true flag makes AbsoluteSizeSpan
            // treat it as density-independent pixels.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) TextUnit.getValue_impl(TextUnitKt.getSp(14)), true), spanStart, spanEnd, 33);
        }
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.inter_medium));
        textView.setText(spannableStringBuilder);
        // Line height becomes 0.6 times the font's natural spacing with no added offset, which
        // pulls the lines closer together.
        textView.setLineSpacing(0.0f, 0.6f);
        return textView;
    }

    /**
     * Setting bit 0 of the changed flags makes the restarted call pass that bit to shouldExecute;
     * the default mask i2 is passed through unchanged.
     */
    public static final Unit restartHtmlText(Modifier modifier, String str, int i, int i2, Composer composer, int i3) {
        HtmlText(modifier, str, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
