/*
 * Serializable holder for display settings: visibility and enabled flags plus icon, palette,
 * badge, layout, theme and style parts.
 */
package app.core;

import java.io.Serializable;

public class SettingsState implements Serializable {

    public boolean visible;

    public boolean enabled;

    public IconSettings icons;

    public TrackedEntry palette;

    public BadgeSettings badge;

    public LayoutSettings layout;

    public ThemeSettings theme;

    public StyleSettings style;

}
