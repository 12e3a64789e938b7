/*
 * Integer id constants for two theme colors, referenced by name.
 */
package app.core;

public abstract class ThemeColorIds {
	public static final int themeColorPrimary = 2131034115;
	public static final int themeColorSecondary = 2131034116;
}
