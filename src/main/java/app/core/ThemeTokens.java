/*
 * A singleton catalogue of style tokens. Each ColorResource is built once, when the class loads,
 * from its TokenType, and the getters on INSTANCE return those shared objects, so every caller
 * sees the same instances. It also holds a shared ThemeDefaults and a grid unit constant.
 */
package app.core;

public final class ThemeTokens {

    public static final ThemeTokens INSTANCE = new ThemeTokens();

    /**
     * Created during class initialization; no getter exposes it, so callers read the field
     * directly.
     */
    public static final ThemeDefaults defaultTheme = new ThemeDefaults();

    public static final ColorResource titleStyle = new ColorResource(TokenType.title);
    public static final ColorResource bodyStyle = new ColorResource(TokenType.body);
    public static final ColorResource headlineStyle = new ColorResource(TokenType.headline);
    public static final ColorResource labelStyle = new ColorResource(TokenType.label);
    public static final ColorResource captionStyle = new ColorResource(TokenType.caption);
    public static final ColorResource subtitleStyle = new ColorResource(TokenType.subtitle);
    public static final ColorResource iconStyle = new ColorResource(TokenType.icon);
    public static final ColorResource buttonStyle = new ColorResource(TokenType.button);
    public static final ColorResource linkStyle = new ColorResource(TokenType.link);
    public static final ColorResource hintStyle = new ColorResource(TokenType.hint);

    /**
     * A compile-time constant, so callers compile its value in and must be rebuilt if it changes.
     */
    public static final int GRID_UNIT = 8;


    /**
     * The getters are instance methods, but they return static fields, so every instance gives the
     * same objects.
     */
    public final ColorResource getCaptionStyle() {
        return captionStyle;
    }

    public final ColorResource getHintStyle() {
        return hintStyle;
    }

    public final ColorResource getButtonStyle() {
        return buttonStyle;
    }

    public final ColorResource getLabelStyle() {
        return labelStyle;
    }

    public final ColorResource getBodyStyle() {
        return bodyStyle;
    }

    public final ColorResource getSubtitleStyle() {
        return subtitleStyle;
    }

    public final ColorResource getTitleStyle() {
        return titleStyle;
    }

    public final ColorResource getHeadlineStyle() {
        return headlineStyle;
    }

    public final ColorResource getIconStyle() {
        return iconStyle;
    }

    public final ColorResource getLinkStyle() {
        return linkStyle;
    }
}
