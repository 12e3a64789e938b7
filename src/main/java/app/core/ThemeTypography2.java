/*
 * Builds the app's Compose typography from the Inter font family and adapts it to Material 3.
 * interFontFamily assembles one FontFamily from five Inter font resources. typography calls it
 * once per style to build nine TextStyles into a ThemeTypography. toMaterialTypography builds a
 * Material Typography, mixing new Inter styles with three styles read from a given
 * ThemeTypography. LocalTypography carries a ThemeTypography through composition and has no usable
 * default, so a theme must provide one before anything reads it. Each composable method wraps its
 * work in a trace section while Compose tracing is running.
 */
package app.core;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Implementation of the app's Typography system using the Inter font family.
 * Provides the app's text styles and their Material counterpart.
 */
public abstract class ThemeTypography2 {
    /**
     * Created with staticCompositionLocalOf, so providing a new value recomposes the whole subtree
     * under the provider instead of tracking individual readers. The default lambda runs only when
     * a composable reads the local with no provider above it. Because that lambda throws, a
     * missing provider shows up as a failure at the first read rather than as wrong styles.
     */
    public static final ProvidableCompositionLocal<ThemeTypography> LocalTypography =
            CompositionLocalKt.staticCompositionLocalOf(() -> defaultTypography());

    /**
     * Default for {@link #LocalTypography}; fails when no typography was provided.
     *
     * @throws IllegalStateException always
     */
    public static ThemeTypography defaultTypography() {
        // Nothing is ever returned, so no code can receive a fallback typography through the
        // local's default.
        throw new IllegalStateException("Not defined");
    }

    /**
     * Composable getter. i is passed only to the trace start, and the composer is handed to each
     * FontResources.font call. Nothing is remembered, so every call builds the font list and
     * FontFamily again. typography alone calls this once for each of its nine styles.
     */
    public static FontFamily interFontFamily(Composer composer, int i) {
        // Tracing is checked first, so the trace call with its fixed key and label costs nothing
        // when no trace is being recorded. The end call further down is guarded the same way, so
        // each start is matched by an end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    772868382, i, -1, "com.garvivan.mwcapp.compose.theme.builders.<get-InterFontFamily> (ThemeTypography.kt:17)");
        }

        // All five font resources come from this one InterFonts instance, so the file behind each
        // weight is chosen there and not here.
        InterFonts schema = InterFonts.INSTANCE;
        // Each entry pairs a resource with the weight it answers for. Light, Medium, Bold and
        // Black map to the weights of the same name, and Regular maps to Normal. The other
        // arguments are identical for all five. The family has no font for other weights such as
        // SemiBold, so Compose's font matching resolves those requests among these five.
        FontFamily interFontFamily = FontFamilyKt.FontFamily(Lists.listOf(new Font[] {
                FontResources.font(
                        schema.getLight(),
                        FontWeight.Companion.getLight(),
                        0,
                        composer,
                        48,
                        2),
                FontResources.font(
                        schema.getMedium(),
                        FontWeight.Companion.getMedium(),
                        0,
                        composer,
                        48,
                        2),
                FontResources.font(
                        schema.getBold(),
                        FontWeight.Companion.getBold(),
                        0,
                        composer,
                        48,
                        2),
                FontResources.font(
                        schema.getBlack(),
                        FontWeight.Companion.getBlack(),
                        0,
                        composer,
                        48,
                        2),
                FontResources.font(
                        schema.getRegular(),
                        FontWeight.Companion.getNormal(),
                        0,
                        composer,
                        48,
                        2)
        }));

        // Closes the section opened above; it stays after all five FontResources.font calls so
        // their work falls inside the traced span.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The family is returned without remember, so a caller that needs one stable instance
        // across recompositions has to hold on to it itself.
        return interFontFamily;
    }

    /**
     * Returns the CompositionLocal that holds the app's ThemeTypography.
     *
     * @return The ProvidableCompositionLocal for the app's typography.
     */
    public static ProvidableCompositionLocal getLocalTypography() {
        // Returns the same static field that carries the throwing default, so readers and
        // providers using this getter share one local with those using the field directly.
        return LocalTypography;
    }

    /**
     * Creates the app's typography using the Inter font family.
     * Each text style is configured with a specific font weight and size.
     *
     * @param composer The composer to use for composition
     * @param i The composer change flags
     * @return A ThemeTypography implementation with all required text styles
     */
    public static ThemeTypography typography(Composer composer, int i) {
        // This method's trace section has its own key and label, and it encloses the nested
        // interFontFamily sections that each style's construction opens while it is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -2038747333, i, -1, "com.garvivan.mwcapp.compose.theme.builders.<get-typography> (ThemeTypography.kt:40)");
        }

        // Display text style - largest
        TextStyle display = new TextStyle(
                0L,
                TextUnitKt.getSp(20),
                FontWeight.Companion.getBold(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // Headline text style
        TextStyle headline = new TextStyle(
                0L,
                TextUnitKt.getSp(18),
                FontWeight.Companion.getBold(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // Title text style
        TextStyle title = new TextStyle(
                0L,
                TextUnitKt.getSp(15),
                FontWeight.Companion.getBold(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // Subtitle text style
        TextStyle subtitle = new TextStyle(
                0L,
                TextUnitKt.getSp(15),
                FontWeight.Companion.getMedium(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // Label text style
        TextStyle label = new TextStyle(
                0L,
                TextUnitKt.getSp(13),
                FontWeight.Companion.getBold(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // Body text style
        TextStyle body = new TextStyle(
                0L,
                TextUnitKt.getSp(13),
                FontWeight.Companion.getMedium(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // Small text style
        TextStyle small = new TextStyle(
                0L,
                TextUnitKt.getSp(13),
                FontWeight.Companion.getNormal(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // XSmall medium text style
        TextStyle xsmallMedium = new TextStyle(
                0L,
                TextUnitKt.getSp(11),
                FontWeight.Companion.getMedium(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // XSmall text style
        TextStyle xsmall = new TextStyle(
                0L,
                TextUnitKt.getSp(11),
                FontWeight.Companion.getNormal(),
                null,
                null,
                interFontFamily(composer, 0),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777177,
                null);

        // The nine styles go in a fixed order: display, headline, title, subtitle, label, body,
        // small, xsmallMedium, xsmall. The constructor is positional, so reordering these
        // arguments compiles but swaps styles. Sizes step down 20, 18, 15, 15, 13, 13, 13, 11 and
        // 11 sp. Styles of equal size differ only in weight. Title and subtitle are both 15 sp, in
        // Bold and Medium. Label, body and small are 13 sp, in Bold, Medium and Normal. Every
        // other TextStyle argument is the same in all nine.
        ThemeTypography themeTypography = new ThemeTypography(
                display,
                headline,
                title,
                subtitle,
                label,
                body,
                small,
                xsmallMedium,
                xsmall);

        // Ends the section only after the ThemeTypography exists, so all nine interFontFamily
        // calls and every TextStyle construction fall inside it.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A new ThemeTypography is built on every call and nothing here caches it across
        // recompositions.
        return themeTypography;
    }

    /**
     * Converts the app's ThemeTypography to Material Design Typography.
     * Most Material styles are built from the Inter font family; a few are taken from the given typography.
     *
     * @param $this$toMaterial The ThemeTypography to convert
     * @param composer The composer to use for composition
     * @param i The composer change flags
     * @return A Typography implementation that follows Material Design conventions
     */
    public static Typography toMaterialTypography(ThemeTypography $this$toMaterial, Composer composer, int i) {
        // The receiver is checked for null before tracing starts, so a null ThemeTypography fails
        // without leaving an opened trace section unmatched.
        Intrinsics.checkNotNullParameter($this$toMaterial, "<this>");
        // The label string below says toMaterial; it is only a trace label, so changing it affects
        // nothing but how the section appears in traces.
        if (ComposerKt.isTraceInProgress()) {
            // The Typography constructor takes fifteen styles positionally. The first three are
            // new Inter styles at 32 sp Black, 28 sp Bold and 24 sp Medium, and the next three are
            // null. The seventh is the given typography's getTitleLarge(). The eighth to tenth are
            // new styles at 20 sp Medium, 18 sp Normal and 16 sp Normal. The eleventh and
            // thirteenth both use getBodyMedium(), and the twelfth is 12 sp Light. The fourteenth
            // is getLabelMedium(), and the last is 10 sp Light.
            ComposerKt.traceEventStart(
                    1975447705,
                    i,
                    -1,
                    "com.garvivan.mwcapp.compose.theme.builders.toMaterial (ThemeTypography.kt:89)");
        }

        // Headline styles (mask 56) keep Material's defaults
        Typography typography = new Typography(
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(32),
                        FontWeight.Companion.getBlack(),
                        null,
                        null,
                        interFontFamily(composer, 0),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777177,
                        null),
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(28),
                        FontWeight.Companion.getBold(),
                        null,
                        null,
                        interFontFamily(composer, 0),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777177,
                        null),
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(24),
                        FontWeight.Companion.getMedium(),
                        null,
                        null,
                        interFontFamily(composer, 0),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777177,
                        null),
                null,
                null,
                null,
                $this$toMaterial.getTitleLarge(),
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(20),
                        FontWeight.Companion.getMedium(),
                        null,
                        null,
                        interFontFamily(composer, 0),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777177,
                        null),
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(18),
                        FontWeight.Companion.getNormal(),
                        null,
                        null,
                        interFontFamily(composer, 0),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777177,
                        null),
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(16),
                        FontWeight.Companion.getNormal(),
                        null,
                        null,
                        interFontFamily(composer, 0),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777177,
                        null),
                $this$toMaterial.getBodyMedium(),
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(12),
                        FontWeight.Companion.getLight(),
                        null,
                        null,
                        interFontFamily(composer, 0),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777177,
                        null),
                $this$toMaterial.getBodyMedium(),
                $this$toMaterial.getLabelMedium(),
                new TextStyle(
                        0L,
                        TextUnitKt.getSp(10),
                        FontWeight.Companion.getLight(),
                        null,
                        null,
                        interFontFamily(composer, 0),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777177,
                        null),
                56,
                null);

        // Closed only after every argument, including the eight interFontFamily calls, has been
        // evaluated and the Typography constructed.
        if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventEnd();
}
        // Only the three getter slots depend on the ThemeTypography passed in; every other
        // non-null Material style is rebuilt from Inter on each call.
        return typography;
    }
}
