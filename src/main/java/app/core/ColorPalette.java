/*
 * Groups a theme's color roles, from background and surface to error, selection and link colors,
 * each as a mutable ThemeColor field.
 */
package app.core;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so each ThemeColor held here must itself be
 * serializable or writing throws NotSerializableException.
 */
public class ColorPalette implements Serializable {
    public ThemeColor backgroundColor;
    public ThemeColor primaryColor;
    public ThemeColor secondaryColor;
    public ThemeColor onPrimaryColor;
    public ThemeColor onSecondaryColor;
    public ThemeColor tintColor;
    public ThemeColor shadowColor;
    public ThemeColor errorColor;
    public ThemeColor onErrorColor;
    public ThemeColor selectionColor;
    public ThemeColor highlightColor;
    public ThemeColor rippleColor;
    public ThemeColor disabledColor;
    public ThemeColor placeholderColor;
    public ThemeColor progressColor;
    public ThemeColor badgeColor;
    public ThemeColor outlineColor;
    public ThemeColor dividerColor;
    public ThemeColor hintColor;
    public ThemeColor linkColor;
    public ThemeColor iconColor;
    public ThemeColor surfaceColor;
    public ThemeColor onSurfaceColor;
    public ThemeColor onBackgroundColor;
    public ThemeColor toolbarColor;
}
