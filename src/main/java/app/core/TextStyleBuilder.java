/*
 * Declares chained text-style setters, each returning the StyledTextLayer being configured so
 * calls can be chained. DefaultImpls supplies the default-argument helper for textIgnorePlacement:
 * bit 1 of the mask selects the default of false, and a non-null last argument is rejected as an
 * unsupported super call.
 */
package app.core;

public interface TextStyleBuilder {
    StyledTextLayer fontFamily(Expression textStyle);

    StyledTextLayer letterSpacing(double letterSpacing);

    StyledTextLayer textIgnorePlacement(boolean textIgnorePlacement);

    StyledTextLayer includeFontPadding(boolean includeFontPadding);

    StyledTextLayer textStyle(Expression fontFamily);

    StyledTextLayer color(Expression hexColorString);

    StyledTextLayer maxLines(int maxLines);

    abstract class DefaultImpls {
        public static StyledTextLayer textIgnorePlacement$default(TextStyleBuilder textStyleBuilder, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: textIgnorePlacement");
            } else if ((i & 1) != 0) {
                z = false;
            }
            return textStyleBuilder.textIgnorePlacement(z);
        }
    }
}
